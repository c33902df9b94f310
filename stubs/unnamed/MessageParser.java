package unnamed;

/* Stand-in for protobuf-lite's Parser: the type a message hands out as its parser. */
public interface MessageParser {
}
