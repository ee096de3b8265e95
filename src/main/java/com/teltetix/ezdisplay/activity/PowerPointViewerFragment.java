package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.delta.qumicast.R;

/**
 * Shows a PowerPoint presentation. The office library's presentation view does not build yet,
 * so for now every presentation ends in the viewer's cannot-open dialog, whose OK leaves the
 * viewer; the loading joins here when that view builds.
 */
public class PowerPointViewerFragment extends SketchableBaseFragment {

	@Override
	protected int getLayoutResId() {
		return R.layout.powerpoint_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		showErrorDialog(getActivity().getString(R.string.message_cannot_open_file));
		return rootView;
	}

	private void showErrorDialog(String message) {
		new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						getFragmentManager().popBackStack();
					}
				}).create().show();
	}
}
