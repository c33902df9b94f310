/*
 * Builds JSON value adapters for collection or map types, chosen by kind: 0 handles Collection
 * subtypes and any other value handles Map subtypes. For each family it resolves the generic
 * element, key and value types from the declared type and asks the mapper for an adapter for each.
 * Each adapter is wrapped together with the mapper and its type, and the results are paired with
 * an object factory from the constructor lookup. When the raw type does not fit the chosen family,
 * null is returned.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements AdapterFactory {
    public final int kind;
    public final ConstructorLookup constructors;

    public CollectionMapAdapterFactory(ConstructorLookup constructors, int kind) {
        this.kind = kind;
        this.constructors = constructors;
    }

    @Override
    public final ValueAdapter create(JsonMapper mapper, TypeRef typeRef) {
        // Raw or unparameterized types fall back to Object elements.
        Type elementType = Object.class;
        ValueAdapter adapter = null;
        switch (kind) {
            case 0: {
                Type type = typeRef.type;
                Class cls = typeRef.rawType;
                if (Collection.class.isAssignableFrom(cls)) {
                    // Resolves the Collection supertype of the declared type, so for
                    // ArrayList<String> the element type becomes String.
                    Type collectionType = TypeChecks.supertypeOf(type, cls, Collection.class);
                    if (collectionType instanceof ParameterizedType) {
                        elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                    }
                    ValueAdapter elementAdapter = mapper.getAdapter(new TypeRef<>(elementType));
                    WrappedAdapter wrappedElement = new WrappedAdapter(mapper, elementAdapter, elementType);
                    ObjectFactory factory = constructors.get(typeRef, false);
                    adapter = new CollectionAdapter(wrappedElement, factory);
                }
                return adapter;
            }
            default: {
                Type type = typeRef.type;
                Class cls = typeRef.rawType;
                if (Map.class.isAssignableFrom(cls)) {
                    Type[] typeArr;
                    // Properties is treated as a String-to-String map regardless of its declared
                    // generic arguments.
                    if (Properties.class.isAssignableFrom(cls)) {
                        typeArr = new Type[]{String.class, String.class};
                    } else {
                        Type mapType = TypeChecks.supertypeOf(type, cls, Map.class);
                        if (mapType instanceof ParameterizedType) {
                            typeArr = ((ParameterizedType) mapType).getActualTypeArguments();
                        } else {
                            // A raw Map gets Object keys and Object values.
                            typeArr = new Type[]{Object.class, Object.class};
                        }
                    }
                    Type keyType = typeArr[0];
                    Type valueType = typeArr[1];
                    // Boolean keys use a dedicated adapter.
                    ValueAdapter keyAdapter = keyType != boolean.class && keyType != Boolean.class ? mapper.getAdapter(new TypeRef<>(keyType)) : Adapters.booleanAsString;
                    WrappedAdapter wrappedKey = new WrappedAdapter(mapper, keyAdapter, keyType);
                    ValueAdapter valueAdapter = mapper.getAdapter(new TypeRef<>(valueType));
                    WrappedAdapter wrappedValue = new WrappedAdapter(mapper, valueAdapter, valueType);
                    ObjectFactory factory = constructors.get(typeRef, false);
                    // Unlike the collection case, the map adapter receives this factory along with
                    // the wrapped key and value adapters and the object factory.
                    adapter = new WrappedAdapter(this, wrappedKey, wrappedValue, factory);
                }
                return adapter;
            }
        }
    }
}
