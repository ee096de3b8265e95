// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): anything the data manager names with a Path.
package com.actions.gallery3d.data;

public abstract class MediaObject {
	protected final Path path;

	protected MediaObject(Path path) {
		this.path = path;
	}

	public Path getPath() {
		return path;
	}
}
