/*
 * Reports Home and recent-apps presses to a HomeKeyListener by watching the broadcast sent when
 * system dialogs close and reading its reason extra. setListener must be called before register,
 * since it creates the receiver; the registered flag makes repeated register or unregister calls
 * do nothing.
 */
package com.teltetix.ezdisplay.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeWatcher {
	private Context context; 
	private IntentFilter intentFilter;
	private HomeKeyListener listener;
	private SystemDialogReceiver receiver;
	private boolean registered = false;
	
	public HomeWatcher(Context context) { 
	    this.context = context; 
	    intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); 
	}
	
	class SystemDialogReceiver extends BroadcastReceiver {
		final String reasonKey = "reason";    
		final String globalActionsValue = "globalactions";    
		final String recentAppsValue = "recentapps";    
		final String homeKeyValue = "homekey"; 
	
		@Override
		public void onReceive(Context context, Intent intent) { 
			String action = intent.getAction(); 
			if (action.equals (Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { 
				// Broadcasts without a reason are ignored; reasons other than homekey and
				// recentapps are only logged.
				String reason = intent.getStringExtra(reasonKey); 
				if(reason != null) { 
					Log.e("HomeWatcher", "action:" + action + ",reason:" + reason); 

					// listener is read when each broadcast arrives, so a later setListener changes
					// who is called.
					if (listener != null) {
						if (reason.equals(homeKeyValue)) { 
							// Home
							listener.onHomePressed();
						} else if (reason.equals(recentAppsValue)) { 
							listener.onRecentAppsPressed();
						} 
					}
				} 
			}
		} 
	}

	public void setListener(HomeKeyListener listener) {
		this.listener = listener;
        receiver = new SystemDialogReceiver(); 
	}

	public void register() {
		if (receiver != null && !registered) {
			context.registerReceiver(receiver, intentFilter);
			registered = true;
		}
	}	
	
	public void unregister() {
		if (receiver != null && registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}; 
}
