package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.delta.qumicast.R;
import com.lanrobex.office.powerpoint.Capability;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PowerPoint presentation one slide at a time; a drag released past the slide's right
 * edge turns to the next slide, past its left edge to the previous one.
 */
public class PowerPointViewerFragment extends SketchableBaseFragment implements DocumentSessionStatusListener {

	private PresentationView presentationView;
	private DocumentSession session;
	private SlideShowNavigator navigator;
	private int slideNumber;

	@Override
	protected int getLayoutResId() {
		return R.layout.powerpoint_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		presentationView = (PresentationView) rootView.findViewById(R.id.powerpoint_view);
		// The view asks its slide request listener at the edges: isActive at the end, isReadOnly
		// at the start.
		presentationView.setSlideRequestListener(new Capability() {
			public boolean isActive() {
				return showSlide(slideNumber + 1);
			}

			public boolean isReadOnly() {
				return showSlide(slideNumber - 1);
			}

			public boolean supports(int feature) {
				return false;
			}
		});
		presentationView.enableAutoFixScreen();

		// Requires a file_path argument; a missing one makes new File throw.
		try {
			session = new DocumentSessionBuilder(new File(getArguments().getString("file_path")), getActivity())
					.setMessageProvider(new AndroidMessageProvider(getActivity()))
					.setFileStorageProvider(new AndroidFileStorageProvider(getActivity()))
					.setSystemColorProvider(new AndroidSystemColorProvider())
					.setSessionStatusListener(this).build();
			session.startSession();
		} catch (IOException e) {
			showErrorDialog(getActivity().getString(R.string.message_cannot_open_file));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (session != null) {
			session.endSession();
		}
		super.onDestroy();
	}

	/** Shows the slide with the given number, if the presentation has one; numbers start at the first slide number. */
	private boolean showSlide(int number) {
		SlideView slide = navigator == null ? null : navigator.navigateToSlide(presentationView.getGraphicsContext(), number);
		if (slide != null) {
			slideNumber = number;
			presentationView.setContentView(slide);
		}
		return slide != null;
	}

	@Override
	public void onSessionStarted() {
	}

	@Override
	public void onDocumentReady() {
		// The session reports from its worker thread; the user may have left the viewer before the
		// report or before the main thread runs it, and then there is nothing to show it in.
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isAdded()) {
					return;
				}
				navigator = new SlideShowNavigator(session.getPPTContext());
				showSlide(navigator.getFirstSlideNumber());
			}
		});
	}

	@Override
	public void onDocumentException(Exception e) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isAdded()) {
					return;
				}
				showErrorDialog(getActivity().getString(R.string.message_cannot_open_file));
			}
		});
	}

	@Override
	public void onSessionEnded() {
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
