/*
 * Wraps a part whose content is a PointElement, together with its ContentType; getContent and
 * getStream both return the element's node, so setDocumentStream must be called before either.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.drawingml.base.ContentType;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.PointElement;

import java.io.Serializable;

public class ReferenceCache extends Entity {

	private static final long serialVersionUID = 3862058115356296124L;

	private ContentType info;

	private PointElement documentStream;

	@Override
	public Serializable getContent() {
		return getStream();
	}

	public ReferenceCache(PartName pm) {
		super(pm);
	}

	public ElementNode getStream() {
		return documentStream.getNode();
	}

	public void setDocumentStream(PointElement stream) {
		documentStream = stream;
	}

	public ContentType getInfo() {
		return info;
	}

	public void setInfo(ContentType info) {
		this.info = info;
	}

}
