/*
 * Handles an object element. On entry it attaches a parser listener and reads the original size
 * from dxaOrig and dyaOrig. Shape children go to a ShapeHandler, which reports the image id back
 * through onImageId. On exit it removes the listener and wraps the span between the listener's
 * position and read count in an UnknownData. It then gives the parent the image id, the scaled
 * size and that data.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class ShapeObjectHandler extends Element2 implements ImageDataHandler.ImageIdSink
{

protected WeakReference<XmlContentHandler.ParserListener> callback;
protected WeakReference<ContentSink> parent;
protected String imageId;
protected int origWidth;
protected int origHeight;
protected ShapeHandler shapeHandler;
public ShapeObjectHandler(ContentSink parent,XmlContentHandler.ParserListener callback)
{
	super("object");

	// -1 marks a size that the element did not give.
	origWidth=-1;

	origHeight=-1;

	if(callback!=null)
		this.callback=new WeakReference<XmlContentHandler.ParserListener>(callback);

	if(parent!=null)
		this.parent=new WeakReference<ContentSink>(parent);

	// A single ShapeHandler, created with this instance, is reused for every object this handler
	// processes.
	shapeHandler=new ShapeHandler(this);

	return;
}


@Override
public void handleElement(XmlContentHandler context,String localName,Attributes attributes)
throws SAXException
{
	// Only a shape in namespace index -5 goes to shapeHandler; any other child is handed to
	// context.startSubHandler.
	if(localName(localName,context.findNamespaceByIndex(-5)).compareTo("shape")==0)
	startChild(shapeHandler,context,localName,attributes);
	else
	context.startSubHandler();

	return;
}


@Override
protected void exitElement(XmlContentHandler context)
throws ParseException2
{
	super.exitElement(context);
	// The listener attached in enterElement is removed before its count and position are read.
	context.clearListener();
	UnknownData imageData;

	int start;

	int stop;

	try
	{stop=callback.get().readCount();
	start=((int)callback.get().getPosition());
	// If either size is missing, both are sent as -1. Otherwise a width of 1440 becomes 1440*635 =
	// 914400.
	imageData=new UnknownData(ElementTypes.thirdKind,start,stop-start);
	// original size is in twips; 635 EMUs per twip
	if((origWidth!=-1)&&(origHeight!=-1))
		parent.get().setAnchorPosition(imageId,origWidth*635,origHeight*635,imageData);
	else
		parent.get().setAnchorPosition(imageId,-1,-1,imageData);
}

catch(IOException io)
{throw(new ParseException2(io));}

return;
}


@Override
public void onImageId(String id)
{
	// Kept until exit and sent to the parent there. It is reset to null on each entry, so an
	// object with no image id reports null.
	imageId=id;

	return;
}


@Override
public void enterElement(String parentName,Attributes attributes,XmlContentHandler context)
throws ParseException2
{
	super.enterElement(parentName,attributes,context);

	// Attaching the callback as the context's listener lets exitElement read its position and
	// count afterwards.
	try
	{context.setListener(callback.get());
	}

	catch(IOException io)
	{throw(new ParseException2(io));}

	String origStr;

	// Reset on each entry so sizes from an earlier object do not leak into this one.
	origWidth=-1;

	origHeight=-1;

	imageId=null;

	origStr=getAttribute(attributes,"dxaOrig",context);
	if(origStr!=null)
		{IntegerProperty wv=new IntegerProperty();
	wv.setFromString(origStr);
	origWidth=wv.getValue().intValue();
	}

	else
	origWidth=-1;

	origStr=getAttribute(attributes,"dyaOrig",context);
	if(origStr!=null)
		{IntegerProperty wv=new IntegerProperty();
	wv.setFromString(origStr);
	origHeight=wv.getValue().intValue();
	}

	else
	origHeight=-1;return;
}


}
