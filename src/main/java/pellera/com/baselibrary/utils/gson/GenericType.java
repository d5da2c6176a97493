/*
 * Captures at runtime the type argument given by a subclass such as new GenericType<List<Foo>>()
 * {}, which must pass a concrete type directly.
 */
package pellera.com.baselibrary.utils.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericType<T> {
    private final Type type;

    protected GenericType() {
        this.type = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return this.type;
    }
}
