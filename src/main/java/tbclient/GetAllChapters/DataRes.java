/*
 * Holds a response made of a repeated INT32 chapter_id list and one nested CartoonBookInfo as an
 * immutable Wire message. The nested Builder collects both fields, and build hands it to the
 * private constructor, whose flag decides whether a null list becomes the empty default.
 */
package tbclient.GetAllChapters;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.CartoonBookInfo;

public final class DataRes extends Message {

    public static final List<Integer> DEFAULT_CHAPTER_ID = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT32)
    public final List<Integer> chapter_id;
    @ProtoField(tag = 2)
    public final CartoonBookInfo book_info;

    // When the flag is set, an unset chapter list falls back to the empty default.
    private DataRes(Builder builder, boolean checkRequiredFields) {
        super(builder);
        if (checkRequiredFields) {
            if (builder.chapter_id == null) {
                this.chapter_id = DEFAULT_CHAPTER_ID;
            } else {
                this.chapter_id = immutableCopyOf(builder.chapter_id);
            }
            // book_info has no default, so it stays null when unset even with the flag true; only
            // the list is defaulted.
            this.book_info = builder.book_info;
        } else {
            this.chapter_id = immutableCopyOf(builder.chapter_id);
            this.book_info = builder.book_info;
        }
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public CartoonBookInfo book_info;
        public List<Integer> chapter_id;

        public Builder() {

        }

        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                // The id list goes through copyOf, while the book_info message reference is shared
                // as is. A null message leaves both fields null.
                this.chapter_id = DataRes.copyOf(message.chapter_id);
                this.book_info = message.book_info;
            }
        }

        @Override
        public DataRes build(boolean checkRequiredFields) {
            return new DataRes(this, checkRequiredFields);
        }

    }
}
