package unnamed;

/* Stand-in for R8's merge of protobuf-lite's one-value holders; as the unknown-field set's writer (CodedOutputStreamWriter) its value is the CodedOutput. */
public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
