package com.lanrobex.office.powerpoint.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Path of a shape geometry, made of path commands
 */
public class Path2 {
	/**
	 * Null means the path has no own coordinate size; callers must handle null before unboxing.
	 */
	private Double width;
	private Double height;
	private FillMode fill = FillMode.Norm;
	private boolean stroke = true;
	private boolean extrusionOk = false;
	/**
	 * Commands run in insertion order, so their order defines the drawn outline.
	 */
	private List<PathCommand> commands = new ArrayList<>();

	/**
	 * Enumeration specifying the fill behaviour for this path.
	 */
	public enum FillMode {
		/**
		 * No fill.
		 */
		None,
		/**
		 * Normal fill (default value).
		 */
		Norm,
		/**
		 * Lightened fill.
		 */
		Lighten,
		/**
		 * Less lightened fill.
		 */
		LightenLess,
		/**
		 * Darkened fill.
		 */
		Darken,
		/**
		 * Less darkened fill.
		 */
		DarkenLess
	}

	/**
	 * Adds Path command
	 */
	public void addCommand(PathCommand cmd) {
		// Null and duplicate commands are accepted and kept in order.
		commands.add(cmd);
	}

	/**
	 * Returns the live list, not a copy, so changes by callers alter this path directly.
	 */
	public List<PathCommand> getCommands() {
		return commands;
	}

	/**
	 * @return the width of the path coordinate system, or null if not set
	 */
	public Double getWidth() {
		return width;
	}

	/**
	 * Sets width
	 */
	public void setWidth(Double width) {
		this.width = width;
	}

	/**
	 * @return the height of the path coordinate system, or null if not set
	 */
	public Double getHeight() {
		return height;
	}

	/**
	 * Sets height
	 */
	public void setHeight(Double height) {
		this.height = height;
	}

	/**
	 * @return the fill behaviour; Norm if not set
	 */
	public FillMode getFill() {
		return fill;
	}

	/**
	 * Sets fill
	 */
	public void setFill(FillMode fill) {
		// A null argument is stored as is, so getFill can then return null instead of Norm.
		this.fill = fill;
	}

	/**
	 * @return whether the path is stroked; true if not set
	 */
	public boolean isStroke() {
		return stroke;
	}

	/**
	 * Sets stroke
	 */
	public void setStroke(boolean stroke) {
		this.stroke = stroke;
	}

	/**
	 * @return whether the path may be extruded; false if not set
	 */
	public boolean isExtrusionOk() {
		return extrusionOk;
	}

	/**
	 * Sets extrusion OK attribute
	 */
	public void setExtrusionOk(boolean extrusionOk) {
		this.extrusionOk = extrusionOk;
	}

	@Override
	public String toString() {
		return "Path [width=" + width + ", height=" + height + ", fill=" + fill
				+ ", stroke=" + stroke + ", extrusionOk=" + extrusionOk
				+ ", cmds=" + commands + "]";
	}

}
