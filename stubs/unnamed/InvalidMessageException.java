package unnamed;

import java.io.IOException;

/* Stand-in for protobuf-lite's InvalidProtocolBufferException: bytes that are no valid message. */
public final class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
