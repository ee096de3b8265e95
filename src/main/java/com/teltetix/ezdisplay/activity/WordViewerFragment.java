/*
 * Shows a document file in a DocumentView inside a sketchable, streamed fragment. The path comes
 * from the "file_path" argument. The file is checked for encryption and is either loaded directly
 * or loaded after a password prompt. Loading reports back through the LoadListener callbacks:
 * progress drives the activity's progress bar, and errors or a wrong password show a dialog whose
 * OK button leaves the fragment. onDestroy releases the document view and resets the progress bar.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teltetix.util.Logger;
import com.delta.qumicast.R;
import com.lanrobex.sdk.word.demo.api.DocumentView;
import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.api.event.LoadListener;

import java.io.File;
import java.io.IOException;

public class WordViewerFragment extends SketchableBaseFragment implements LoadListener {

	private DocumentView documentView;
	private WordViewController controller;
	private File file;

	@Override
	protected int getLayoutResId() {
		return R.layout.word_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The superclass inflates word_viewer and sets up capture and the sketch view before the
		// document view is looked up.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		documentView = (DocumentView) rootView.findViewById(R.id.test_view);
		controller = (WordViewController) documentView
				.getController();

		file = new File(getArguments().getString(
				"file_path"));
		try {
			// If reading the file for the encryption check throws, the error dialog is shown, and
			// OK pops this fragment.
			if (controller.checkEncrypted(file)) {
				showPasswordDialog();
			} else {
				// An unencrypted file is loaded with a null password.
				loadFile(null);
			}
		} catch (IOException e) {
			showErrorDialog(getActivity().getString(R.string.message_cannot_open_file));
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Switches the activity to a determinate progress bar and hides the spinner, so
		// onProgressChanged can show loading progress.
		getActivity().setProgressBarIndeterminate(false);
		getActivity().setProgressBarVisibility(true);
		getActivity().setProgressBarIndeterminateVisibility(false);
	}

	public void onDestroy() {
		getActivity().setProgressBarIndeterminate(false);
		getActivity().setProgressBarVisibility(false);
		// The document view is released, then garbage collection and finalization are requested
		// twice around it to free its memory before progress is reset to 0.
		documentView.destroy();
		System.gc();
		System.runFinalization();
		System.gc();
		getActivity().setProgress(0);
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(final int newProgress) {
		if (getActivity() != null) {
			// The callback may arrive off the UI thread, so the progress update is posted.
			// getActivity is checked when posting but read again inside run.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					getActivity().setProgress(newProgress);
				}
			});
		}
		Logger.verbose("WordViewerFragment", "notifyProgress:" + newProgress);
	}

	private void showErrorDialog(String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(android.R.string.ok,
    			new DialogInterface.OnClickListener() {
    			    @Override
    			    public void onClick(DialogInterface dialog, int which) {
    				    dialog.cancel();
    				    // OK both closes the dialog and pops the back stack, leaving the viewer.
    				    getFragmentManager().popBackStack();
    			    }
    		    }).create().show();
	}
	
	@Override
	public void onWrongPassword() {
		// A wrong password shows an error and leaves the viewer; no new prompt is shown.
		showErrorDialog(getActivity().getString(R.string.message_incorrect_password));
	}

	@Override
	public void onError(String description, Throwable exception) {
		showErrorDialog(getActivity().getString(R.string.message_cannot_open_file));
	}

	void loadFile(String passwd) {
		// Results come back asynchronously through this fragment's LoadListener methods.
		controller.loadFile(passwd, WordViewerFragment.this);
	}

	void showPasswordDialog() {
		final EditText input = new EditText(getActivity());
		input.setTransformationMethod(PasswordTransformationMethod.getInstance());

		new AlertDialog.Builder(getActivity())
			.setTitle(R.string.title_please_input_the_password)
			.setView(input)
			.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The typed text is passed as the password. Success or failure arrives
							// later through the listener callbacks.
							loadFile(input.getText().toString());
						}
					})
			.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {
						// Cancel only dismisses the prompt: nothing is loaded and the fragment
						// stays open with an empty document view.
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
	}
}
