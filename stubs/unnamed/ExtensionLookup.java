package unnamed;

/* Stand-in for protobuf-lite's ExtensionRegistryLite as a schema's merge argument. */
public interface ExtensionLookup {
}
