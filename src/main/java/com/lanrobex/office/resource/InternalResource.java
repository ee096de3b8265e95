/*
 * Static helpers that look up resources through this class, so names without a leading slash
 * resolve relative to its package.
 */
package com.lanrobex.office.resource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public final class InternalResource {
	private InternalResource() {

	}

	public static InputStream openResourceStream(String resource) {
		return InternalResource.class.getResourceAsStream(resource);
	}

	/**
	 * Returns null when the resource is not found; the path comes straight from the URL, so it
	 * names a real file only when the resource is not inside an archive.
	 */
	public static File getResourceFile(String resource) {
		URL url = InternalResource.class.getResource(resource);
		return url != null ? new File(url.getPath()) : null;
	}

}
