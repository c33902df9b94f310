package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/* Stand-in for WorkManager's Data checks (Data.toByteArrayInternal's size check): serialized, the input takes at most 10240 bytes. */
public final class WorkInputs {
    private WorkInputs() {
    }

    public static void validate(WorkInput input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Any serializable value passes, where WorkManager's Data accepts only primitives,
            // strings and their arrays.
            out.writeObject(input.values);
        } catch (IOException notSerializable) {
            throw new IllegalArgumentException(notSerializable);
        }
        if (bytes.size() > 10240) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }
    }
}
