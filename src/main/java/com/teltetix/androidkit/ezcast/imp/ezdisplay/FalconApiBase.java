/*
 * Keeps one pooled Device connection to a projector for each API object and gives subclasses hooks
 * around its lifetime. The constructor takes the projector info from the builder's device and the
 * connection manager that will hear about failures. connect acquires the connection from
 * ObjectPool, registers this object as its listener, runs onConnected, then calls the parent's
 * connect. disconnect undoes these steps in reverse order. onError forwards device errors to the
 * connection manager.
 */
package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ApiBuilder;
import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.TrackableApi;
import com.teltetix.falcon.Falcon;
import com.teltetix.pool.Device;
import com.teltetix.pool.ObjectPool;

public class FalconApiBase extends TrackableApi implements Api, Device.Listener {
    protected Falcon.ProjectorInfo projectorInfo;
    protected Device connection;
    protected ConnectionManager connectionManager;

    public <T> FalconApiBase(ApiBuilder<?> builder) {
        super(builder);
        // The builder's device must be a PigeonDeviceInfo, otherwise this cast throws
        // ClassCastException.
        projectorInfo = ((PigeonDeviceInfo) builder.getDevice()).getProjectorInfo();

        connectionManager = builder.getConnectionManager();
    }

    @Override
    public void connect() {
        // if we have a connection already, there is nothing to do.
        if (connection != null) return;

        // Pooled by projector name, host address and port 2425; each acquire is paired with the
        // release in disconnect.
        connection = ObjectPool.acquire(projectorInfo.getName(), projectorInfo.getAddress().getHostAddress(), 2425);
        connection.addListener(this);
        // Runs after listener registration and before the parent's connect, so subclasses can
        // attach to a live connection.
        onConnected(connection);

        super.connect();
    }

    protected void onConnected(Device connection) {}

    @Override
    public void disconnect() {
        if (connection != null) {
            // Runs before the listener is removed and the connection is released, while subclasses
            // can still detach.
            onDisconnecting(connection);
            connection.removeListener(this);
            ObjectPool.release(connection);
            // Cleared so a second disconnect does nothing and a later connect acquires again.
            connection = null;
            super.disconnect();
        }
    }

    protected void onDisconnecting(Device connection){}

    @Override
    public void onError(Device connection, Exception e) {
        // With no connection manager, errors are dropped.
        if (connectionManager != null) {
            connectionManager.onConnectionFailed(this, e);
        }
    }
}
