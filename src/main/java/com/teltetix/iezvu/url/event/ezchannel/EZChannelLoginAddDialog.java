/*
 * Shows a non-cancelable dialog holding the login WebView and, once a token arrives, adds the item
 * from its argument Bundle to the channel. Results from the login client and from
 * ChannelMovieAdder's worker thread become Messages for a Handler built in onCreate, which shows a
 * toast, calls the listener and dismisses the dialog. Message codes are 1 for a successful add, 2
 * for a failed add and 3 for a failed login. onDestroy clears the handler, so add results arriving
 * afterwards are dropped.
 */
package com.teltetix.iezvu.url.event.ezchannel;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltetix.ezdisplay.analytics.Analytics;
import com.delta.qumicast.R;

public class EZChannelLoginAddDialog extends DialogFragment{

	private RelativeLayout rootLayout;
	private EZChannelLogin.EZChannelLoginWebview loginWebView;
	private AddDialogListener listener;
	private Handler handler = null;
	
	public void setListener(AddDialogListener listener) {
		this.listener = listener;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments carry the item keys that addMovie and ChannelMovieAdder read.
		final Bundle bundle = getArguments();
		View v = inflater.inflate(R.layout.ezchannel_dialog, container);
		rootLayout = (RelativeLayout)v.findViewById(R.id.ezchannel_root);
		initLogin(bundle);
		// Window features must be requested before the dialog's content is added, which is why
		// this runs inside onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCancelable(false);
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handler(Callback) binds to the looper of the thread running onCreate, the main thread,
		// so handleMessage runs there even for messages sent from the adder's worker thread.
		this.handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
				{
					String movieName = (String)msg.obj;
					Analytics.sendEvent("ezchannel", "add to channel", "from ezcast");
					Toast.makeText(getActivity(), "Successfully added " + movieName + "to Channel", Toast.LENGTH_LONG).show();
					if (listener != null) {
						listener.onAdded();
					}
					break;
				}
				case 2:
				{	
					String movieName = (String)msg.obj;
					Toast.makeText(getActivity(), "Failed to add " + movieName + "to Channel", Toast.LENGTH_LONG).show();
					if (listener != null) {
						listener.onFailed();
					}
					break;
				}
				case 3:
				{
					Toast.makeText(getActivity(), "Login Failed", Toast.LENGTH_LONG).show();
					if (listener != null) {
						listener.onFailed();
					}
					break;
				}
				default:
					break;
				}
				// Every message, including an unknown code, dismisses the dialog once handled.
				dismiss();
				return false;
			}
		});
	}
	
	private void addMovie(String token, final Bundle bundle) {
		final String movieName = bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name");
		ChannelMovieAdder adder = new ChannelMovieAdder(getActivity());
		adder.setListener(new ChannelMovieAdder.MovieAddListener() {
			@Override
			public void onResult(ChannelMovieAdder.MovieAddResult result) {
				switch (result) {
				case SUCCESS:
				{
					Message msg = new Message();
					msg.obj = movieName;
					msg.what = 1;
					// handler is null after onDestroy; the message is then dropped and the
					// listener is never called.
					if (handler != null) {
						handler.sendMessage(msg);
					}
					
					break;
				}
				default:
				{
					Message msg = new Message();
					msg.obj = movieName;
					msg.what = 2;
					if (handler != null) {
						handler.sendMessage(msg);
					}
					break;
				}
				}
				
			}
		});
		adder.add(token, bundle);
	}

	public interface AddDialogListener {
		public void onAdded();
		public void onFailed();
	}
	
	private void initLogin(final Bundle bundle) {
		EZChannelLogin login = new EZChannelLogin(getActivity(), new EZChannelLogin.LoginResultListener() {
			
			@Override
			public void onTokenReceived(String token) {
				// Called after the token is already saved, and starts the add with it.
				addMovie(token, bundle);
			}

			@Override
			public void onAuthFailed() {
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		});
		loginWebView = login.getWebView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		loginWebView.setLayoutParams(params);
		// rootLayout must already be set, so initLogin runs after findViewById in onCreateView.
		rootLayout.addView(loginWebView);
        login.startLogin();
	}
	
	@Override
	public void onDestroy() {
		this.handler = null;
		super.onDestroy();
	}
}
