package unnamed;

import java.util.Set;

/* Stand-in for the transport's CCT destination: the endpoint, the API key and the encodings it takes. */
public final class Destination {
    public static final Set ENCODINGS = Set.of(new Encoding("proto"), new Encoding("json"));
    public final String endpoint;
    public final String key;

    public Destination(String endpoint, String key) {
        this.endpoint = endpoint;
        this.key = key;
    }
}
