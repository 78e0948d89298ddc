/*
 * Stand-in for the Wire 1.x runtime variant the app was written against (no served Wire has this
 * shape): the base of every tbclient message. It writes the real protobuf wire format, with the
 * varint and field coding handed to protobuf-java.
 */
package com.squareup.wire;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Message {
    public enum Datatype { INT32, INT64, UINT32, UINT64, BOOL, STRING, DOUBLE, MESSAGE }

    public enum Label { OPTIONAL, REPEATED }

    /**
     * The builder is ignored here, unlike Wire's own Message, which takes over the builder's
     * unknown fields and writes them back out; here only annotated fields are written.
     */
    protected Message(Builder<?> builder) {
    }

    protected static <T> List<T> immutableCopyOf(List<T> source) {
        return source == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<T>(source));
    }

    protected static <T> List<T> copyOf(List<T> source) {
        return source == null ? null : new ArrayList<T>(source);
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Field field : Wire.protoFields(getClass())) {
                Object value = field.get(this);
                ProtoField proto = field.getAnnotation(ProtoField.class);
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        write(out, proto, item);
                    }
                } else if (value != null) {
                    write(out, proto, value);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(CodedOutputStream out, ProtoField proto, Object value) throws IOException {
        int tag = proto.tag();
        switch (proto.type()) {
            case INT32: out.writeInt32(tag, (Integer) value); break;
            case UINT32: out.writeUInt32(tag, (Integer) value); break;
            case INT64: out.writeInt64(tag, (Long) value); break;
            case UINT64: out.writeUInt64(tag, (Long) value); break;
            case BOOL: out.writeBool(tag, (Boolean) value); break;
            case DOUBLE: out.writeDouble(tag, (Double) value); break;
            case STRING: out.writeString(tag, (String) value); break;
            default: out.writeByteArray(tag, ((Message) value).toByteArray());
        }
    }

    public abstract static class Builder<T extends Message> {
        public Builder() {
        }

        public Builder(Message message) {
        }

        protected static <T> List<T> copyOf(List<T> source) {
            return source == null ? null : new ArrayList<T>(source);
        }

        public abstract T build(boolean isInit);
    }
}
