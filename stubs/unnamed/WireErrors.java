package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/* Stand-in for protobuf-lite's InvalidProtocolBufferException.invalidWireType(): gives protobuf's own error for a tag whose wire type is none of 0-5. */
public final class WireErrors {
    private WireErrors() {
    }

    public static InvalidProtocolBufferException invalidWireType() {
        return new InvalidProtocolBufferException.InvalidWireTypeException("A tag has a wire type that is none of 0-5.");
    }
}
