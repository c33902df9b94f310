package unnamed;

/* Stand-in for protobuf-lite's ExtensionRegistryLite: the extensions known while parsing (none here). */
public final class ParseContext {
}
