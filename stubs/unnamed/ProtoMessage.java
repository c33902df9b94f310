package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for protobuf-lite's GeneratedMessageLite (its static side): the default-instance registry and parsing. A message here has no known fields, so every parsed field is kept as an unknown field. */
public abstract class ProtoMessage extends ProtoMessageBase {
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static ProtoMessage parsePartialFrom(ProtoMessage defaultInstance, CodedInput input, ParseContext context) throws InvalidMessageException {
        ProtoMessage message = (ProtoMessage) defaultInstance.newMutableInstance();
        try {
            // Unlike protobuf, the parsed message is never made immutable and the extension
            // registry goes unused.
            UnknownFieldsSchema.readFields(input.stream, UnknownFieldsSchema.ensureMutable(message), 0);
        } catch (IOException e) {
            throw new InvalidMessageException(e.getMessage());
        }
        return message;
    }
}
