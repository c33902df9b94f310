package unnamed;

import com.google.protobuf.CodedInputStream;

/* Stand-in for protobuf-lite's CodedInputStream: hands the wire decoding on to com.google.protobuf.CodedInputStream. */
public final class CodedInput {
    public final CodedInputStream stream;

    public CodedInput(byte[] bytes) {
        this.stream = CodedInputStream.newInstance(bytes);
    }
}
