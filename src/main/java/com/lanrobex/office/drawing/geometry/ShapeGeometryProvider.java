package com.lanrobex.office.drawing.geometry;

import android.graphics.Path;

import java.util.List;

/**
 * 
 * Provides the paths of a shape; defines the class named PathEntry.
 * 
 */
public interface ShapeGeometryProvider {

	/**
	 * 
	 * A path of a shape together with its type.
	 * 
	 * 
	 */
	public static class PathEntry {

		/**
		 * Indicate the PathEntry's type.
		 */
		private String type;
		/**
		 * Using for storing path data.
		 */
		private Path path;
		/*
		 * Fill and stroke flags.
		 */
		public static final String FILL_NONE = "nf";
		/**
		 * Type values for a PathEntry: "nf" no fill, "ns" no stroke, "fs" fill and stroke.
		 */
		public static final String FILL_NO_STROKE = "ns";
		public static final String FILL_AND_STROKE = "fs";

		/**
		 * The path is stored as given, not copied.
		 */
		public PathEntry(final String type, final Path p) {
			setType(type);
			setPath(p);
		}

		public String getType() {
			return type;
		}

		public void setType(final String type) {
			this.type = type;
		}

		public Path getPath() {
			return path;
		}

		public void setPath(final Path p) {
			this.path = p;
		}
	}

	/**
	 * Returns the shape's outline as a list of typed paths.
	 */
	List<PathEntry> getPathEntries();

}
