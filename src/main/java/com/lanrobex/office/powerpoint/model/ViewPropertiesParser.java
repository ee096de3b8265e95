/*
 * Holds view settings: the last view name and a show-comments flag, read from attributes with
 * defaults, plus up to eight view-related children. These are normal, slide, outline, notes text,
 * sorter and notes view properties, grid spacing and an extension list. createChild builds the
 * matching object, stores it in its field and returns it, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ViewPropertiesParser extends ElementNode {

	/**
	 * lastView is kept as raw text and is never checked against a fixed set of names.
	 */
	public String lastView;
	public boolean showComments;

	public NormalViewProperties normalView;
	public SlideViewProperties slideView;
	public OutlineViewProperties outlineView;
	public NotesTextViewProperties notesTextView;
	public SlideSorterViewProperties sorterView;
	public NotesViewProperties notesView;
	public PositiveSize2D gridSpacing;
	public ExtensionList extLst;

	public ViewPropertiesParser() {
		super();
		// These defaults hold until readAttributes finds the attribute: lastView is "sldView" and
		// showComments is true.
		lastView = "sldView";
		showComments = true;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("lastView")) != null) {
			lastView = new String(value);
		}
		if ((value = attrs.getValue("showComments")) != null) {
			// Any present value other than "true" (in any letter case) or "1" turns showComments
			// off. For example, "0" sets it to false.
			showComments = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// Element names ending in "ViewPr" fill fields without that suffix, such as normalViewPr
		// filling normalView. A repeated name replaces that field's earlier object.
		if ("normalViewPr".equals(name)) {
			normalView = new NormalViewProperties();
			child = normalView;
		} else if ("slideViewPr".equals(name)) {
			slideView = new SlideViewProperties();
			child = slideView;
		} else if ("outlineViewPr".equals(name)) {
			outlineView = new OutlineViewProperties();
			child = outlineView;
		} else if ("notesTextViewPr".equals(name)) {
			notesTextView = new NotesTextViewProperties();
			child = notesTextView;
		} else if ("sorterViewPr".equals(name)) {
			sorterView = new SlideSorterViewProperties();
			child = sorterView;
		} else if ("notesViewPr".equals(name)) {
			notesView = new NotesViewProperties();
			child = notesView;
		} else if ("gridSpacing".equals(name)) {
			gridSpacing = new PositiveSize2D();
			child = gridSpacing;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			child = extLst;
		} else
			throw new RuntimeException("Element 'CT_ViewProperties' sholdn't have child element '" + name + "'!");
		// child is always assigned here, because every unmatched name throws first.
		return child;
	}

}
