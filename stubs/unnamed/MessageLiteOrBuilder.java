package unnamed;

/**
 * Replacement for the protobuf-lite marker type of messages and their builders.
 */
public interface MessageLiteOrBuilder {
}
