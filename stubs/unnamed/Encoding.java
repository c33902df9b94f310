package unnamed;

/* Stand-in for the transport's Encoding: a payload encoding, equal by name. */
public record Encoding(String name) {
}
