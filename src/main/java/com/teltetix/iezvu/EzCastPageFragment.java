package com.teltetix.iezvu;

import android.app.Fragment;
import android.os.Bundle;

public abstract class EzCastPageFragment extends Fragment implements RemoteControlGateway.GatewayListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSession() != null) {
            getSession().addListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getSession() != null) {
            getSession().removeListener(this);
        }
    }

    public RemoteControlGateway getSession() {
        return AppManager.getInstance().getPlayer().getEzCastApi();
    }

    @Override
    public void onStatusChanged(RemoteControlGateway remoteControlGateway, RemoteControlGateway.Source source) {

    }

    @Override
    public void onSourceChanged(RemoteControlGateway remoteControlGateway, RemoteControlGateway.Source source, RemoteControlGateway.SwitchState switchState) {

    }

    @Override
    public void onKeyboardLaunched(RemoteControlGateway remoteControlGateway) {

    }

    @Override
    public void onConnectionFailed(RemoteControlGateway remoteControlGateway, Exception e) {

    }

    @Override
    public void onDisconnected(RemoteControlGateway remoteControlGateway) {

    }
}
