package unnamed;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

/* Stand-in for protobuf-lite's CodedOutputStream and its sizing: hands the wire encoding on to com.google.protobuf.CodedOutputStream. */
public final class CodedOutput {
    private final CodedOutputStream stream;

    /* Writes into the given array, which must have room for everything written. */
    public CodedOutput(byte[] buffer) {
        this.stream = CodedOutputStream.newInstance(buffer);
    }

    public static int computeTagSize(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int computeVarint64Size(long value) {
        return CodedOutputStream.computeUInt64SizeNoTag(value);
    }

    public static int computeUInt32SizeNoTag(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    public static int computeBytesSize(int fieldNumber, ByteData value) {
        return CodedOutputStream.computeBytesSize(fieldNumber, value.bytes);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        stream.writeTag(fieldNumber, wireType);
    }

    /**
     * Takes the value before the field number, the reverse of CodedOutputStream's writeUInt64 and
     * writeFixed64, and swaps them when handing on; writeFixed32Field keeps the library's order.
     */
    public void writeUInt64Field(long value, int fieldNumber) throws IOException {
        stream.writeUInt64(fieldNumber, value);
    }

    public void writeFixed64Field(long value, int fieldNumber) throws IOException {
        stream.writeFixed64(fieldNumber, value);
    }

    public void writeFixed32Field(int fieldNumber, int value) throws IOException {
        stream.writeFixed32(fieldNumber, value);
    }

    public void writeBytesField(int fieldNumber, ByteData value) throws IOException {
        stream.writeBytes(fieldNumber, value.bytes);
    }
}
