package com.teltetix.ezdisplay.activity;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teltetix.ezdisplay.adapter.FileListAdapter;
import com.delta.qumicast.R;

import java.io.File;

/**
 * Lists one folder: a row to its parent, then the files and folders its acceptor takes, by name.
 * A tap on the parent row asks for the parent folder.
 */
public class FileListFragment extends ListFragment {

	public interface FileAcceptor {
		boolean accept(File file);
	}

	public interface FileSelectionListener {
		void onFileSelected(FileListFragment fragment, File file);
	}

	private FileAcceptor acceptor;
	private FileSelectionListener listener;
	private FileListAdapter.ThumbnailProvider thumbnailProvider;
	private FileListAdapter adapter;

	public static FileListFragment newInstance(File folder) {
		FileListFragment fragment = new FileListFragment();
		Bundle args = new Bundle();
		args.putString("com.teltetix.FileListFragment.path", folder.getAbsolutePath());
		fragment.setArguments(args);
		return fragment;
	}

	public void setFileAcceptor(FileAcceptor acceptor) {
		this.acceptor = acceptor;
	}

	public void setFileSelectionListener(FileSelectionListener listener) {
		this.listener = listener;
	}

	public void setThumbnailProvider(FileListAdapter.ThumbnailProvider thumbnailProvider) {
		this.thumbnailProvider = thumbnailProvider;
	}

	public File getFolder() {
		return new File(getArguments().getString("com.teltetix.FileListFragment.path"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.file_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new FileListAdapter(getActivity(), R.layout.file_list_item, R.id.text1);
		adapter.setThumbnailProvider(thumbnailProvider);
		adapter.setShowParentEntry(getFolder().getParentFile() != null);
		File[] files = getFolder().listFiles();
		if (files != null) {
			for (File file : files) {
				if (acceptor == null || acceptor.accept(file)) {
					adapter.add(file);
				}
			}
		}
		adapter.notifyDataSetChanged();
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		File file = adapter.getFileAt(position);
		if (file == null) {
			file = getFolder().getParentFile();
		}
		if (file != null && listener != null) {
			listener.onFileSelected(this, file);
		}
	}
}
