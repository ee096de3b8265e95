/*
 * Feeds the base video grid its two type lists. The glob patterns fill the base fragment's media
 * store query, and the shared extension filter picks which files show when a listed folder is
 * opened.
 */
package com.teltetix.iezvu.video;

import java.io.FileFilter;

public class AllVideoFragment extends BaseVideoFragment {
	
	private static final String[] videoExtensions = new String[]
		{".avi", ".divx", ".xvid", ".mp4", ".mov", ".vob", ".dat",
			".ts", ".m2ts", ".mts", ".mkv", ".rmvb", ".rm", ".mpeg", ".wmv", ".m4v",
			".3gp", ".flv", ".asf", ".mpg"};
	private static final ExtensionFileFilter extensionFilter = new ExtensionFileFilter(videoExtensions);
	/**
	 * Each entry binds to one of the nineteen LIKE placeholders in the base query, so this array
	 * must keep exactly nineteen entries.
	 */
	private final String[] globPatterns = new String[]
		{"%.avi", "%.divx", "%.xvid", "%.mp4", "%.mov", "%.vob", "%.dat",
			"%.ts", "%.m2ts", "%.mts", "%.mkv", "%.rmvb", "%.rm", "%.mpeg", "%.wmv", "%.m4v",
			"%.3gp", "%.flv", "%.asf"};
	
	public final static AllVideoFragment newInstance(){
		return new AllVideoFragment();
	}
	
	@Override
	protected String[] getGlobPatterns() {
		return globPatterns;
	}

	@Override
	protected FileFilter getFileFilter() {
		return extensionFilter;
	}

}
