package com.teltetix.iezvu.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.DocViewerFragment;
import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.ezdisplay.activity.GalleryFragment;
import com.teltetix.ezdisplay.activity.LiveCamViewerFragment;
import com.teltetix.ezdisplay.activity.SketchFragment;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.connect.HandlerFactory;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service.ServiceFactory;
import com.teltetix.iezvu.service.Validator;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.url.event.UrlEventHandler;
import com.delta.qumicast.R;

/**
 * The container of the services that show as fragments: the service bit in the extra names the
 * service, whose launcher puts its screen into this activity's container. The intent's extras
 * go to the launcher as its bundle. Back first goes to the service's own screen, which may step
 * back inside itself.
 */
public class EzCastActivity extends BaseEZCastActivity implements
		GalleryFragment.SketchStateListener, GalleryFragment.PhotoOpenListener,
		LiveCamViewerFragment.SketchListener, DocViewerFragment.DocViewerListener,
		DocViewerFragment.ClosedListener, SketchFragment.SketchHost, Validator {

	private ServiceBase service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ezcast_activity);
		AppManager.getInstance().setCurrentActivity(this);

		int serviceBit = getIntent().getIntExtra("ezcast.servicebit.ezcastactivity.bundlE", 0);
		ServiceBitmask.ServiceType type = ServiceBitmask.findByBitmask(serviceBit);
		if (type == null || type.getActivityClass() == null) {
			finish();
			return;
		}
		service = ServiceFactory.create(type.getActivityClass());
		// A recreated activity gets its fragments back from the fragment manager.
		if (savedInstanceState == null) {
			DeviceInfo deviceInfo = getDeviceInfo() != null ? getDeviceInfo() : AppManager.getInstance().getDeviceInfo();
			Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
			service.launch(this, R.id.ezcast_container, deviceInfo, bundle,
					HandlerFactory.create(this, deviceInfo).getTypeQuery(deviceInfo));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppManager.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onBackPressed() {
		Fragment shown = getFragmentManager().findFragmentById(R.id.ezcast_container);
		if (shown instanceof Dismissable && ((Dismissable) shown).canDismiss()) {
			return;
		}
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
			return;
		}
		super.onBackPressed();
	}

	/** the ezchannel:// and ezcast:// links of the web pages shown here go to UrlEventHandler */
	@Override
	public boolean handleUrl(String url) {
		return new UrlEventHandler(url).handle(this);
	}

	@Override
	public TextView ssidView() {
		return (TextView) findViewById(R.id.device_ssid);
	}

	@Override
	public TextView deviceNameView() {
		return (TextView) findViewById(R.id.device_name);
	}

	// Sketching is allowed in every service shown here; the services keep their sketches
	// themselves, so the sketch events need nothing of this host.

	@Override
	public boolean canSketch() {
		return true;
	}

	@Override
	public boolean canShowSketch() {
		return true;
	}

	@Override
	public void onSketchViewReady(SketchView view) {
	}

	@Override
	public void onSketchShown(SketchView view) {
	}

	@Override
	public void onSketchChanged(SketchView view) {
	}

	@Override
	public void onSketchClosed() {
	}

	@Override
	public void onSketchHidden() {
	}

	@Override
	public void onClosed() {
	}

	@Override
	public void onPhotoOpened() {
	}
}
