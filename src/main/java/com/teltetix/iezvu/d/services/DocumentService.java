/*
 * Shows the document viewer as a fragment in the given container and passes its sketch and close
 * callbacks on to the host activity. On first launch it creates the fragment and registers itself
 * as both its viewer listener and its close listener. It also keeps the activity for each of those
 * interfaces the activity implements. Later launches re-attach the fragment found under TAG, and
 * each callback forwards only when the matching activity reference is set.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.DocViewerFragment;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class DocumentService extends ServiceBase implements DocViewerFragment.DocViewerListener, DocViewerFragment.ClosedListener {
	/**
	 * Tag under which the viewer fragment is added and later looked up.
	 */
	private String TAG = PhotoLauncher.class.toString();

	/**
	 * Activity that receives sketch callbacks; null if it does not implement DocViewerListener.
	 */
	private DocViewerFragment.DocViewerListener viewerListener;
	/**
	 * Activity that receives onClosed. It is tracked separately because the activity may implement
	 * only one of the two interfaces.
	 */
	private DocViewerFragment.ClosedListener pageListener;

	@Override
	public void launch(Activity activity, int containerViewId, DeviceInfo deviceInfo, Bundle savedInstanceState, String agent) {
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A null bundle is replaced so the device info can always be stored.
		if (savedInstanceState == null) {
			savedInstanceState = new Bundle();
		}
		savedInstanceState.putParcelable("com.teltetix.DocViewerFragment.device_info", deviceInfo);
		DocViewerFragment docViewFragment = (DocViewerFragment) fm.findFragmentByTag(TAG);;
		if (docViewFragment == null) {
			docViewFragment = new DocViewerFragment();
			docViewFragment.setArguments(savedInstanceState);
			docViewFragment.setListener(this);
			docViewFragment.setCloseListener(this);
			if (activity instanceof DocViewerFragment.DocViewerListener) {
				viewerListener = (DocViewerFragment.DocViewerListener) activity;
			}
			if (activity instanceof DocViewerFragment.ClosedListener) {
				pageListener = (DocViewerFragment.ClosedListener) activity;
			}
			ft.add(containerViewId, docViewFragment, TAG);
		} else {
			ft.attach(docViewFragment);
		}
		ft.commit();
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_DOCUMENT.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
	public boolean canSketch() {
		// With no host listener, sketching is always allowed.
		return viewerListener != null ? viewerListener.canSketch() : true;
	}

	@Override
	public void onSketchChanged(SketchView sketchView) {
		if (viewerListener != null) {
			viewerListener.onSketchChanged(sketchView);
		}
	}

	@Override
	public void onSketchClosed() {
		if (viewerListener != null) {
			viewerListener.onSketchClosed();
		}
	}

	@Override
	public void onClosed() {
		if (pageListener != null) {
			pageListener.onClosed();
		}
	}

}
