/*
 * Gathers the row properties of a trPr element into a DefaultTableProperties. The handlers map
 * routes each child name to a handler that calls back into this class or into a nested boolean
 * listener. enterElement creates trProps, the callbacks fill it, and exitElement runs the
 * container's own exit step and then hands trProps to the owner.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.paragraph.JustificationElement;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.TextFlags;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class TrPropertiesHandler extends ContainerElement implements CnfStyleHandler.CnfStyleListener, TrHeightHandler.TrHeightListener,
	WidthHandler.WidthListener, DelElement.DelListener, JustificationElement.JustificationListener {
	public interface TrPropertiesListener {
		void setTrProperties(DefaultTableProperties properties_);
	}
	protected DefaultTableProperties trProps;
	/**
	 * Left null when the constructor gets a null listener.
	 */
	protected WeakReference<TrPropertiesListener> ownerRef;

	public TrPropertiesHandler(TrPropertiesListener rowProps) {
		super("trPr");
		if (rowProps!=null) {
			ownerRef=new WeakReference<TrPropertiesListener>(rowProps);
		}
		// Keyed by child element name; each entry writes one property id of trProps.
		handlers=new HashMap<>();
		handlers.put("cnfStyle",new CnfStyleHandler(this));
		// cantSplit is stored at 1100, trHeight at 1102 and 1103, tblHeader and hidden under the
		// ID_1105_VALUE and ID_1104_VALUE constants.
		handlers.put("cantSplit",new BooleanHandler("cantSplit",new CantSplitListener(this)));
		handlers.put("trHeight",new TrHeightHandler(this));
		handlers.put("tblHeader",new BooleanHandler("tblHeader",new TblHeaderListener(this)));
		// Only tblCellSpacing reports to this class's setWidth, so the width always goes under
		// ID_1107_VALUE.
		handlers.put("tblCellSpacing", new WidthHandler(this,"tblCellSpacing"));
		handlers.put("jc",new JustificationElement(this));
		handlers.put("hidden",new BooleanHandler("hidden",new HiddenListener(this)));
		// A del child only ever sets the ID_1109_VALUE flag to true.
		handlers.put("del",new DelElement(this));
	}
	static class CantSplitListener extends OwnerHandler<TrPropertiesHandler> implements BooleanHandler.BooleanCallback {
		public CantSplitListener(TrPropertiesHandler owner) {
			super(owner);
		}
		@Override
		public void onValue(BooleanProperty value)	throws ParseException2 {
			owner.get().trProps.setProperty(1100,BooleanValue.valueOf(value.getValue()));
		}
	}
	static class TblHeaderListener extends OwnerHandler<TrPropertiesHandler> implements BooleanHandler.BooleanCallback{
		public TblHeaderListener(TrPropertiesHandler owner) {
			super(owner);
		}
		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().trProps.setProperty(DefaultTableProperties.ID_1105_VALUE, BooleanValue.valueOf(value.getValue()));
		}
	}
	@Override
	protected void exitElement(XmlContentHandler parser)  throws ParseException2 {
		super.exitElement(parser);
		// trProps is handed over only after the container's own exit step has run.
		ownerRef.get().setTrProperties(trProps);
	}
	static class HiddenListener extends OwnerHandler<TrPropertiesHandler> implements BooleanHandler.BooleanCallback {
		public HiddenListener(TrPropertiesHandler owner) {
			super(owner);
		}
		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().trProps.setProperty(DefaultTableProperties.ID_1104_VALUE, BooleanValue.valueOf(value.getValue()));
		}
	}
	@Override
	public void setCnfStyle(int type) {
		// The cnfStyle bits are wrapped as TextFlags at id 1101.
		trProps.setProperty(1101, TextFlags.fromValue(type));
	}
	@Override
	public void onDelete() {
		trProps.setProperty(DefaultTableProperties.ID_1109_VALUE, BooleanValue.TRUE_VALUE);
	}
	@Override
	public void setJustification(IntValue w) {
		trProps.setProperty(DefaultTableProperties.ID_1108_VALUE, w);
	}
	@Override
	public void setHeight(IntValue i) {
		trProps.setProperty(1102, i);
	}
	@Override
	public void setHeightRule(IntValue i) {
		trProps.setProperty(1103, i);
	}
	@Override
	public void setWidth(WidthValue width, String tag) {
		trProps.setProperty(DefaultTableProperties.ID_1107_VALUE, width);
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		// A new trProps for each trPr, so values from one row do not reach the next.
		trProps=new DefaultTableProperties();
	}

}
