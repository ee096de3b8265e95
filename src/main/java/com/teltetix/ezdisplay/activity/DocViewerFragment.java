/*
 * Browses storage for Word, Excel, PowerPoint and PDF files and opens a chosen one in a matching
 * viewer fragment that replaces the container. A file can come from the arguments' content_uri,
 * from the system picker started by the choose_file menu item, or from a tap in the file list.
 * Each route goes through openFile, which picks the viewer by file suffix. Each viewer gets a copy
 * of the arguments plus the file path and the device info, and reports sketch events back here,
 * which are forwarded to an outside DocViewerListener. The standby image is sent to the device on
 * start and whenever a child fragment calls onFragment.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.adapter.FileListAdapter;
import com.teltetix.ezdisplay.helper.DocumentTypes;
import com.teltetix.ezdisplay.helper.FragmentCallbackHolder;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.util.AppUtils2;
import com.teltetix.iezvu.AppManager;
import com.delta.qumicast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocViewerFragment extends FileListContainerFragment
    implements FileListFragment.FileAcceptor,
    FileListFragment.FileSelectionListener,
    SketchFragment.SketchHost,
    FragmentCallbackHolder.FragmentListener {

	/**
	 * DocumentTypes' MIME types plus PDF, filled once when the class loads and shared by all
	 * instances.
	 */
	public static final List<String> supportedTypes = new ArrayList<>();
	static {
		supportedTypes.addAll(DocumentTypes.supportedTypes);
		supportedTypes.add("application/pdf");
	}


    /**
     * The viewer most recently opened; canDismiss asks it about its sketch panel.
     */
    private SketchableBaseFragment currentViewer;
	public interface DocViewerListener {
        void onSketchChanged(SketchView view);
        boolean canSketch();
        void onSketchClosed();
    }

    public interface ClosedListener {
        void onClosed();
    }

    private DocViewerListener listener;
    private ClosedListener closeListener;

    private boolean standByEnabled = true;

    public void setListener(DocViewerListener listener) {
        this.listener = listener;
    }

    public void setCloseListener(ClosedListener listener) {
        closeListener = listener;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layoutView = inflater
				.inflate(R.layout.doc_viewer, container, false);

		// A copy of the arguments, so reading from it leaves the fragment's own arguments
		// unchanged.
		Bundle args = new Bundle(getArguments());
        if (args.containsKey("content_uri")) {
            Uri uri = args.getParcelable("content_uri");
            String path = AppUtils2.getPath(getActivity(), uri);
            // A file opened from a URI is added to the back stack unless the arguments turn that
            // off.
            openFile(this, path, args.getBoolean("com.teltetix.DocViewerFragment.open_file_add_to_backstack", true));
        } else {
            showStorageRoot();
        }

        return layoutView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the picker started in onOptionsItemSelected; a cancelled pick is
		// ignored.
		if (0 == requestCode && Activity.RESULT_OK == resultCode) {
			Uri uri = data.getData();

			String path = AppUtils2.getPath(getActivity(), uri);

            openFile(this, path, true);
		}
	}

    private void openFile(Fragment fragment, String path, boolean addToBackStack) {
        // The player window is closed and the close listener is told before the suffix check, so
        // both happen even when no viewer matches.
        AppManager.getInstance().closePlayerWindow(getActivity());
        if (closeListener != null) closeListener.onClosed();
        // The suffix checks are case-sensitive: "Report.pdf" opens the PDF viewer, while
        // "REPORT.PDF" matches nothing and no viewer opens.
        if (path.endsWith(".doc") || path.endsWith(".docx")) {
            // word
            openWord(fragment, path, addToBackStack);
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            // excel
            openExcel(fragment, path, addToBackStack);
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx") || path.endsWith(".pps")) {
            // ppt
            openPowerPoint(fragment, path, addToBackStack);
        } else if (path.endsWith(".pdf")) {
            openPdf(fragment, path, addToBackStack);
        }
    }

	/**
	 * All four open methods follow the same steps. The transaction runs on the given fragment's
	 * manager, which is the file list fragment when the file was tapped there.
	 */
	private void openPowerPoint(Fragment fragment, String path, boolean addToBackStack) {
		PowerPointViewerFragment f = new PowerPointViewerFragment();
		Bundle b = new Bundle(getArguments());
		b.putString("file_path", path);
		b.putParcelable(
				"com.teltetix.DocViewerFragment.device_info",
				getDeviceInfo());
		f.setArguments(b);
        f.setListener(this);
        // This fragment receives both the sketch callbacks and the onFragment notifications, and
        // the notifications resend the standby image.
        f.setFragmentListener(this);

        currentViewer = f;

		FragmentTransaction ft = fragment.getFragmentManager()
				.beginTransaction();
		ft.replace(getContainerId(), f);
        // Without this entry, popping the back stack does not bring back the screen that the
        // viewer replaced.
        if (addToBackStack) ft.addToBackStack(null);
		ft.commit();
	}

	private void openWord(Fragment fragment, String path, boolean addToBackStack) {
		WordViewerFragment f = new WordViewerFragment();
		Bundle b = new Bundle(getArguments());
		b.putString("file_path", path);
		b.putParcelable(
				"com.teltetix.DocViewerFragment.device_info",
				getDeviceInfo());
		f.setArguments(b);
        f.setListener(this);
        f.setFragmentListener(this);

        currentViewer = f;

		FragmentTransaction ft = fragment.getFragmentManager()
				.beginTransaction();
		ft.replace(getContainerId(), f);
        if (addToBackStack) ft.addToBackStack(null);
		ft.commit();
	}

    private void openPdf(Fragment fragment, String path, boolean addToBackStack) {
		PdfViewerFragment f = new PdfViewerFragment();
		Bundle b = new Bundle(getArguments());
		b.putString("file_path", path);
		b.putParcelable(
				"com.teltetix.DocViewerFragment.device_info",
				getDeviceInfo());
		f.setArguments(b);
        f.setListener(this);
        f.setFragmentListener(this);

		currentViewer = f;

		FragmentTransaction ft = fragment.getFragmentManager()
				.beginTransaction();
		ft.replace(getContainerId(), f);
        if (addToBackStack) ft.addToBackStack(null);
		ft.commit();
	}



	private void openExcel(Fragment fragment, String path, boolean addToBackStack) {
		ExcelViewerFragment f = new ExcelViewerFragment();
		Bundle b = new Bundle(getArguments());
		b.putString("file_path", path);
		b.putParcelable(
				"com.teltetix.DocViewerFragment.device_info",
				getDeviceInfo());
		f.setArguments(b);
        f.setListener(this);
        f.setFragmentListener(this);

        currentViewer = f;

		FragmentTransaction ft = fragment.getFragmentManager()
				.beginTransaction();
		ft.replace(getContainerId(), f);
        if (addToBackStack) ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.doc_viewer, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		// The picker accepts any MIME type, and openFile's suffix check drops files that no viewer
		// opens.
		if (R.id.choose_file == item.getItemId()) {
			Intent chooseFile;
			Intent intent;
			chooseFile = new Intent();
			chooseFile.setType("*/*");
			chooseFile.setAction(Intent.ACTION_GET_CONTENT);
			intent = Intent.createChooser(chooseFile, null);
			startActivityForResult(intent, 0);
			result = true;
		}

		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		// send standby image
        showStandByImage();
	}

    @Override
    public void onFileSelected(FileListFragment fragment, File file) {
        if (file.isDirectory()) {
            // Directories are passed to the parent class; only plain files go to openFile.
            super.onFileSelected(fragment, file);
        } else {
            openFile(fragment, file.getAbsolutePath(), true);
        }
    }

    @Override
	public boolean accept(File file) {
		boolean result = false;
        if (!file.isHidden()) {
            if (file.isDirectory()) {
                result = true;
            } else {
                String name = file.getName();
                if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    result = true;
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    result = true;
                } else if (name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(".pps")) {
                    result = true;
                } else if (name.endsWith(".pdf")) {
                    result = true;
                }
            }
        }
		return result;
	}

	@Override
	protected String getPreferencesName() {
		return "com.teltetix.ezdisplay.activity.DocViewerFragment";
	}

	@Override
	public Drawable provideThumbnail(FileListAdapter adapter, File file) {
		// No thumbnails: every file gets null.
		return null;
	}

    /* implement FragmentCallbackHolder.FragmentListener */
    @Override
    public void onFragment(Fragment fragment) {
        showStandByImage();
    }

    private void showStandByImage() {
        if (standByEnabled) {
            Bundle args = getArguments();
            // The image is sent only when the arguments don't turn it off (it is on by default)
            // and carry a device.
            if (args.getBoolean("com.teltetix.remote.WifiDisplayFragment.wantsStandByImage", true) && args.getParcelable("com.teltetix.DocViewerFragment.device_info") != null) {
                // The starting image defaults to start_streaming_doc unless the arguments name
                // another, and StandByImageHelper then picks the final resource from it.
                int startingImageResId = args.getInt("starting_image_res_id", R.raw.start_streaming_doc);
                int stbImgId = StandByImageHelper.getStandByImageResId(args, startingImageResId);

                StandByImageHelper.sendStreamToDevice(StandByImageHelper.openStandByImage(getActivity(), stbImgId, "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID"), getDeviceInfo(), getActivity());
            }
        }
    }

    private DeviceInfo getDeviceInfo() {
        return (DeviceInfo) getArguments().getParcelable("com.teltetix.DocViewerFragment.device_info");
    }

    @Override
    public boolean canSketch() {
        // With no listener set, sketching is allowed.
        return listener != null ? listener.canSketch() : true;
    }

    @Override
    public void onSketchChanged(SketchView sketchView) {
        if (listener != null) listener.onSketchChanged(sketchView);
    }

    @Override
    public void onSketchClosed() {
        if (listener != null) listener.onSketchClosed();
    }

    @Override
    public boolean canDismiss() {
        // With a viewer open, this returns true only after collapsing an expanded sketch, and
        // false when the sketch is already collapsed; the parent class decides only when no viewer
        // has been opened.
        if (currentViewer != null) {
            if (currentViewer.isSketchExpanded()) {
                currentViewer.collapseSketch();
                return true;
            } else {
                return false;
            }
        } else {
            return super.canDismiss();
        }
    }

}
