/*
 * Floating StandOut window shown while a host request is pending, with a single cancel button.
 * getParams scales the dimension resources for fractional densities and registers a configuration
 * listener that recenters window 0 on rotation. onClose removes that listener.
 */
package com.teltetix.iezvu.widget;

import android.app.Service;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.util.AppUtils;
import com.delta.qumicast.R;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * Dialog box that shows a view in a movable window.
 */
public class HostRequestWaitDialog extends StandOutWindow {
    public static final String TAG = HostRequestWaitDialog.class.getSimpleName();
    private ComponentCallbacks orientationListener = null;
    
    @Override
    public String getAppName() {
        return "HostRequestWaitDialog";
    }

    @Override
    public int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    
    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(
                R.layout.host_request_wait_dialog, frame,
                true);

        // Cancel stops the request stream if the manager exists, then closes window 0, whichever
        // id this view was built for.
        view.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    	HostRequestManager requestManager = HostRequestManager.getInstance();
                    	if (requestManager != null) {
                    		requestManager.cancelRequestStream();
                    	}
                    	close(0);
                    }
                });
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
    	// The window manager is held final so the listener can read the display size later.
    	final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        double dpi = metrics.density;
        double ceilDpi = Math.ceil(dpi);
        int dialogSizeWidth = (int)getResources().getDimension(R.dimen.host_request_window_width) ;
        int dialogSizeHeight = (int)getResources().getDimension(R.dimen.host_request_window_height) ;
        // At density 2.5 the size is multiplied by 3 / 2.5 = 1.2, so 500px becomes 600px;
        // whole-number densities keep it.
        if (dpi != ceilDpi) {
        	dialogSizeWidth = (int)((dialogSizeWidth * ceilDpi) / dpi);
        }
        if (dpi != ceilDpi) {
        	dialogSizeHeight = (int)((dialogSizeHeight * ceilDpi) / dpi);
        }
        
        // Bring the window to center.
        final int finalWidth = dialogSizeWidth; 
        final int finalHeight = dialogSizeHeight;
        
        orientationListener = new ComponentCallbacks(){

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				// Small screens are never recentred, and nothing happens when window 0 is not
				// open.
				if (AppUtils.isSmallScreen(HostRequestWaitDialog.this))
					return;
				Window window =  getWindow(0);
				if (null == window) {
					return;
				}
				Display display = wm.getDefaultDisplay();
		        int maxWidth = display.getWidth();
		        int maxHeight = display.getHeight();
		        
		        // Undefined or other orientation values leave the position unchanged.
		        switch (newConfig.orientation) {
		        
		        case Configuration.ORIENTATION_PORTRAIT:
		        case Configuration.ORIENTATION_LANDSCAPE:
		        	// The top-left corner is half the leftover space: a 720x1280 portrait display
		        	// with a 600x400 dialog gives (60, 440).
		        	window.edit().setPosition((maxWidth - finalWidth) / 2,
		        			(maxHeight - finalHeight) / 2).commit();
		        	break;
		        }
			}

			@Override
			public void onLowMemory() {
				
				
			}
        	
        };
        
        // Unregistered in onClose(); only the last registered listener is tracked.
        registerComponentCallbacks(orientationListener);
        
        
        return new StandOutLayoutParams(id, dialogSizeWidth, dialogSizeHeight,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public boolean onClose(int id, Window window) {
        // Must match the instance registered in getParams, which is the one still held in the
        // field.
        unregisterComponentCallbacks(orientationListener);
    	return super.onClose(id, window);
    }

    @Override
    public int getFlags(int id) {
        // Keeps the library's default flags.
        return super.getFlags(id);
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return "Click to close the HostRequestWaitDialog";
    }

    @Override
    public Intent getPersistentNotificationIntent(int id) {
        // Tapping the persistent notification closes this window.
        return StandOutWindow.getCloseIntent(this,
                HostRequestWaitDialog.class, id);
    }

    

}
