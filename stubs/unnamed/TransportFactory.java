package unnamed;

import java.util.Set;

/* Stand-in for the transport factory: the encodings, the context and the runtime its transports send through. */
public final class TransportFactory {
    public final Set encodings;
    public final ContextInfo context;
    public final TransportRuntime runtime;

    public TransportFactory(Set encodings, ContextInfo context, TransportRuntime runtime) {
        this.encodings = encodings;
        this.context = context;
        this.runtime = runtime;
    }
}
