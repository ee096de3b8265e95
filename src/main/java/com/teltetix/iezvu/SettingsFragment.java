/*
 * A settings page that doubles as a remote control: the direction, OK and back buttons send keys
 * through the session from getSession(), a hidden text field relays typed characters and deletions
 * as vendor keys, and a toggle opens or closes the Facebook login session. onCreateView wires
 * every listener and fills the version label. The UiLifecycleHelper created in onCreate must
 * receive each lifecycle call and each activity result, and these are forwarded below. Fragment
 * arguments decide whether the Facebook toggle and the Wi-Fi AP button are shown. They also decide
 * whether the host's WifiApListener starts the access point as soon as the activity is created.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.teltetix.util.Logger;
import com.delta.qumicast.R;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

public class SettingsFragment extends EzCastPageFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	protected static final String TAG = "SettingsFragment";
	private Vibrator vibrator;
	private View controlPad;
	private EditText inputEditText;
	/**
	 * Set only by showKeyboard and hideKeyboard; toggleKeyboard reads it instead of asking the
	 * input method which state the keyboard is in.
	 */
	private boolean keyboardVisible = false;
	private AnimationDrawable progressAnimation;
	private View progressView;
    private TextView versionText;
	private UiLifecycleHelper uiLifecycleHelper;
	private ToggleButton facebookToggle;
	/**
	 * Raised by updateFacebookToggle around its own setChecked calls, so a programmatic change
	 * does not make the check listener open or close a session.
	 */
	protected boolean ignoreCheckChanges;
	/**
	 * The host activity when it implements WifiApListener, set in onAttach; while it is null, both
	 * Wi-Fi AP paths do nothing.
	 */
	private WifiApListener wifiApListener;
    /**
     * Read in onCreateView; when false the Facebook toggle is made invisible, whatever the
     * arguments say.
     */
    private boolean showFacebookConnect = true;
	

    /**
     * Both the helper and openFacebookSession use this callback, so every login state change ends
     * in a toggle resync.
     */
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onFacebookSessionStatus(session, state, exception);
        }
    };
    
    /**
     * Implemented by the host activity; onAttach picks it up by an instanceof check.
     */
    public interface WifiApListener {
    	public void startWifiAp();
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.verbose(TAG, "onCreate");
		super.onCreate(savedInstanceState);
        // The helper must exist before onResume and the other hooks forward to it, and it shares
        // statusCallback so login changes update the toggle.
        uiLifecycleHelper = new UiLifecycleHelper(getActivity(), statusCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		
		View v = inflater.inflate(R.layout.settings, container, false);
		
		controlPad = v.findViewById(R.id.control);
		v.findViewById(R.id.button_up).setOnTouchListener(this);
		v.findViewById(R.id.button_up).setOnClickListener(this);
		v.findViewById(R.id.button_down).setOnTouchListener(this);
		v.findViewById(R.id.button_down).setOnClickListener(this);
		v.findViewById(R.id.button_left).setOnTouchListener(this);
		v.findViewById(R.id.button_left).setOnClickListener(this);
		v.findViewById(R.id.button_right).setOnTouchListener(this);
		v.findViewById(R.id.button_right).setOnClickListener(this);
		v.findViewById(R.id.button_ok).setOnTouchListener(this);
		v.findViewById(R.id.button_ok).setOnClickListener(this);
		v.findViewById(R.id.button_back).setOnClickListener(this);
		
		v.findViewById(R.id.keyboard).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleKeyboard();
			}
		});
		
		progressView = v.findViewById(R.id.progress_view);
		View progressImageView = v.findViewById(R.id.progressImage);
		// The progressImage background must be an AnimationDrawable, or this cast throws.
		progressAnimation = (AnimationDrawable) progressImageView.getBackground();
		
		v.findViewById(R.id.button_return).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After detach, getActivity() can return null, so the click is ignored unless the
				// fragment is still added.
				if(isAdded() == false) {
					return;
				}
				hideKeyboard();
				getActivity().onBackPressed();
			}
		});
		

		inputEditText = (EditText) v.findViewById(R.id.editText);
		// A seed is kept in the field so a delete key always has something to remove; it is
		// appended before the watcher is added, so the seed itself is never sent as keys.
		inputEditText.append("dummy");
		inputEditText.addTextChangedListener(this);
		inputEditText.setOnEditorActionListener(this);
		
        versionText = (TextView) v.findViewById(R.id.app_version);
        try {
            // On NameNotFoundException the label keeps whatever text the layout gave it.
            versionText.setText(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Tapping the version label 14 times in quick succession toggles debug mode
        versionText.setOnTouchListener(new View.OnTouchListener() {
            // The first tap of a run only records lastEvent, and each later down within the
            // double-tap timeout adds one. The toggle fires when the count reaches 14 and is not
            // reset there, so it fires again only after a slow tap sets the count back to 0.
            private int tapCount;
            private MotionEvent lastEvent;
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (lastEvent != null) {
                        if (event.getEventTime() - lastEvent.getEventTime() < ViewConfiguration.getDoubleTapTimeout()) {
                            tapCount++;
                            if (tapCount == 14) {
                                SharedPreferences preferences = getActivity().getSharedPreferences(
                                        "EZCastSettings", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                // Inverts the stored flag in the EZCastSettings preferences,
                                // toasts the new state and commits synchronously.
                                boolean debugFloater = !preferences.getBoolean(
                                        "ezcast_debug_mode", false);
                                if (debugFloater) {
                                    Toast.makeText(getActivity(), "Debug mode is enabled.", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), "Debug mode is disabled.", Toast.LENGTH_LONG).show();
                                }
                                editor.putBoolean(
                                        "ezcast_debug_mode",
                                        debugFloater);
                                editor.commit();
                            }
                        } else {
                            tapCount = 0;
                        }
                    }
                    if (lastEvent != null) {
                        // The framework reuses the incoming event, so a pooled copy is kept, and
                        // the previous copy is recycled before it is replaced.
                        lastEvent.recycle();
                    }
                    lastEvent = MotionEvent.obtain(event);
                    break;
                }
                // Returning false leaves the label's normal touch handling in place.
                return false;
            }
        });
        
        facebookToggle = (ToggleButton) v.findViewById(R.id.facebookConnect);
        facebookToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!ignoreCheckChanges) {
                    if (isChecked) {
                        openFacebookSession();
                    } else {
                        closeFacebookSession();
                    }
                }
            }
        });
        // Sets the starting state from the current active session, which may be null and then
        // shows unchecked.
        updateFacebookToggle(Session.getActiveSession());
        // A missing key defaults to true, so only an explicit false hides the toggle; INVISIBLE
        // keeps its layout space.
        if (getArguments() != null && !getArguments().getBoolean("wants_facebook_tag", true)) {
            v.findViewById(R.id.facebookConnect).setVisibility(View.INVISIBLE);
        }
        if (!showFacebookConnect) {
            v.findViewById(R.id.facebookConnect).setVisibility(View.INVISIBLE);
        }

		
		Bundle argBundle = getArguments();
		// The AP button is shown only when this argument is true; its click does nothing unless a
		// listener was attached.
		if (argBundle != null && argBundle.getBoolean("settings.wifiap.bundlekey", false)) {
			v.findViewById(R.id.wifiAp).setVisibility(View.VISIBLE);
			v.findViewById(R.id.wifiAp).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (wifiApListener != null) {
						wifiApListener.startWifiAp();
					}
				}
			});
		} else {
			v.findViewById(R.id.wifiAp).setVisibility(View.INVISIBLE);
		}
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle argBundle = getArguments();
		// The listener from onAttach is in place by now, so the access point can start here when
		// the arguments ask for it.
		if (argBundle != null && argBundle.getBoolean("settings.auto.start.wifiap.bundlekey", false) && wifiApListener != null) {
			wifiApListener.startWifiAp();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (activity instanceof WifiApListener) {
			this.wifiApListener = (WifiApListener) activity;
		}
	}

	@Override
	public void onResume() {
		Logger.verbose(TAG, "onResume");
		super.onResume();
		// Each lifecycle hook below is forwarded to the helper after the superclass call, keeping
		// the session in step with the fragment.
		uiLifecycleHelper.onResume();
	}

	  @Override
	  public void onPause() {
		  Logger.verbose(TAG, "onPause");
		  super.onPause();
		  uiLifecycleHelper.onPause();
	  }

	  @Override
	  public void onSaveInstanceState(Bundle outState) {
		  Logger.verbose(TAG, "onSaveInstanceState:" + outState);
		  super.onSaveInstanceState(outState);
		  uiLifecycleHelper.onSaveInstanceState(outState);
	  }

	  @Override
	  public void onStop() {
		  Logger.verbose(TAG, "onStop");
		  super.onStop();
		  uiLifecycleHelper.onStop();
	  }

	  @Override
	  public void onDestroy() {
		  Logger.verbose(TAG, "onDestroy");
		  super.onDestroy();
		  uiLifecycleHelper.onDestroy();
	  }
	  
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the watcher and drops the field so the destroyed view is no longer referenced.
		inputEditText.removeTextChangedListener(this);
		inputEditText = null;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
				case R.id.button_up:
					controlPad.setBackgroundResource(R.drawable.control_up);
					break;
				case R.id.button_down:
					controlPad.setBackgroundResource(R.drawable.control_down);
					break;
				case R.id.button_left:
					controlPad.setBackgroundResource(R.drawable.control_left);
					break;
				case R.id.button_right:
					controlPad.setBackgroundResource(R.drawable.control_right);
					break;
				case R.id.button_ok:
					controlPad.setBackgroundResource(R.drawable.control_ok);
					break;
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP ||
				event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			controlPad.setBackgroundResource(R.drawable.control_normal);
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		// With no session, a click sends nothing and does not vibrate; otherwise each of the six
		// buttons sends its key and then vibrates for 40 ms.
		if (getSession() != null) {
			switch (v.getId()) {
				case R.id.button_up:
					getSession().sendUpKey();
					break;
				case R.id.button_down:
					getSession().sendDownKey();
					break;
				case R.id.button_left:
					getSession().sendLeftKey();
					break;
				case R.id.button_right:
					getSession().sendRightKey();
					break;
				case R.id.button_ok:
					getSession().sendOkKey();
					break;
				case R.id.button_back:
					getSession().sendBackKey();
					break;
			}
			if (vibrator != null) {
				vibrator.vibrate(40);
			}
		}
	}
	private void toggleKeyboard() {
		if (keyboardVisible) {
			hideKeyboard();
		} else {
			showKeyboard();
		}
	}
	private void showKeyboard() {
		// The keyboard is shown and the flag set only when the field exists and takes focus.
		if (getActivity() != null && inputEditText != null && inputEditText.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
			keyboardVisible = true;
		}
	}

	private void hideKeyboard() {
		// Focus is cleared first, and the field's window token is needed to hide the soft input.
		inputEditText.clearFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
		keyboardVisible = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		 
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * A delete removes one seed character, giving before 1 and count 0: the seed is re-appended
	 * and -1 is sent. That append calls back with before 0 and count 5, which matches neither
	 * branch, so nothing more is sent. Typing "a" gives before 0 and count 1, and s.charAt(start)
	 * is sent. Multi-character edits such as a paste send nothing, and a one-for-one replacement
	 * counts only as a delete.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.verbose(TAG, "onTextChanged: start=" + start + ", before=" + before + ", count=" + count);
		
		if (before == 1) {
			Logger.verbose(TAG, "Delete");
			inputEditText.append("dummy");
			if (getSession() != null) {
				getSession().sendVendorKey(-1);
			}
		} else if (count == 1) {
			Logger.verbose(TAG, "char = " + s.charAt(start));
			if (getSession() != null) {
				getSession().sendVendorKey(s.charAt(start));
			}
		}
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Either the IME Done action or a hardware Enter hides the keyboard; returning false keeps
		// the default editor handling.
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			Logger.verbose(TAG, "Done");
			hideKeyboard();
		}
		return false;
	}
	@Override
	public void onKeyboardLaunched(RemoteControlGateway g) {
		showKeyboard();
	}
	
	private void closeFacebookSession() {
	    Session session = Session.getActiveSession();
	    // Only an existing session that is not yet closed is closed, and its stored token is
	    // cleared.
	    if (session != null && !session.isClosed()) {
	        session.closeAndClearTokenInformation();
	    }	    
	}
	
	private void openFacebookSession() {
        // start Facebook Login
        Session.openActiveSession(getActivity(), true, statusCallback);
	}
	
    private void onFacebookSessionStatus(Session session, SessionState state, Exception exception) {
        updateFacebookToggle(session);
    }

	private void updateFacebookToggle(Session session) {
		// Both branches wrap setChecked in the ignore flag, so syncing never feeds back into open
		// or close.
		if (session != null && session.isOpened()) {
			ignoreCheckChanges = true;
			facebookToggle.setChecked(true);
			ignoreCheckChanges = false;
		} else {
			ignoreCheckChanges = true;
			facebookToggle.setChecked(false);
			ignoreCheckChanges = false;
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results must reach the helper for a login to finish; the dialog callback here only logs.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                Logger.error(TAG, String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                Logger.debug(TAG, "Success!");
            }
        });
    }
	
}
