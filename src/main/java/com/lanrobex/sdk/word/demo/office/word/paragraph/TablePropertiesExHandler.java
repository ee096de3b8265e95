/*
 * Collects table-level properties from tblPrEx, or from the tag a subclass passes, into a
 * DefaultCharacterProperties keyed by numeric ids. enterElement creates a fresh props, the child
 * rules route each known child to a handler, and that handler calls back into this class or into
 * one of three nested listeners. exitElement hands props to the owner, so the callbacks only work
 * between enter and exit.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.paragraph.JustificationElement;

import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TablePropertiesExHandler extends ChoiceElement implements ShadingParser.ShadingListener, TableLayoutHandler.TableLayoutListener, WidthHandler.WidthListener, BorderElement.BorderListener, JustificationElement.JustificationListener {
	public interface TablePropertiesListener {
		void setProperties(DefaultCharacterProperties properties_);
	}
	protected DefaultCharacterProperties props;
	protected WeakReference<TablePropertiesListener> ownerRef;
	protected WeakReference<DocumentHandler> parentRef;
	/**
	 * WidthHandler always calls setWidth, so separate listeners tell widths apart: tblW via this
	 * class goes to 1000, tblCellSpacing 1001, tblInd 1002, tblCellMar sides 1003 to 1006.
	 */
	protected CellSpacingListener cellSpacingListener;
	protected BorderListener borderListener;
	protected IndentListener indentListener;

	public TablePropertiesExHandler(TablePropertiesListener owner, DocumentHandler parent) {
		this("tblPrEx",owner,parent);
		assert (owner!=null);
	}
	/**
	 * With a null owner no rules are built and ownerRef stays null. With a non-null owner the
	 * rules call parentRef.get().getTheme(), so parent must then be non-null.
	 */
	public TablePropertiesExHandler(String tag_, TablePropertiesListener owner, DocumentHandler parent) {
		super(tag_);
		if (owner!=null) {
			ownerRef=new WeakReference<TablePropertiesListener>(owner);
			if (parent!=null)
				parentRef=new WeakReference<DocumentHandler>(parent);
			cellSpacingListener=new CellSpacingListener(this);
			indentListener=new IndentListener(this);
			borderListener=new BorderListener(this);
			rules=new ChildRule[] {
					new ExternalPart("tblW", new WidthHandler(this)),
					new ExternalPart("jc", new JustificationElement(this)),
					new ExternalPart("tblCellSpacing", new WidthHandler(cellSpacingListener)),
					new ExternalPart("tblInd", new WidthHandler(indentListener)),
					new ExternalPart("tblBorders",new TableBordersParser(this,
							parentRef.get().getTheme())),
					new ExternalPart("shd", new ShadingParser(this,parentRef.get().getTheme())),
					new ExternalPart("tblLayout",new TableLayoutHandler(this)),
					new ExternalPart("tblCellMar", new BordersParser(borderListener,"tblCellMar")),
			};			 	
		}
	}
	@Override
	protected void exitElement(XmlContentHandler parser) throws ParseException2 {
		// Hands the props built since enterElement to the owner, such as TableHandler, which
		// passes them to the builder.
		ownerRef.get().setProperties(props);
	}
	@Override
	public void setBorder(String position, BorderValue borderProps) {
		// Maps a side name to an id: top 1007, bottom 1008, left 1009, right 1010, insideH 1011,
		// insideV 1012; other names are ignored.
		if (position.compareTo("top")==0) {
			props.setProperty(1007, borderProps);
		} else if (position.compareTo("bottom")==0) {
			props.setProperty(1008, borderProps);
		}
		if (position.compareTo("left")==0) {
			props.setProperty(1009,borderProps);
		}
		if (position.compareTo("right")==0) {
			props.setProperty(1010,borderProps);
		}
		if (position.compareTo("insideH")==0) {
			props.setProperty(1011,borderProps);
		}
		if (position.compareTo("insideV")==0)  {
			props.setProperty(1012,borderProps);
		}
	}
	@Override
	public void setJustification(IntValue w) {
		// The justification value is stored at id 1013.
		props.setProperty(1013, w);
	}
	@Override
	public void setPatternColor(ColorValue fill) {
		// The argument is stored at id 1014, the argument of setFillColor at 1015, and the pattern
		// at 1016.
		props.setProperty(1014, fill);
	}
	@Override
	public void setFillColor(ColorValue pattern) {
		props.setProperty(1015, pattern);
	}
	@Override
	public void setPattern(IntValue w) {
		props.setProperty(1016, w);
	}
	@Override
	public void setLayout(IntValue v) {
		// The layout value is stored at id 1018, so fixed becomes 1 and anything else 0.
		props.setProperty(1018, v);
	}
	@Override
	public void setWidth(WidthValue width, String tag) {
		props.setProperty(1000,width);
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		// A fresh props per element, so values from an earlier element do not carry over.
		props=new DefaultCharacterProperties();
	}
	static class CellSpacingListener extends OwnerHandler<TablePropertiesExHandler> implements WidthHandler.WidthListener {
		public CellSpacingListener(TablePropertiesExHandler owner) {
			super(owner);
		}

		@Override
		public void setWidth(WidthValue width, String tag) {
			owner.get().props.setProperty(1001, width);
		}
	}
	/**
	 * Maps the side name passed as type to ids 1003 to 1006; any other value throws
	 * AssertionError.
	 */
	static class BorderListener extends OwnerHandler<TablePropertiesExHandler> implements WidthHandler.WidthListener {
		public BorderListener(TablePropertiesExHandler owner) {
			super(owner);
		}
		@Override
		public void setWidth(WidthValue width, String type) {
			if (type.compareTo("top")==0) {
				owner.get().props.setProperty(1003,width);
			} else if (type.compareTo("bottom")==0) {
				owner.get().props.setProperty(1004,width);
			} else if (type.compareTo("left")==0) {
				owner.get().props.setProperty(1005,width);
			} else if (type.compareTo("right")==0) {
				owner.get().props.setProperty(1006,width);
			} else {
				throw new AssertionError();
			}
		}
	}
	/**
	 * The tblInd width is stored at id 1002, whatever type is passed.
	 */
	static class IndentListener extends OwnerHandler<TablePropertiesExHandler> implements WidthHandler.WidthListener {
		public IndentListener(TablePropertiesExHandler owner) {
			super(owner);
		}
		
		@Override
		public void setWidth(WidthValue width, String type) {
			owner.get().props.setProperty(1002, width);
		}
	}
}
