package unnamed;

/* Stand-in for protobuf-lite's AbstractMessageLite: the base type of every message. */
public abstract class AbstractProtoMessage {
}
