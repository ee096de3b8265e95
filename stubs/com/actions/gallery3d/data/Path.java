// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the name of a media object, such as /local/image/12.
package com.actions.gallery3d.data;

public class Path {
	private final String path;

	public Path(String path) {
		this.path = path;
	}

	public static Path fromString(String path) {
		return new Path(path);
	}

	public String[] split() {
		return path.substring(1).split("/");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Path && ((Path) o).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
