/*
 * Collects the ilvl and numId children of a numPr element and reports them together to a listener
 * when the element closes. enterElement resets both fields to 0. Each child rule sends the child's
 * integer through an IntegerHandler into a callback that writes it back into this handler's field.
 * exitElement then passes the pair on, so a child that is absent is reported as 0.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class NumberingPropertiesHandler extends ChoiceElement 
{

static class NumIdHandler extends OwnerHandler<NumberingPropertiesHandler> implements IntegerHandler.IntegerCallback
{

public NumIdHandler(NumberingPropertiesHandler owner)
{
	super(owner);

	return;
}


@Override
public void onValue(IntegerProperty value)
throws ParseException2
{
		// Writes into the owning handler's field so that exitElement can report it later.
		owner.get().numId=value.getValue();

	return;
}


}

protected WeakReference<NumberingListener> owner;

public interface NumberingListener
{

public abstract void setNumbering(int ilvl,int numId);


}

static class IlvlHandler extends OwnerHandler<NumberingPropertiesHandler> implements IntegerHandler.IntegerCallback
{

public IlvlHandler(NumberingPropertiesHandler owner)
{
	super(owner);

	return;
}


@Override
public void onValue(IntegerProperty value)
throws ParseException2
{
		owner.get().ilvl=value.getValue();

	return;
}


}

protected int ilvl;
protected int numId;
public NumberingPropertiesHandler(NumberingListener owner)
{
	super("numPr");

	if(owner!=null)
		this.owner=new WeakReference<NumberingListener>(owner);

	// Each rule names its child element and wraps an IntegerHandler whose callback stores the
	// value into this instance.
	rules=new ChildRule[]{new ExternalPart("ilvl",new IntegerHandler("ilvl",new IlvlHandler(this))),new ExternalPart("numId",new IntegerHandler("numId",new NumIdHandler(this)))};

	return;
}


@Override
public void exitElement(XmlContentHandler context)
{
	// Reporting is skipped when no listener was given or the listener has already been collected.
	if(owner!=null&&owner.get()!=null)
		owner.get().setNumbering(ilvl,numId);

	return;
}


@Override
public void enterElement(String name,Attributes attributes,XmlContentHandler context)
throws ParseException2
{
	super.enterElement(name,attributes,context);
	// Reset for each element so that values from an earlier numPr do not carry into one that lacks
	// a child.
	ilvl=0;

	numId=0;

	return;
}


}
