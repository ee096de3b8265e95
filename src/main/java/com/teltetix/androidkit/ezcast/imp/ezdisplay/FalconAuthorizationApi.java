/*
 * Asks the connected device for permission to display in a split-screen slot and reports the
 * outcome to the authorization listener taken from the builder.
 */
package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.AuthorizationApiBuilder;
import com.teltetix.pool.Device;
import com.teltetix.pool.SplitScreenDevice;

public class FalconAuthorizationApi extends FalconApiBase implements AuthorizationApi {
    private AuthorizationListener authorizationListener;

    public FalconAuthorizationApi(AuthorizationApiBuilder builder) {
        super(builder);

        authorizationListener = builder.getAuthorizationListener();
    }


    @Override
    public void cancelPendingRequest() {

    }

    @Override
    public void requestToDisplay(int splitCount, int position) {
        // Without a connection, the listener is never called.
        if (connection != null) {
            Device.PermissionResult result = connection.requestToDisplay(splitCount, position);

            if (result == Device.PermissionResult.ALLOW) {
                if (authorizationListener != null) {
                    // A grant reports the split count and position the SplitScreenDevice now
                    // holds, which may differ from those requested; any other device reports a
                    // full screen as 1 of 1.
                    if (connection instanceof SplitScreenDevice) {
                        authorizationListener.authorizationIsGranted(this, ((SplitScreenDevice) connection).getSplitCount(), ((SplitScreenDevice) connection).getPosition());
                    } else {
                        authorizationListener.authorizationIsGranted(this, 1, 1);
                    }
                }
            } else {
                // Every result other than ALLOW is reported as FULLY_OCCUPIED.
                if (authorizationListener != null) {
                    authorizationListener.authorizationIsDenied(this, AuthorizationListener.DeniedReason.FULLY_OCCUPIED);
                }
            }
        }
    }


}
