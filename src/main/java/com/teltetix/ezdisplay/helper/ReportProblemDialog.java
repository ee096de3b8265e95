package com.teltetix.ezdisplay.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.delta.qumicast.R;

/**
 * Asks whether to report that the video of a web page does not play on the device, and sends the
 * report as an analytics event with the page and the device's name.
 */
public class ReportProblemDialog {
	private final Activity activity;
	private final String title;
	private final String url;
	private final DeviceInfo deviceInfo;

	public ReportProblemDialog(Activity activity, String title, String url, DeviceInfo deviceInfo) {
		this.activity = activity;
		this.title = title;
		this.url = url;
		this.deviceInfo = deviceInfo;
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.report_problem_title)
				.setMessage((title != null ? title + "\n" : "") + (url != null ? url : ""))
				.setPositiveButton(R.string.report_problem_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String device = deviceInfo != null ? deviceInfo.getName() : "";
						Analytics.sendEvent("Report Problem", device, url);
						Toast.makeText(activity, R.string.report_problem_sent, Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
