package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Replacement for the protobuf-lite parser type: reads one message from wire data.
 */
public interface Parser<M> {
    /**
     * Protobuf's Parser also has stream, byte-array and partial-parse methods.
     */
    M parseFrom(ByteString data) throws InvalidProtocolBufferException;
}
