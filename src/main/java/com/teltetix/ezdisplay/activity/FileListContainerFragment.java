package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;

import com.teltetix.ezdisplay.adapter.FileListAdapter;

import java.io.File;

/**
 * A file browser in a container of the subclass's layout: first the storage roots, then one
 * list per folder on the back stack, so Back steps up again. The last folder opened is kept in
 * the subclass's preferences.
 */
public abstract class FileListContainerFragment extends Fragment implements
		FileListFragment.FileSelectionListener, StorageListFragment.OnFileSelectedListener,
		FileListAdapter.ThumbnailProvider, Dismissable {

	/**
	 * Tells whether a list with this name belongs to the browser.
	 */
	public interface PathFilter {
		boolean accept(String name);
	}

	private final PathFilter filter = new PathFilter() {
		@Override
		public boolean accept(String name) {
			return isAdded();
		}
	};

	/** The name of the preferences the last folder is kept in. */
	protected abstract String getPreferencesName();

	/** The container the lists are shown in. */
	protected int getContainerId() {
		return com.delta.qumicast.R.id.file_list_container;
	}

	protected void showStorageRoot() {
		StorageListFragment storages = new StorageListFragment();
		storages.setFilter(filter);
		storages.setListener(this);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(getContainerId(), storages);
		ft.commit();
	}

	/**
	 * A folder opens as a new list on the back stack; a file is left to the subclass.
	 */
	@Override
	public void onFileSelected(FileListFragment fragment, File file) {
		if (file.isDirectory()) {
			showFolder(file);
		}
	}

	@Override
	public void onFileSelected(StorageListFragment fragment, File file) {
		showFolder(file);
	}

	private void showFolder(File folder) {
		getActivity().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).edit()
				.putString("last_folder", folder.getAbsolutePath()).apply();
		FileListFragment list = FileListFragment.newInstance(folder);
		if (this instanceof FileListFragment.FileAcceptor) {
			list.setFileAcceptor((FileListFragment.FileAcceptor) this);
		}
		list.setFileSelectionListener(this);
		list.setThumbnailProvider(this);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(getContainerId(), list);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Back first steps up the folders opened here.
	 */
	@Override
	public boolean canDismiss() {
		FragmentManager fm = getFragmentManager();
		if (fm != null && fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
			return true;
		}
		return false;
	}
}
