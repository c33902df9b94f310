package unnamed;

/* Stand-in for protobuf-lite's ExtensionSchemaLite: the extensions side of a message schema. */
public final class ExtensionsSchema {
}
