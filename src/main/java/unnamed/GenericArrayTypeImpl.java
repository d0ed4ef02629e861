/*
 * A serializable GenericArrayType whose component type is canonicalized through CollectionUtils
 * when it is built. Equality is decided by CollectionUtils.typesEqual against any GenericArrayType
 * implementation, hashCode uses only the component type, and toString appends "[]" to the
 * component's rendered name.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = CollectionUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GenericArrayType && CollectionUtils.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return CollectionUtils.typeToString(this.componentType) + "[]";
    }
}
