/*
 * Feeds the base video grid its type lists. The glob patterns go into the media store query, and
 * the extension filter selects files when a folder is opened.
 */
package com.teltetix.iezvu.video;

import java.io.FileFilter;

public class MediaStoreVideoFragment extends BaseVideoFragment {
	
	private static final String[] videoExtensions = new String[]
		{".avi", ".divx", ".xvid", ".mp4", ".mov", ".vob", 
			".ts", ".m2ts", ".mts", ".mkv", ".rmvb", ".rm", ".mpeg", ".wmv", ".m4v",
			".3gp", ".flv", ".asf", ".mpg"};
	private static final ExtensionFileFilter extensionFilter = new ExtensionFileFilter(videoExtensions);
	/**
	 * Holds nineteen entries, one for each LIKE placeholder in the base query. The leading %
	 * matches any path prefix, so %.mkv selects rows whose path ends in .mkv.
	 */
	private final String[] globPatterns = new String[]
		{"%.avi", "%.divx", "%.xvid", "%.mp4", "%.mov", "%.vob", 
			"%.ts", "%.m2ts", "%.mts", "%.mkv", "%.rmvb", "%.rm", "%.mpeg", "%.wmv", "%.m4v",
			"%.3gp", "%.flv", "%.asf", "%.mpg"};
	
	public final static MediaStoreVideoFragment newInstance(){
		return new MediaStoreVideoFragment();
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
