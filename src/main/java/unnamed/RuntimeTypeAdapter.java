/*
 * Writes with the adapter for a value's runtime class when the declared type is a class or type
 * variable, so subclass fields are written too. Reading always uses the declared delegate.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    /**
     * Parameterized, array and wildcard declared types are kept as declared. For a class or type
     * variable, a non-null value's own class wins: declared Number with an Integer value gives
     * Integer.class.
     */
    private Type resolveRuntimeType(Type declared, Object value) {
        return value != null
                && (declared == Object.class ||
                    declared instanceof TypeVariable<?> ||
                    declared instanceof Class<?>)
                ? value.getClass()
                : declared;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type resolved = resolveRuntimeType(type, value);
        // Identity comparison works because getClass() returns the same Class object, so a value
        // whose class equals the declared one keeps the delegate without a lookup.
        if (resolved != type) {
            chosen = gson.getAdapter(TypeToken.get(resolved));
            // keep the declared adapter when the runtime one is only the reflective fallback
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter
                    && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }
}
