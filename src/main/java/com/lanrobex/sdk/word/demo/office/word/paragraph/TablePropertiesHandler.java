/*
 * Handles tblPr as tblPrEx handling plus two rules, tblStyle and bidiVisual, placed before the
 * inherited ones. The style is stored as a builder index at id 0 and bidiVisual at 1017.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;

public class TablePropertiesHandler extends TablePropertiesExHandler implements TableStyleHandler.TableStyleListener  {
	public TablePropertiesHandler(TablePropertiesListener owner, DocumentHandler docBuilder) {
		super("tblPr",owner,docBuilder);
		ChildRule[] newRules=new ChildRule[rules.length+2];
		newRules[0]=new ExternalPart("tblStyle",new TableStyleHandler(this));
		newRules[1]=new ExternalPart("bidiVisual",new BooleanHandler("bidiVisual", new BidiVisualListener(this)));
		// The inherited rules are copied after the two new ones, so the array grows by 2 and the
		// inherited rules keep their order.
		System.arraycopy(rules,0,newRules,2,rules.length);
		rules=newRules;
	}
	@Override
	public void setStyle(String val) {		
		// getCount resolves the style name; -1 means it was not found, and then id 0 stays unset.
		int count=parentRef.get().getCount(val);
		if (count==-1) return; // failed to find
		props.setProperty(0,IntValue.fromValue(count));
	}
	/**
	 * Stores the parsed bidiVisual boolean at id 1017 of the props being built.
	 */
	static class BidiVisualListener extends OwnerHandler<TablePropertiesHandler> implements BooleanHandler.BooleanCallback {
		public BidiVisualListener(TablePropertiesHandler owner) {
			super(owner);
		}
		@Override
		public void onValue(BooleanProperty value) throws ParseException2 {
			owner.get().props.setProperty(1017,BooleanValue.valueOf(value.getValue()));
		}
	}
}
