package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.NamedValue;

/** Maps built from pairs, keeping their order. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map fromPairs(NamedValue[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (NamedValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map fromPair(NamedValue pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
