/*
 * Adds on-screen ZoomControls to ScrollView. getZoomControls builds the widget lazily and hides it
 * at first; its buttons call the subclass's onZoomIn and onZoomOut. Each touch-down shows the
 * controls and, like each button press, restarts a handler timer that hides them after the system
 * zoom-controls timeout. Until getZoomControls has been called, zoomControls is null and
 * showZoomControls does nothing.
 */
package com.lanrobex.sdk.view.excel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ZoomControls;

public abstract class ZoomView extends ScrollView {	
	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public abstract void onZoomIn();
    public abstract void onZoomOut();

    @Override
    public boolean onTouchEvent(MotionEvent event) {        
        // Only touch-down shows the controls; every event still goes on to ScrollView for dragging
        // and pinching.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:        
            showZoomControls();
            break;
        }
        return super.onTouchEvent(event);
    }

    protected void showZoomControls() {
        if(zoomControls != null){
            if (zoomControls.getVisibility() == View.GONE){
                zoomControls.show();
                zoomControls.requestFocus();
            }
            scheduleHideZoom();
        }
    }
    
    /**
     * Removing first keeps a single pending hide, so each interaction pushes the hide back by a
     * full timeout.
     */
    private void scheduleHideZoom() {
        handler.removeCallbacks(hideZoomRunnable);
        handler.postDelayed(hideZoomRunnable, ViewConfiguration.getZoomControlsTimeout());
    }
    
    /**
     * Serves only to post and cancel hideZoomRunnable; it is bound to the looper of the thread
     * that constructs the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    
    Runnable hideZoomRunnable;
    ZoomControls zoomControls;
    
    public View getZoomControls() {        
        if (zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setVisibility(View.GONE);
            zoomControls.setZoomSpeed(0);
            hideZoomRunnable = new Runnable() {                
                @Override
                public void run() {
                    zoomControls.hide();
                }
            };
            
            zoomControls.setOnZoomInClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    // The pending hide is cancelled before zooming, so the controls can't vanish
                    // mid-action, and the timer is restarted afterwards.
                    handler.removeCallbacks(hideZoomRunnable);
                    onZoomIn();
                    scheduleHideZoom();
                }
            });            
            zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(hideZoomRunnable);
                    onZoomOut();
                    scheduleHideZoom();
                }
            });
        }
        return zoomControls;
    }

    
}
