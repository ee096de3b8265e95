package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.pair.BytePair;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * The document element represents the <w:document> element.
 * It reads the document background and body, and registers the namespaces of the document.
 */
public class DocumentElement extends ChoiceElement {
	protected WeakReference<DocumentHandler> document;

	public DocumentElement(DocumentHandler document) {
		super("document");
		
		// With a null document handler, no child rules are set, so neither background nor body is
		// parsed.
		if(document != null) {
			this.document = new WeakReference<DocumentHandler>(document);

			rules = new ChildRule[] {
				new ExternalPart("background", new DrawingHandler(document)), //Create a DrawingHandler to handle the background element of the main document
				new ExternalPart("body", new BodyElement(document)) //Create a new BodyElement which will handle the main text flow
			};
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		
		// Namespaces declared on the root are registered at level 0 before the default namespace
		// is derived.
		document.get().addNamespaces(0, XmlContentHandler.parseNamespaces(attributes));
		

               BytePair defaultNS;
                String nsStr = handler.findNamespaceByIndex(-1).getPrefix();
                
                // The prefix string ends with a one-character separator, which is dropped. An
                // empty prefix registers an empty byte array against the WordprocessingML main
                // URI.
                if (nsStr != null && nsStr.length() > 0) {
                	// The prefix without its trailing separator character.
                	byte[] prefix = nsStr.substring(0, nsStr.length() - 1).getBytes();
                	byte[] uriBytes = "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes();
                	defaultNS = new BytePair(prefix, uriBytes);
                } else {
                    byte[] space = "".getBytes();
                    byte[] uriBytes = "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes();
                    defaultNS = new BytePair( space , uriBytes);
                }
                document.get().addDefaultNamespace(0, defaultNS);            	
	}
}
