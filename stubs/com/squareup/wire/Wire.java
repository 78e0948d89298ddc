/*
 * Stand-in for the Wire 1.x runtime variant the app was written against (no served Wire has this
 * shape): reads protobuf bytes into a tbclient message through its Builder, with the wire coding
 * handed to protobuf-java; repeated numbers are read packed or not. A parsed message is built with
 * its defaults (build(true)).
 */
package com.squareup.wire;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public final class Wire {
    /**
     * The extension classes are ignored; Wire's own constructor registers them for parsing.
     */
    public Wire(Class<?>... extensions) {
    }

    public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) {
        try {
            return read(CodedInputStream.newInstance(bytes), messageClass);
        } catch (IOException | ReflectiveOperationException e) {
            // Failures surface as IllegalArgumentException, where Wire's parseFrom declares and
            // throws IOException.
            throw new IllegalArgumentException("cannot parse " + messageClass.getName(), e);
        }
    }

    static List<Field> protoFields(Class<?> messageClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : messageClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(ProtoField.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private <M extends Message> M read(CodedInputStream in, Class<M> messageClass) throws IOException, ReflectiveOperationException {
        Class<?> builderClass = Class.forName(messageClass.getName() + "$Builder", true, messageClass.getClassLoader());
        Message.Builder<M> builder = (Message.Builder<M>) builderClass.getConstructor().newInstance();
        List<Field> fields = protoFields(messageClass);
        int tag;
        while ((tag = in.readTag()) != 0) {
            Field field = null;
            for (Field candidate : fields) {
                if (candidate.getAnnotation(ProtoField.class).tag() == WireFormat.getTagFieldNumber(tag)) {
                    field = candidate;
                }
            }
            if (field == null) {
                // Unknown fields are skipped and lost, whereas Wire keeps them on the parsed
                // message.
                in.skipField(tag);
                continue;
            }
            ProtoField proto = field.getAnnotation(ProtoField.class);
            Field target = builderClass.getField(field.getName());
            boolean repeated = proto.label() == Message.Label.REPEATED;
            Class<?> type = repeated ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : field.getType();
            if (!repeated) {
                target.set(builder, readValue(in, proto.type(), type));
                continue;
            }
            List<Object> list = (List<Object>) target.get(builder);
            if (list == null) {
                list = new ArrayList<Object>();
                target.set(builder, list);
            }
            boolean packed = WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED
                    && proto.type() != Message.Datatype.STRING && proto.type() != Message.Datatype.MESSAGE;
            int limit = packed ? in.pushLimit(in.readRawVarint32()) : -1;
            do {
                list.add(readValue(in, proto.type(), type));
            } while (packed && in.getBytesUntilLimit() > 0);
            if (packed) {
                in.popLimit(limit);
            }
        }
        return builder.build(true);
    }

    @SuppressWarnings("unchecked")
    private Object readValue(CodedInputStream in, Message.Datatype datatype, Class<?> type) throws IOException, ReflectiveOperationException {
        switch (datatype) {
            case INT32: return in.readInt32();
            case UINT32: return in.readUInt32();
            case INT64: return in.readInt64();
            case UINT64: return in.readUInt64();
            case BOOL: return in.readBool();
            case DOUBLE: return in.readDouble();
            case STRING: return in.readString();
            default:
                int limit = in.pushLimit(in.readRawVarint32());
                Message message = read(in, (Class<? extends Message>) type);
                in.popLimit(limit);
                return message;
        }
    }
}
