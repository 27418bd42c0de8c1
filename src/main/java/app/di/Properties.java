/*
 * Value holder for a string-keyed map, compared and hashed by that map's contents. The no-argument
 * constructor starts with an empty ConcurrentHashMap. The mask constructor does the same when bit
 * 0 is set and otherwise keeps the given map.
 */
package app.di;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class Properties {
    public final Map<String, Object> data;

    public Properties() {
        ConcurrentHashMap data = new ConcurrentHashMap();
        this.data = data;
    }

    // Bit 0 of i replaces the given map with a new empty one.
    public Properties(Map map, int i) {
        Map data;
        if ((i & 1) != 0) {
            data = new ConcurrentHashMap();
        } else {
            // The caller's map is stored as is, not copied, so changes made through either
            // reference are seen by both.
            data = map;
        }
        Intrinsics.h(data, "data");
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Properties) {
            Properties properties = (Properties) obj;
            if (Intrinsics.areEqual(this.data, properties.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Map<String, Object> map = this.data;
        if (map == null) {
            return 0;
        }
        // Equal maps give equal hashes because Map.hashCode sums its entries' hashes, keeping
        // hashCode consistent with equals.
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = androidx.activity.b_2.a("Properties(data=");
        builder.append(this.data);
        builder.append(')');
        return builder.toString();
    }
}
