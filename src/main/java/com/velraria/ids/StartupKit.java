package com.velraria.ids;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;

/**
 * Fabric kit started by the launcher. It makes the id of this launch.
 */
public class StartupKit extends Kit {
    private UuidGenerator launchId;

    @Override
    protected Object doInBackground() {
        launchId = new UuidGenerator(new IdManager(getContext()));
        return launchId;
    }

    @Override
    public String getIdentifier() {
        return "com.velraria.ids:startup";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }
}
