/*
 * Parses an anchor drawing element and reports its name, size, hidden flag and document id to a
 * listener when the element closes. The constructor hands this object to child handlers: Extent
 * calls back setSize, DocProperties calls back setId, and the graphic handler receives this object
 * too. enterElement reads the hidden attribute, the children fill in the remaining fields, and
 * exitElement passes everything on in one call.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape;

import com.lanrobex.sdk.word.demo.office.xml.drawing.graphic.BarPercentBlock;
import com.lanrobex.sdk.word.demo.office.xml.drawing.graphic.NameHandler.NameListener;
import com.lanrobex.sdk.word.demo.office.drawing.shape.DocProperties.IdListener;
import com.lanrobex.sdk.word.demo.office.drawing.shape.Extent.SizeListener;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.xml.AreaPercentBlock;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ContentElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Anchor extends ContentElement implements NameListener, IdListener, SizeListener
{
	public interface PositionListener
	{
		public void onAnchorChanged(String name, int width, int height, boolean hidden, int id);
	}
	
	/**
	 * Held weakly, so this parser does not keep the listener alive; the listener must stay
	 * reachable elsewhere until exitElement runs.
	 */
	protected WeakReference<PositionListener> listener;
	protected String name;
	protected int width, height;
	protected boolean hidden;
	protected int docId;
	
	public Anchor(PositionListener listener)
	{
		super(-1001, "anchor");
		assert(listener != null);
		this.listener = new WeakReference<PositionListener>(listener);
		// reset position
		hidden = false;
		name = null;
		// -1 marks that no extent child has supplied a size yet.
		width = -1;
		height = -1;
		// define children
		HashMap<String, ElementProcessor> wrapMap = new HashMap<String, ElementProcessor>();
		wrapMap.put("wrapNone",  null);
		wrapMap.put("wrapSquare",  null);
		wrapMap.put("wrapTight", null);
		wrapMap.put("wrapThrough", null);
		wrapMap.put("wrapTopAndBottom", null);
		AreaPercentBlock wrapSubHandler = new AreaPercentBlock(-1001, wrapMap);
		NamedElement simplePos = new NamedElement("simplePos", null, true);
		NamedElement positionH = new NamedElement("positionH", null, true);
		NamedElement positionV = new NamedElement("positionV", null, true);
		NamedElement extent = new NamedElement("extent", new Extent(this), true);
		NamedElement effectExtent = new NamedElement("effectExtent");
		ChildRule doc_pr = new NamedElement("docPr", new DocProperties(this), true);
		NamedElement cnv_graphic_frame = new NamedElement("cNvGraphicFramePr");
		ChildRule graphic = new ChildRule(-1000, "graphic", new BarPercentBlock(this), true);
		ChildRule[] tmp_children =
		{
			simplePos,
			positionH,
			positionV,
			extent,
			effectExtent,
			wrapSubHandler,
			doc_pr,
			cnv_graphic_frame,
			graphic,
		};
		// The base class receives the rules in this order; children built without a processor
		// carry no callback into this object.
		rules = tmp_children;
	}
	
	@Override
	public void handleElement(XmlContentHandler sender, String qname, Attributes attributes) throws SAXException
	{
		super.handleElement(sender, qname, attributes);
	}

	@Override
	protected void exitElement(XmlContentHandler sender) throws ParseException2
	{
		PositionListener tmp = listener.get();
		// Sends whatever the children set; if no extent was seen, width and height arrive as -1.
		tmp.onAnchorChanged(name, width, height, hidden, docId);
	}

	/**
	 * NameListener
	 */
	@Override
	public void setName(String value)
	{
		name = value;
	}

	/**
	 * IdListener
	 */
	@Override
	public void setId(int value)
	{
		docId = value;
	}
	
	/**
	 * SizeListener
	 */
	@Override
	public void setSize(int value_x, int value_y, XmlContentHandler sender)
	{
		width = value_x;
		height = value_y;
	}
	
	@Override
	public void enterElement(String qname, Attributes attributes, XmlContentHandler sender) throws ParseException2
	{
		super.enterElement(qname, attributes, sender);
		// read attributes pertaining to anchor element directly
		String hidden_str = getAttribute(attributes, "hidden", sender);
		if (hidden_str != null)
		{
			BooleanProperty tmp = new BooleanProperty();
			tmp.setFromString(hidden_str);
			hidden = tmp.getValue();
		}
	}
};
