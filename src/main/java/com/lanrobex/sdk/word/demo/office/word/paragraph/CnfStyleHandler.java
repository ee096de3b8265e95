/*
 * Reads the val attribute of a cnfStyle element and reports it to a listener as an integer bit
 * mask.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class CnfStyleHandler extends Element2 
{

protected WeakReference<CnfStyleListener> owner;
public interface CnfStyleListener
{

public abstract void setCnfStyle(int flag);


}


public CnfStyleHandler(CnfStyleListener owner)
{
	super("cnfStyle");

	if(owner!=null)
		this.owner=new WeakReference<CnfStyleListener>(owner);

	return;
}


@Override
protected void exitElement(XmlContentHandler context)
throws ParseException2
{
	super.exitElement(context);

	return;
}


@Override
public void enterElement(String parentName,Attributes attributes,XmlContentHandler context)
throws ParseException2
{
	super.enterElement(parentName,attributes,context);
	int i=0;

	int n=0;

	String val=getAttribute(attributes,"val",context);
	// A missing or empty val reports 0. A non-empty value whose length is not exactly 12 reports
	// nothing.
	if((val!=null)&&(val.length()!=0))
		{if(val.length()==12)
			{i=0;
		// the 12-character string of '0'/'1' becomes a bit mask, first character highest
		while(i<12)
			{n<<=1;
		// For example "100000000001" gives 2048 + 1 = 2049. Any character other than '1' counts as
		// a 0 bit.
		if(val.charAt(i)=='1')
			n|=1;
		i++;
		}
		owner.get().setCnfStyle(n);
		}
	}
	else
	owner.get().setCnfStyle(0);return;
}


}
