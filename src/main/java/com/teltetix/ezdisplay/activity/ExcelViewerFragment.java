package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.delta.qumicast.R;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;

import java.io.File;

/**
 * Shows an Excel workbook, asking for a password when the file is encrypted.
 */
public class ExcelViewerFragment extends SketchableBaseFragment implements IProgressListener {

	private WorkBookView workBookView;
	private WorkBookViewController controller;
	private File file;

	@Override
	protected int getLayoutResId() {
		return R.layout.excel_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		workBookView = (WorkBookView) rootView.findViewById(R.id.excel_view);
		controller = workBookView.getController();

		// Requires a file_path argument; a missing one makes new File throw.
		file = new File(getArguments().getString("file_path"));
		controller.openExcelFile(file, this);
		return rootView;
	}

	@Override
	public void setProgress(final int progress) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getActivity().setProgress(progress);
				}
			});
		}
	}

	@Override
	public void loaded() {
	}

	@Override
	public void encrypted() {
		showPasswordDialog();
	}

	@Override
	public void wrongPassword() {
		showErrorDialog(R.string.message_incorrect_password);
	}

	@Override
	public void failed(Throwable e) {
		showErrorDialog(R.string.message_cannot_open_file);
	}

	private void showErrorDialog(final int message) {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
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
		});
	}

	private void showPasswordDialog() {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText input = new EditText(getActivity());
				input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				new AlertDialog.Builder(getActivity())
						.setTitle(R.string.title_please_input_the_password)
						.setView(input)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								controller.setPassword(input.getText().toString());
								controller.openExcelFile(file, ExcelViewerFragment.this);
							}
						})
						.setNegativeButton(android.R.string.cancel, null)
						.show();
			}
		});
	}
}
