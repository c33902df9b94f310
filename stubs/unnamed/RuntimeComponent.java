package unnamed;

import java.util.function.Supplier;

/* Stand-in for the transport runtime's generated component: it provides the one TransportRuntime. */
public final class RuntimeComponent {
    public final Supplier runtimeProvider;

    public RuntimeComponent(Supplier runtimeProvider) {
        this.runtimeProvider = runtimeProvider;
    }
}
