package unnamed;

public final class EmptyMessage extends ProtoMessage {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        ProtoMessage.registerDefaultInstance(EmptyMessage.class, emptyMessage);
    }

    public static void parseFrom(CodedInput input, ParseContext context) throws InvalidMessageException {
        ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, input, context);
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        int s = EnumHelpers.ordinalOf(i);
        if (s != 0) {
            if (s == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            if (s != 3) {
                if (s != 4) {
                    if (s != 5) {
                        if (s == 6) {
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (EmptyMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultParser();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new DefaultBuilder(DEFAULT_INSTANCE, 0);
            }
            return new EmptyMessage();
        }
        return (byte) 1;
    }
}
