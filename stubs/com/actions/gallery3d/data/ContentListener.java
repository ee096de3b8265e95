// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): told when the media a set holds has changed.
package com.actions.gallery3d.data;

public interface ContentListener {
	void onContentDirty();
}
