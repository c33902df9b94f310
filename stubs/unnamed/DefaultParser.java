package unnamed;

/* Stand-in for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser: the one parser object a message type hands out. */
public final class DefaultParser implements MessageParser {
}
