package com.teltetix.androidkit.ezcast;

/**
 * Asks the device for permission to display, in a split-screen position.
 */
public interface AuthorizationApi extends Api {
    interface AuthorizationListener {
        enum DeniedReason {
            FULLY_OCCUPIED
        }

        void authorizationIsGranted(AuthorizationApi authorizer, int splitCount, int position);

        void authorizationIsDenied(AuthorizationApi authorizer, DeniedReason reason);
    }

    void requestToDisplay(int splitCount, int position);

    void cancelPendingRequest();
}
