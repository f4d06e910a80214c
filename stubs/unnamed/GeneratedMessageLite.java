package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the part of the protobuf-lite runtime that the app's messages are generated
 * against: they answer dynamicMethod by number (1 new instance, 2 new builder, 3 message info,
 * 4 default instance, 5 parser, 6 and 7 the memoized is-initialized). The wire data is read with
 * the served protobuf-javalite; these messages keep no field from it.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>> {
    public static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public static <M extends GeneratedMessageLite<M, ?>> M parseFrom(M defaultInstance, ByteString data)
            throws InvalidProtocolBufferException {
        // No is-initialized check after parsing, unlike protobuf-lite, which throws for missing
        // required fields.
        return ((Parser<M>) defaultInstance.dynamicMethod(5, null, null)).parseFrom(data);
    }

    public static final class DefaultInstanceBasedParser<M extends GeneratedMessageLite<M, ?>> implements Parser<M> {
        public final M defaultInstance;

        public DefaultInstanceBasedParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public M parseFrom(ByteString data) throws InvalidProtocolBufferException {
            M message = (M) defaultInstance.dynamicMethod(1, null, null);
            CodedInputStream input = data.newCodedInput();
            try {
                int tag;
                // Skipped fields are dropped; protobuf-lite keeps them as unknown fields on the
                // message.
                while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
                }
                // an end-group tag with no group open leaves a last tag other than 0
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return message;
        }
    }

    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;

        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
