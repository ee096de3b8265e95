// Stand-in for Fabric (served only from its own repository, not Maven Central): with() keeps one
// instance and initialises each kit given to it once, in order.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static Fabric singleton;
    private final Map<String, Kit> kits = new LinkedHashMap<String, Kit>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                if (!singleton.kits.containsKey(kit.getIdentifier())) {
                    singleton.kits.put(kit.getIdentifier(), kit);
                    kit.initialize(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }
}
