package com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The relationships of one part of a package: the targets by id, resolved against the part's
 * folder to entry names of the archive, and the parts they name by type (styles, settings).
 */
public class DocumentRelations {

	protected static final String TYPE_PREFIX = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	protected final HashMap<String, String> targets = new HashMap<String, String>();
	protected final HashMap<String, String> types = new HashMap<String, String>();
	protected final HashMap<String, Boolean> external = new HashMap<String, Boolean>();

	/**
	 * Reads the relationships of the part at partPath (e.g. word/document.xml reads
	 * word/_rels/document.xml.rels); a part without relationships has none.
	 */
	public DocumentRelations(ZipFile zip, String partPath) throws Exception {
		int slash = partPath.lastIndexOf('/');
		final String folder = partPath.substring(0, slash + 1);
		ZipEntry entry = zip.getEntry(folder + "_rels/" + partPath.substring(slash + 1) + ".rels");
		if (entry == null) {
			return;
		}
		InputStream in = zip.getInputStream(entry);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					if (qName.endsWith("Relationship")) {
						String id = attributes.getValue("Id");
						String target = attributes.getValue("Target");
						boolean isExternal = "External".equals(attributes.getValue("TargetMode"));
						if (!isExternal) {
							target = target.startsWith("/") ? target.substring(1) : folder + target;
						}
						targets.put(id, target);
						types.put(id, attributes.getValue("Type"));
						external.put(id, isExternal);
					}
				}
			});
		} finally {
			in.close();
		}
	}

	/** The target of a relationship: an entry name, or the URL of an external target. */
	public String getTarget(String id) {
		return targets.get(id);
	}

	public boolean isExternal(String id) {
		Boolean value = external.get(id);
		return value != null && value;
	}

	/** The entry name of the first part related with this type (the last segment of its URI). */
	public String getTargetOfType(String type) {
		for (String id : types.keySet()) {
			if ((TYPE_PREFIX + type).equals(types.get(id)) && !isExternal(id)) {
				return targets.get(id);
			}
		}
		return null;
	}

	public String getStylesTarget() {
		return getTargetOfType("styles");
	}

	public String getSettingsTarget() {
		return getTargetOfType("settings");
	}
}
