// Stand-in for Fabric's Kit (Fabric is served only from its own repository, not Maven Central).
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void initialize(Context context) {
        this.context = context;
        doInBackground();
    }

    public Context getContext() {
        return context;
    }

    protected abstract Object doInBackground();

    public abstract String getIdentifier();

    public abstract String getVersion();
}
