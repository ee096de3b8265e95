/*
 * Coordinates the multi-region display screen. It holds a pooled remote Device for the server
 * given in its arguments and shows a status fragment in the root container. When the status
 * fragment asks for a layout change, it opens the layout picker, which in turn opens the position
 * picker. A chosen layout and position are sent to the device with requestToDisplay, followed by a
 * resend of the last image. A stand-by image may be pushed on start, the pooled device is released
 * on destroyView, and child listeners are set again after recreation.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.pool.Device;
import com.teltetix.pool.ObjectPool;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.IOException;

public class MultiRegionsDisplayFragment extends Fragment implements MultiRegionsDisplayLayoutPicker.LayoutPickListener, MultiRegionsDisplayStatus.StatusListener {
	/**
	 * Pooled device acquired in onCreateView and handed back in onDestroyView, so each acquire is
	 * paired with one release.
	 */
	private Device remoteDisplay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.multi_regions_display, container, false);
		Bundle arguments = getArguments();
		remoteDisplay = ObjectPool.acquire(arguments.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
		                                   arguments.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"),
		                                   arguments.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));
		// After a recreation the framework restores the status fragment and the pickers but not
		// their listeners, so the listeners are set again on them.
		if (savedInstanceState != null) {
		    // This tag must match the one used in showStatusFragment character for character, or
		    // the lookup returns null and the listener is not set again.
		    MultiRegionsDisplayStatus f = (MultiRegionsDisplayStatus)getFragmentManager().findFragmentByTag("com.teltetix.exdisplay.activity.MultiRegionsDisplayStatus");
            if (f != null) {
                f.setListener(this);
            }
            MultiRegionsDisplayLayoutPicker picker = (MultiRegionsDisplayLayoutPicker)getFragmentManager().findFragmentByTag("MultiRegionsDisplayLayoutPicker");
            if (picker != null) {
                picker.setListener(this);
                // The position picker is added without a tag, so it is found as whatever fills
                // R.id.root. Its listener is the layout picker, which passes picks on to this
                // fragment.
                Fragment top = getFragmentManager().findFragmentById(R.id.root);
                if (top instanceof MultiRegionsDisplayPositionPicker) {
                    ((MultiRegionsDisplayPositionPicker)top).setListener(picker);
                }
            }
        } else {
		    // The status fragment is added only on first creation. After recreation the restored
		    // one is kept, so no second copy is added.
		    showStatusFragment(arguments.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
                               arguments.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"),
                               arguments.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));
		}
		return v;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
        Bundle argument = getArguments();
        // The flag defaults to true when absent, so a stand-by image is pushed unless the caller
        // turns it off. R.raw.start_quad_split is passed as the default resource.
        if (argument.getBoolean("com.teltetix.remote.WifiDisplayFragment.wantsStandByImage", true)) {
            int resId = StandByImageHelper.getStandByImageResId(getArguments(), R.raw.start_quad_split);
            StandByImageHelper.pushStreamAsync(
                    StandByImageHelper.openStandByImage(getActivity(), resId, "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID"),
                    argument.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
                    argument.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"),
                    argument.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));
        }
	}

	/**
	 * The server details are copied under the status fragment's own keys, and it reads them back
	 * to acquire its own pooled device.
	 */
	private void showStatusFragment(String serverVersion, String serverAddress, int serverPort) {
		Bundle data = new Bundle();
		data.putString("com.teltetix.remote.MultiRegionsDisplayStatus.server_version", serverVersion);
		data.putString("com.teltetix.remote.MultiRegionsDisplayStatus.server_address", serverAddress);
		data.putInt("com.teltetix.remote.MultiRegionsDisplayStatus.server_port_number", serverPort);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		MultiRegionsDisplayStatus status = new MultiRegionsDisplayStatus();
		status.setArguments(data);
		status.setListener(this);
		// No addToBackStack here, so the status fragment is the base of the container and has no
		// back-stack entry to pop.
		transaction.replace(R.id.root, status, "com.teltetix.exdisplay.activity.MultiRegionsDisplayStatus");
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}
	
	@Override
	public void onDestroyView() {
        super.onDestroyView();
        // The null check plus nulling the field keeps a repeated call from releasing the device
        // twice.
        if (remoteDisplay != null) {
	        ObjectPool.release(remoteDisplay);
	        remoteDisplay = null;
        }
    }

	@Override
	public void onLayoutPicked(MultiRegionsDisplayLayoutPicker picker, int layout, int position) {
        // Layout 1 at position 1 is full screen: leave the picker.
        if (layout == 1 && position == 1) {
            getActivity().onBackPressed();
        }

		try {
			// requestToDisplay is called while the log string is being built, so the request is
			// sent whatever the log level. Its result is used only in that message.
			Logger.verbose("MultiRegionsDisplayFragment", "requestStreaming("+layout+", "+position+") : "+remoteDisplay.requestToDisplay(layout, position));
            resendLastImage();
		} catch (Exception exception){
            exception.printStackTrace();
            ExceptionAlertDialogFragment.newInstance(getString(R.string.title_exception_dialog)+" - "+exception.getClass().getName(), exception).show(getFragmentManager(), "ExceptionAlertDialogFragment");
		}
	}
	
	private void resendLastImage() throws IOException {
		if (remoteDisplay != null) {
			remoteDisplay.resendLastImage();
		}
	}

    @Override
    public void onLayoutSelectRequested(MultiRegionsDisplayStatus status) {
        showLayoutPicker();
    }

    private void showLayoutPicker() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        MultiRegionsDisplayLayoutPicker picker = new MultiRegionsDisplayLayoutPicker();
        picker.setListener(this);
        transaction.replace(R.id.root, picker, "MultiRegionsDisplayLayoutPicker");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // This named entry lets onConfigurationChanged recognise the layout picker at the top of
        // the back stack.
        transaction.addToBackStack("MultiRegionsDisplayLayoutPicker");
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.verbose("MultiRegionsDisplayFragment", "onConfigurationChanged");
        FragmentManager fm = getFragmentManager();
        // Only when the newest back-stack entry is the layout picker is it popped at once and
        // shown again, so its view is rebuilt for the new configuration. A position picker on top
        // has an unnamed entry and is left alone.
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry e = fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1);
            String name = e.getName();
            if (name != null && name.equals("MultiRegionsDisplayLayoutPicker")) {
                fm.popBackStackImmediate();
                showLayoutPicker();
            }
        }
    }

}
