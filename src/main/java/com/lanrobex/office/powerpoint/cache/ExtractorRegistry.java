/*
 * Maps lower-cased file extensions to Extractor subclasses and builds an extractor for a given
 * file by reflection. The registrations come from Extractor's static block, which the static
 * initializer here forces to run. createExtractor returns null when no extractor applies.
 */
package com.lanrobex.office.powerpoint.cache;

import android.util.Log;

import com.lanrobex.office.powerpoint.source.FileExtensions;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtractorRegistry {

	private static ExtractorRegistry instance = new ExtractorRegistry();
	private static final Map<String, Class<? extends Extractor>> extractors = new ConcurrentHashMap<>();

	// Loading Extractor runs its static registrations, so the map above must already exist
	static {
		try {
			Class.forName(Extractor.class.getName());
		} catch (ClassNotFoundException e) {
			Log.e("Lanrobex",
					"Can not found Extractor class. Alternate your proguard configuration.",
					e);
		}
	}

	public static void register(String identifier,
			Class<? extends Extractor> extractorClass) {
		// Keys are lower-cased, and a second registration for the same extension replaces the
		// first.
		extractors.put(identifier.toLowerCase(), extractorClass);
	}

	public static ExtractorRegistry getInstance() {
		return instance;
	}

	private ExtractorRegistry() {
	}

	public Extractor createExtractor(File document) {
		String extension = FileExtensions.getExtension(document);

		if (extension != null) {
			extension = extension.toLowerCase();
			Class<? extends Extractor> extractorClass = extractors
					.get(extension);
			if (extractorClass != null) {
				try {
					Constructor<? extends Extractor> constructor = extractorClass
							.getConstructor(File.class);
					return constructor.newInstance(document);
				} catch (Exception e) {
					Log.e("Lanrobex",
							"Can not initialize class " + extractorClass.toString(),
							e);
				}
			}
		}
		// Reached when there is no extension, no mapping, or a constructor failure, which is only
		// logged.
		return null;
	}
}
