/*
 * Floating StandOut window that asks the user to answer a host's control request. onReceiveData
 * with request code 0 stores the host address, name and fullscreen flag, then shows the window.
 * createAndAttachView builds the message and wires the accept, deny and fullscreen buttons to the
 * wait dialog held by AppManager. getParams sizes the window from dimension resources and
 * registers a listener that recenters it on rotation, which onClose unregisters.
 */
package com.teltetix.iezvu.widget;

import android.app.Service;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.util.AppUtils;
import com.delta.qumicast.R;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * Dialog box that shows a view in a movable window.
 */
public class HostRequestDialog extends StandOutWindow {
    public static final String TAG = HostRequestDialog.class.getSimpleName();
    /**
     * Replaced on every getParams call; onClose unregisters only the instance held here.
     */
    private ComponentCallbacks orientationListener = null;
    
    @Override
    public String getAppName() {
        return "HostRequestDialog";
    }

    @Override
    public int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    TextView messageText = null;
    /**
     * These three are filled by onReceiveData before show(id) and are read when the view is built.
     */
    private String hostIp = "";
    private String hostName = "";
    private boolean requestFullscreen = false;
    
    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(
                R.layout.host_request_dialog, frame,
                true);
        // The button handlers look up the wait dialog through AppManager at click time.
        view.findViewById(R.id.accept).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().getWaitDialog().onAcceptRequest();
                    }
                });

        view.findViewById(R.id.deny).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().getWaitDialog().onDenyRequest();

                    }
                });

        messageText = (TextView) view.findViewById(R.id.text_msg);
        // In mode 2 the dialog offers fullscreen. A request that already asks for fullscreen hides
        // the extra button; otherwise the buttons are stacked vertically. Other modes relabel
        // accept as allow and hide fullscreen.
        if (2 == AppSettings.getMode()) {
        	if (true == requestFullscreen) {
        		view.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        	} else {
        		LinearLayout buttonLayout = (LinearLayout)view.findViewById(R.id.buttonLayout);
        		buttonLayout.setOrientation(LinearLayout.VERTICAL);
        	}
        	
	        // The listener is attached even when the button is hidden; it has no effect while the
	        // button is gone.
	        view.findViewById(R.id.fullscreen).setOnClickListener(
	                new View.OnClickListener() {
	                    @Override
	                    public void onClick(View view) {
	                    	AppManager.getInstance().getWaitDialog().onFullscreenRequest();
	                    }
	                });
	        
	        // The message has three lines: the prompt, the host name, and the address in
	        // parentheses.
	        messageText.setText(getString(R.string.host_control_fullscreen_request) + "\n" + hostName + "\n(" + hostIp + ")");
        } else {
        	((Button)view.findViewById(R.id.accept)).setText(R.string.host_control_response_allow);
	        view.findViewById(R.id.fullscreen).setVisibility(View.GONE);
	        messageText.setText(getString(R.string.host_control_request) + "\n" + hostName + "\n(" + hostIp + ")");
        }
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
    	final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // density is the pixels-per-dp factor, and getDimension already returns pixels at that
        // factor.
        double dpi = metrics.density;
        double ceilDpi = Math.ceil(dpi);
        int dialogSizeWidth = (int)getResources().getDimension(R.dimen.host_request_window_width) ;
        int dialogSizeHeight = (int)getResources().getDimension(R.dimen.host_request_window_height) ;
        // For a fractional density the size is rescaled as if density were rounded up. At 1.5, a
        // 300dp width gives 450px, then 450 * 2 / 1.5 = 600px. Whole-number densities keep the
        // resource size.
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
				// Small screens keep their position; otherwise window 0 is recentred if it is
				// open.
				if (AppUtils.isSmallScreen(HostRequestDialog.this))
					return;
				Window window =  getWindow(0);
				if (null == window) {
					return;
				}
				Display display = wm.getDefaultDisplay();
		        int maxWidth = display.getWidth();
		        int maxHeight = display.getHeight();
				switch (newConfig.orientation) {
		        
		        case Configuration.ORIENTATION_PORTRAIT:
		        case Configuration.ORIENTATION_LANDSCAPE:
		        	// Centres from the current display size: 1280 wide with a 600px dialog gives x
		        	// = 340. Other orientation values are ignored.
		        	window.edit().setPosition((maxWidth - finalWidth) / 2,
		        			(maxHeight - finalHeight) / 2).commit();
		        	break;
		        }
			}

			@Override
			public void onLowMemory() {
			}
        	
        };
        
        registerComponentCallbacks(orientationListener);

        return new StandOutLayoutParams(id, dialogSizeWidth, dialogSizeHeight,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
    
    @Override
    public boolean onClose(int id, Window window) {
        // Removes the listener added in getParams, so later configuration changes no longer reach
        // this window.
        unregisterComponentCallbacks(orientationListener);
    	return super.onClose(id, window);
    }

    @Override
    public int getFlags(int id) {
        return super.getFlags(id);
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return "Click to close the HostRequestDialog";
    }

    @Override
    public Intent getPersistentNotificationIntent(int id) {
        // Tapping the persistent notification closes this window id.
        return StandOutWindow.getCloseIntent(this,
                HostRequestDialog.class, id);
    }
    
    @Override
    public void onReceiveData(int id, int requestCode, Bundle data,
            Class<? extends StandOutWindow> fromCls, int fromId) {
        super.onReceiveData(id, requestCode, data, fromCls, fromId);
        // Only request code 0 carries host data. Missing keys give null strings and a false
        // fullscreen flag.
        switch (requestCode) {
            case 0:
            	this.hostIp = data.getString("com.teltetix.iezvu.widget.HostRequestDialog.ip");
            	this.hostName = data.getString("com.teltetix.iezvu.widget.HostRequestDialog.hostname");
            	this.requestFullscreen = data.getBoolean("com.teltetix.iezvu.widget.HostRequestDialog.requestfullscreen", false);
                show(id);
                break;
            default:
                Log.d(TAG, "Unexpected data received.");
        }
    }

}
