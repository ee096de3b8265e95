/*
 * Groups two enums: zoom levels, and the kinds a placeholder can take.
 */
package com.lanrobex.office.powerpoint.common;

public class PlaceholderEnums {
	public enum ZoomLevel {
		Full,
		Half,
		Quarter
	}

	public enum PlaceholderType {
		None,
		Title,
		Body,
		CenteredTitle,
		Subtitle,
		DateTime,
		SlideNumber,
		Footer,
		Header,
		Object,
		Chart,
		Table,
		ClipArt,
		Diagram,
		Media,
		SlideImage,
		Picture
	}
}
