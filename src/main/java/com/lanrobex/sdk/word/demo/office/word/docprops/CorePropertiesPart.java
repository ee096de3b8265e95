/*
 * Reads the core-properties part of a docx zip. openStream opens the entry named by
 * PartNames.corePropertiesName(), and getContent returns the CoreProperties processor built in the
 * constructor. getRootPart resolves namespace index -300.
 */
package com.lanrobex.sdk.word.demo.office.word.docprops;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class CorePropertiesPart extends XmlPart 
{

protected CoreProperties properties;

public CorePropertiesPart(ZipFile zip,DocumentRelations part,DocumentHandler document)
throws Exception
{
	super(zip,part);

	// Built once per part, so every parse of this part goes through the same processor and the
	// same document reference.
	properties=new CoreProperties(document);

	return;
}


@Override
public InputStream openStream()
throws Exception
{
	return(openEntry(PartNames.corePropertiesName()));
}


@Override
public ElementProcessor getContent()
{
	return(properties);
}


@Override
public Namespace getRootPart()
{
	return(findNamespaceByIndex(-300));
}


}
