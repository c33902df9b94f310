package unnamed;

/* Stand-in for Gson's TypeAdapterFactory: an adapter for the types it handles, else null. */
public interface AdapterFactory {
    ValueAdapter create(JsonMapper mapper, TypeRef typeRef);
}
