package unnamed;

/* Stand-in for protobuf-lite's Reader: field-by-field input for a schema. */
public interface InputReader {
}
