package unnamed;

/* Stand-in for the generated message builders that R8 merged into one class; kind tells which message's builder it is (0: EmptyMessage's) and changes nothing here. */
public final class DefaultBuilder extends MessageBuilder {
    public DefaultBuilder(ProtoMessageBase defaultInstance, int kind) {
        super(defaultInstance);
    }
}
