/*
 * Routes the title, subject, description and creator children of a coreProperties element to
 * handlers that pass each element's text to the document handler through applyStyle, each under
 * its own numeric key. The constructor builds a name-to-handler map and registers it under
 * namespace index -4, but only when a document is given. Each handler holds a weak reference to
 * its CoreProperties, which holds a weak reference to the document, so both must still be
 * reachable when text arrives.
 */
package com.lanrobex.sdk.word.demo.office.word.docprops;

import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.TextElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CoreProperties extends Element2 
{

protected WeakReference<DocumentHandler> document;

static class TitleProperty extends PropertyBase
{

public TitleProperty(CoreProperties owner)
{
	super(-4,"title",owner);

	return;
}


@Override
protected void handleText(String value,XmlContentHandler context)
{
	// Title text is stored under key 600; subject uses 601.
	owner.get().document.get().applyStyle(600,new StringValue(value));

	return;
}


}


static class SubjectProperty extends PropertyBase
{

public SubjectProperty(CoreProperties owner)
{
	super(-4,"subject",owner);

	return;
}


@Override
protected void handleText(String value,XmlContentHandler context)
{
	owner.get().document.get().applyStyle(601,new StringValue(value));

	return;
}


}


static class DescriptionProperty extends PropertyBase
{

public DescriptionProperty(CoreProperties owner)
{
	super(-4,"description",owner);

	return;
}


@Override
protected void handleText(String value,XmlContentHandler context)
{
	owner.get().document.get().applyStyle(603,new StringValue(value));

	return;
}


}


static class CreatorProperty extends PropertyBase
{

public CreatorProperty(CoreProperties owner)
{
	super(-4,"creator",owner);

	return;
}


@Override
protected void handleText(String value,XmlContentHandler context)
{
	// Creator uses 602 and description 603, so the keys do not follow the order in which the
	// classes appear.
	owner.get().document.get().applyStyle(602,new StringValue(value));

	return;
}


}


private abstract static class PropertyBase extends TextElement
{

WeakReference<CoreProperties> owner;

public PropertyBase(int namespace,String name,CoreProperties owner)
{
	super(namespace,name);

	// CoreProperties always passes itself here, so every handler it creates has its owner set.
	if(owner!=null)
		this.owner=new WeakReference<CoreProperties>(owner);

	return;
}


}


public CoreProperties(DocumentHandler document)
{
	super("coreProperties");

	// With a null document no child map is registered, so none of the four elements gets a
	// handler.
	if(document!=null)
		{this.document=new WeakReference<DocumentHandler>(document);

					{HashMap<String,ElementProcessor> partToChildHandlerMap=new HashMap<String,ElementProcessor>();
		partToChildHandlerMap.put("subject",new SubjectProperty(this));
		partToChildHandlerMap.put("description",new DescriptionProperty(this));
		partToChildHandlerMap.put("title",new TitleProperty(this));
		partToChildHandlerMap.put("creator",new CreatorProperty(this));

	// The key -4 matches the namespace index each PropertyBase passes to TextElement.
	mappings.put(-4,partToChildHandlerMap);
		}

	}

	return;
}


}
