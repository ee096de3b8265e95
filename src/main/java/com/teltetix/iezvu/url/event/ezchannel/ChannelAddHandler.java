/*
 * Adds an item described by a Bundle to the user's channel, choosing between a direct request and
 * an interactive login. add reads the stored token; with none it opens EZChannelLoginAddDialog,
 * which logs in and performs the add itself, otherwise ChannelMovieAdder sends the request on its
 * own thread. Either path ends in at most one call to the listener's onAdded or onFailed, so the
 * listener must be set before add for that call to reach it.
 */
package com.teltetix.iezvu.url.event.ezchannel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.teltetix.ezdisplay.analytics.Analytics;

public class ChannelAddHandler {

	private Activity activity;
	private ChannelAddListener listener;
	
	public interface ChannelAddListener {
		public void onAdded();
		public void onFailed();
	}
	
	public void setListener(ChannelAddListener listener) {
		this.listener = listener;
	}
	
	public ChannelAddHandler(Activity activity) {
		this.activity = activity;
	}
	
	public void add(Bundle bundle) {
		final String token = EZChannelLogin.getToken(activity);
		// An empty string counts as no token, since EZChannelLogin.logout stores an empty string
		// rather than removing the key.
		if (token == null || token.isEmpty()) {
			showLoginDialog(EZChannelLogin.getToken(activity), bundle);
		} else {
			addWithToken(token, bundle);
		}
	}
	
	private void addWithToken(final String token, final Bundle bundle) {
		final String name = bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name");
		ChannelMovieAdder adder = new ChannelMovieAdder(activity);
		adder.setListener(new ChannelMovieAdder.MovieAddListener() {
			@Override
			public void onResult(ChannelMovieAdder.MovieAddResult result) {
				// onResult runs on the adder's worker thread, which is why the toasts and listener
				// calls below are posted with runOnUiThread. NO_TOKEN comes from a server reply
				// with error -1, and sends the user to log in again.
				switch (result) {
				case NO_TOKEN:
				{
					showLoginDialog(token, bundle);
					break;
				}
				case SUCCESS:
				{
					Analytics.sendEvent("ezchannel", "add to channel", "from ezcast");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "Successfully added " + name + "to Channel", Toast.LENGTH_LONG).show();
							if (listener != null) {
								listener.onAdded();
							}
						}
					});
					break;
				}
				default:
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "Failed to add " + name + "to Channel", Toast.LENGTH_LONG).show();
							if (listener != null) {
								listener.onFailed();
							}
						}
					});
					break;
				}
			}
		});
		adder.add(token, bundle);
	}
	
	/**
	 * The dialog receives the same Bundle as its arguments, repeats the add after a successful
	 * login and relays its outcome to this handler's listener.
	 */
	private void showLoginDialog(String token, final Bundle bundle) {
		EZChannelLoginAddDialog d = new EZChannelLoginAddDialog();
		d.setArguments(bundle);
		d.setListener(new EZChannelLoginAddDialog.AddDialogListener() {
			@Override
			public void onAdded() {
				if (listener != null) {
					listener.onAdded();
				}
			}
			@Override
			public void onFailed() {
				if (listener != null) {
					listener.onFailed();
				}
			}
		});
		d.show(this.activity.getFragmentManager(), EZChannelLoginAddDialog.class.toString());
	}
	
	
}
