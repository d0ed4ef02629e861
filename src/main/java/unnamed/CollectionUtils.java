/*
 * Static forwarders that add no logic: mapCapacity goes to Kotlin's MapsKt, which sizes a hash map
 * so the expected entries fit under its load factor, and the Type helpers go to Gson's GsonTypes.
 */
package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

import kotlin.collections.MapsKt;

public final class CollectionUtils {
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Type canonicalize(Type type) {
        return GsonTypes.canonicalize(type);
    }

    public static boolean typesEqual(Type a, Type b) {
        return GsonTypes.equals(a, b);
    }

    public static String typeToString(Type type) {
        return GsonTypes.typeToString(type);
    }
}
