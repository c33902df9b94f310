/*
 * Stores protobuf unknown fields as parallel tags and values arrays, with each tag packing the
 * field number above the low 3 wire-type bits. add appends only while mutable and grows both
 * arrays together. computeSize sums each field's encoded size and caches the total. writeTo emits
 * the fields in stored order through a CodedOutput. equals and hashCode look only at the first
 * count entries, so spare array capacity never affects them.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty set that is not mutable, so add on it throws UnsupportedOperationException.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * Only indexes below count are valid; the arrays may be longer because of growth.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means no size has been computed yet.
     */
    public int cachedSize = -1;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Growth picks 1.5 times count when that covers capacity, otherwise capacity, and never less
     * than 8. Example: count 10 and capacity 11 grow to 15; count 0 and capacity 1 grow to 8.
     */
    public final void ensureCapacity(int capacity) {
        int[] currentTags = this.tags;
        if (capacity > currentTags.length) {
            int oldCount = this.count;
            int grown = (oldCount / 2) + oldCount;
            if (grown >= capacity) {
                capacity = grown;
            }
            if (capacity < 8) {
                capacity = 8;
            }
            this.tags = Arrays.copyOf(currentTags, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
    }

    /* Wire size of all stored fields, cached after the first computation. */
    public final int computeSize() {
        int fieldSize;
        int cached = this.cachedSize;
        if (cached != -1) {
            return cached;
        }
        int total = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // Example: tag 26 splits into field number 3 and wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            // Wire types follow protobuf: 0 varint, 1 fixed64, 2 length-delimited, 3 group, 5
            // fixed32. Type 4 and every other value are rejected.
            if (wireType != 0) {
                if (wireType == 1) {
                    ((Long) this.values[i]).getClass();
                    // The cast before it fails unless the value is a Long, and the getClass call
                    // fails on null; a fixed64 field costs its tag plus 8 bytes.
                    fieldSize = CodedOutput.computeTagSize(fieldNumber) + 8;
                } else if (wireType == 2) {
                    fieldSize = CodedOutput.computeBytesSize(fieldNumber, (ByteData) this.values[i]);
                } else if (wireType != 3) {
                    if (wireType != 5) {
                        throw new IllegalStateException(WireErrors.invalidWireType());
                    }
                    ((Integer) this.values[i]).getClass();
                    // A fixed32 field costs its tag plus 4 bytes, after the same Integer check.
                    fieldSize = CodedOutput.computeTagSize(fieldNumber) + 4;
                } else {
                    // A group is counted as a start tag and an end tag around the nested set,
                    // whose own size is computed and cached recursively.
                    fieldSize = (CodedOutput.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSetLite) this.values[i]).computeSize();
                }
            } else {
                long value = ((Long) this.values[i]).longValue();
                // Only varints vary in length; the byte count depends on the value.
                fieldSize = CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeVarint64Size(value);
            }
            total += fieldSize;
        }
        this.cachedSize = total;
        return total;
    }

    public final void add(int tag, Object value) {
        if (this.mutable) {
            int oldCount = this.count;
            // Capacity is reserved first because the new entry is written at index count.
            ensureCapacity(oldCount + 1);
            int[] currentTags = this.tags;
            int index = this.count;
            currentTags[index] = tag;
            this.values[index] = value;
            this.count = index + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(ValueWrapper writer) throws IOException {
        // An empty set writes nothing.
        if (this.count == 0) {
            return;
        }
        // writer.value must hold a CodedOutput, or this cast fails.
        CodedOutput output = (CodedOutput) writer.value;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType != 5) {
                                // An unsupported wire type raises an error and stops writing,
                                // leaving the fields before it already written.
                                ErrorRaiser.raise(WireErrors.invalidWireType());
                                return;
                            }
                            output.writeFixed32Field(fieldNumber, (Integer) value);
                        } else {
                            // A group is written as a start tag of type 3, then the nested set
                            // through the same writer, then an end tag of type 4.
                            output.writeTag(fieldNumber, 3);
                            ((UnknownFieldSetLite) value).writeTo(writer);
                            output.writeTag(fieldNumber, 4);
                        }
                    } else {
                        output.writeBytesField(fieldNumber, (ByteData) value);
                    }
                } else {
                    // The 64-bit writers take the value before the field number; the fixed32
                    // writer above takes the field number first.
                    output.writeFixed64Field(((Long) value).longValue(), fieldNumber);
                }
            } else {
                output.writeUInt64Field(((Long) value).longValue(), fieldNumber);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof UnknownFieldSetLite)) {
                return false;
            }
            UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
            int size = this.count;
            // Sets are equal only with the same count, then identical tags in order, then pairwise
            // equal values. Values must be non-null, because equals is called on each one.
            if (size == other.count) {
                int[] ownTags = this.tags;
                int[] otherTags = other.tags;
                int index = 0;
                while (true) {
                    if (index >= size) {
                        Object[] ownValues = this.values;
                        Object[] otherValues = other.values;
                        int valueCount = this.count;
                        for (int j = 0; j < valueCount; j++) {
                            if (!ownValues[j].equals(otherValues[j])) {
                                return false;
                            }
                        }
                        break;
                    } else if (ownTags[index] != otherTags[index]) {
                        return false;
                    } else {
                        index++;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = this.count;
        // 527 is 17 times 31, so this starts the usual 17/31 hash with count. Example: an empty
        // set hashes to (16337 + 17) * 31 + 17 = 506991.
        int result = (size + 527) * 31;
        int[] ownTags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < size; i++) {
            tagsHash = (tagsHash * 31) + ownTags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valueCount = this.count;
        int valuesHash = 17;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = (valuesHash * 31) + ownValues[i].hashCode();
        }
        return combined + valuesHash;
    }
}
