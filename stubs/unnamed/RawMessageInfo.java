package unnamed;

/**
 * Replacement for the protobuf-lite description of a message's fields: the default instance,
 * the encoded field info and the objects (field names) it refers to.
 */
public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
