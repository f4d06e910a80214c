/*
 * Defines a protobuf-lite message holding a Settings value and an int flags field. The runtime
 * reaches its behaviour through dynamicMethod, which maps an operation code through
 * ModelMethodTable.switchMap to a fresh instance, a builder, schema info, the shared default, the
 * lazily made parser, or fixed answers. DEFAULT_INSTANCE is registered in the static block so
 * lookups by class find it.
 */
package unnamed;

/**
 * Represents a payload message with options and flags.
 */
public final class PayloadMessage extends GeneratedMessageLite<PayloadMessage, PayloadMessage.Builder> implements MessageLiteOrBuilder {
    public static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    public static volatile Parser<PayloadMessage> PARSER;
    public Settings options;
    public int flags;

    static {
        GeneratedMessageLite.defaultInstanceMap.put(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Gets the options for this payload message.
     *
     * @return The Settings object, or its default instance when unset.
     */
    public final Settings getOptions() {
        // A null field reads as Settings.DEFAULT_INSTANCE, so callers never get null.
        return this.options == null ? Settings.DEFAULT_INSTANCE : this.options;
    }

    /**
     * Gets the flags for this payload message.
     *
     * @return An integer representing the flags.
     */
    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes index the table from 1, so code 1 reads slot 0; a table value with no case throws.
        switch (ModelMethodTable.switchMap[method - 1]) {
            case 1:
                return new PayloadMessage();

            case 2:
                return new Builder(null);

            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});

            case 4:
                return DEFAULT_INSTANCE;

            case 5: {
                Parser<PayloadMessage> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile PARSER is read again under the class
                    // lock so only one parser is created and published.
                    synchronized (PayloadMessage.class) {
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
     * Builder class for PayloadMessage.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PayloadMessage, Builder> implements MessageLiteOrBuilder {
        public Builder(ModelMethodTable ignored) {
            super(PayloadMessage.DEFAULT_INSTANCE);
        }
    }
}
