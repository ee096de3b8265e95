package com.lanrobex.office.powerpoint.model.document;

/**
 * A slide layout as the presentation model names it.
 */
public class SlideLayout {

	/**
	 * The predefined layout types of a slide layout (ST_SlideLayoutType).
	 */
	public enum LayoutType {
		Blank,
		Chart,
		CharAndText,
		ClipArtAndText,
		ClipArtAndVerticalText,
		Custom,
		Diagram,
		FourObjects,
		MediaAndText,
		TitleAndObject,
		ObjectAndTwoObject,
		ObjectAndText,
		Object,
		ObjectOverText,
		TitleAndObjectAndCaption,
		PictureAndCaption,
		SectionHeader,
		Table,
		Title,
		TitleOnly,
		TwoColumnText,
		TwoObjects,
		TwoObjectsAndObject,
		TwoObjectsAndText,
		TwoObjectsOverText,
		TwoTextAndTwoObjects,
		Text,
		TextAndChar,
		TextAndClipArt,
		TextAndMedia,
		TextAndObject,
		TextAndTwoObjects,
		TextOverObject,
		VerticalTitleAndText,
		VerticalTitleAndTextOverChart,
		VerticalText;
	}
}
