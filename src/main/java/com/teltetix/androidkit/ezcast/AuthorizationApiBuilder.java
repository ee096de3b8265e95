package com.teltetix.androidkit.ezcast;

public class AuthorizationApiBuilder extends ApiBuilder<AuthorizationApi> {
    private AuthorizationApi.AuthorizationListener authorizationListener;

    public AuthorizationApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        super(sdk, device);
    }

    public AuthorizationApi.AuthorizationListener getAuthorizationListener() {
        return authorizationListener;
    }

    public AuthorizationApiBuilder setAuthorizationListener(AuthorizationApi.AuthorizationListener authorizationListener) {
        this.authorizationListener = authorizationListener;
        return this;
    }

    @Override
    public AuthorizationApiBuilder setConnectionManager(ConnectionManager connectionManager) {
        super.setConnectionManager(connectionManager);
        return this;
    }

    @Override
    public AuthorizationApi build() {
        return getDevice().createAuthorizationApi(this);
    }
}
