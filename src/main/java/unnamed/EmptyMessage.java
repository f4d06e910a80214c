package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Represents an empty message.
 */
public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder> implements MessageLiteOrBuilder {
    public static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();
    public static volatile Parser<EmptyMessage> PARSER;

    static {
        GeneratedMessageLite.defaultInstanceMap.put(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Parses an EmptyMessage from a ByteString.
     *
     * @param data The ByteString to parse from.
     * @return The parsed EmptyMessage instance.
     * @throws InvalidProtocolBufferException If parsing fails.
     */
    public static EmptyMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(int method, Object unused1, Object unused2) {
        switch (ReflectMethodTable.switchMap[method - 1]) {
            case 1:
                return new EmptyMessage();

            case 2:
                return new Builder(null);

            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);

            case 4:
                return DEFAULT_INSTANCE;

            case 5: {
                Parser<EmptyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }

            case 6:
                return (byte) 1;

            case 7:
                return null;

            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder class for EmptyMessage.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EmptyMessage, Builder> implements MessageLiteOrBuilder {
        public Builder(ReflectMethodTable ignored) {
            super(EmptyMessage.DEFAULT_INSTANCE);
        }
    }
}
