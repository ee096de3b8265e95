/*
 * Opens a package zip, reads its root relationships and finds the first slide-layout relationship.
 * It then loads that target part with SlideLayoutLoader and returns its root as a SlideLayout.
 * I/O, zip and XML parser failures propagate to the caller as checked exceptions.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.SlideLayoutParser;
import com.lanrobex.office.powerpoint.loader.RootRelsResolver;
import com.lanrobex.office.powerpoint.loader.SlideLayoutLoader;
import com.lanrobex.office.powerpoint.model.SlideLayout;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;

import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class SlideLayoutLocator {

	/**
	 * The type value is compared with equals, so it must match the relationship's type string
	 * exactly, including case.
	 */
	private static final String slideLayoutRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout";

	public SlideLayout readSlideLayout(ZipFile zip) throws ZipException, IOException, ParserConfigurationException,
			SAXException {

		// The loader is created before the loop, whether or not a matching relationship is found.
		RelationshipsParser props = (RelationshipsParser) new RootRelsResolver(zip).loadRootRelationships();
		SlideLayoutLoader loader = new SlideLayoutLoader(zip);
		SlideLayoutParser master = null;

		Iterator<Relationship> i = ((Relationships) props.getRoot()).relationships.iterator();

		while (i.hasNext()) {
			Relationship r = i.next();

			if (!slideLayoutRelType.equals(r.type))
				continue;

			// the first slide layout relationship is used
			master = (SlideLayoutParser) loader.loadPart(r.target);
			break;
		}

		// When no relationship of that type exists, master is still null here and null is returned.
		if (master == null)
			return null;
		return (SlideLayout) master.getRoot();
	}
}
