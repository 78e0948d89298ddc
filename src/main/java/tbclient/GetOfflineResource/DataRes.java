/*
 * Holds a response made of a repeated Chapters list and one nested CartoonBookInfo as an immutable
 * Wire message. The nested Builder collects both fields, and build hands it to the private
 * constructor, whose flag decides whether a null list becomes DEFAULT_CHAPTERS.
 */
package tbclient.GetOfflineResource;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.CartoonBookInfo;

public final class DataRes extends Message {

    public static final List<Chapters> DEFAULT_CHAPTERS = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<Chapters> chapters;
    @ProtoField(tag = 2)
    public final CartoonBookInfo book_info;

    // When the flag is set, an unset chapter list falls back to the empty default.
    private DataRes(Builder builder, boolean checkRequiredFields) {
        super(builder);
        if (checkRequiredFields) {
            if (builder.chapters == null) {
                this.chapters = DEFAULT_CHAPTERS;
            } else {
                this.chapters = immutableCopyOf(builder.chapters);
            }
            // book_info gets no default, so it remains null when unset even with the flag true;
            // only the chapters list is defaulted.
            this.book_info = builder.book_info;
        } else {
            this.chapters = immutableCopyOf(builder.chapters);
            this.book_info = builder.book_info;
        }
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public CartoonBookInfo book_info;
        public List<Chapters> chapters;

        public Builder() {

        }

        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                // The chapters list goes through copyOf, while the book_info reference is shared
                // as is. A null message leaves both fields null.
                this.chapters = DataRes.copyOf(message.chapters);
                this.book_info = message.book_info;
            }
        }

        @Override
        public DataRes build(boolean checkRequiredFields) {
            return new DataRes(this, checkRequiredFields);
        }

    }
}
