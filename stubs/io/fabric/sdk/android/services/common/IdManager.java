// Stand-in for Fabric's IdManager (not served on Maven Central): getInstallIdBytes() gives the
// bytes of this installation's id, a random UUID kept in the app's preferences.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;
import java.util.UUID;

public class IdManager {
    private final Context context;

    public IdManager(Context context) {
        this.context = context;
    }

    public byte[] getInstallIdBytes() {
        SharedPreferences prefs = context.getSharedPreferences("io.fabric.sdk.android:ids", Context.MODE_PRIVATE);
        String id = prefs.getString("install_uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_uuid", id).commit();
        }
        UUID uuid = UUID.fromString(id);
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
