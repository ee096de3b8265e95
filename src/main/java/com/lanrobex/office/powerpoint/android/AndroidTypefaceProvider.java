/*
 * Resolves font names to Android typefaces, preferring built-in fonts that are copied from bundled
 * resources into the storage host's private directory and loaded from there. Construction deletes
 * any previously extracted font files and sets the version code to 1. As a result, fonts loaded
 * afterwards are always re-extracted. Loaded typefaces are cached by lowercased name, and names
 * not found in the cache fall back to a system typeface created by name.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Typeface;
import android.util.Log;

import com.lanrobex.office.FontProvider;
import com.lanrobex.office.StorageHost;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidTypefaceProvider implements FontProvider {

	/**
	 * Keyed by the lowercased built-in font name; only loadTypeface adds entries.
	 */
	private Map<String, Typeface> typefaces;

	private StorageHost fileStorage;

	public AndroidTypefaceProvider(StorageHost fileStorageProvider) {
		this.fileStorage = fileStorageProvider;
		typefaces = new HashMap<String, Typeface>(5);

		cleanFontFiles();
	}

	private void cleanFontFiles() {
		// The stored version code is read but not compared; font files are always removed
		fileStorage.getInternalFileVersionCode();
		
		Log.i("Lanrobex", "Clean font file.");
		// Each built-in font file is deleted whether or not it exists; deleting a missing file
		// just returns false.
		for (BuiltInFont font : BuiltInFont.values()) {
			File file = new File(fileStorage.getInternalFileDir(), font.getFileName());
			file.delete();
		}
		try {
			// A failed version write is only logged, so construction still succeeds.
			fileStorage.setInternalFileVersionCode(1);
		} catch (Exception e) {
			Log.w("Lanrobex", e);
		}
		
	}

	@Override
	public Typeface getTypeface(String name) {
		
		// Both lookup and storage lowercase with the default locale, so a font stored under "Foo"
		// as "foo" is found by getTypeface("FOO").
		Typeface ty = typefaces.get(name.toLowerCase());
		if (ty == null){
			// Unknown names are never cached, so each call creates a new system typeface.
			return Typeface.create(name, Typeface.NORMAL);
		}
		return ty;
	}

	public Typeface getInternalTypeface(BuiltInFont font) {
		return getTypeface(font.getName());
	}

	/**
	 * 加载内部字体
	 */
	@Override
	public void loadAllBuildInTypeface() {
		for (BuiltInFont font : BuiltInFont.values()) {
			loadBuildInTypeface(font);
		}
	}

	public void loadBuildInTypeface(BuiltInFont font) {
		File file = new File(fileStorage.getInternalFileDir(), font.getFileName());
		// A file that exists but cannot be read is deleted and re-extracted before loading.
		if (file.exists() && file.canRead()) {
			loadTypeface(font, file);
		} else {
			if (file.exists()){
				file.delete();
			}
			copyResourceToFile(font, file);
			// If the copy wrote nothing usable, loadTypeface catches and logs the failure, and the
			// font stays out of the cache.
			loadTypeface(font, file);
		}
	}

	private void copyResourceToFile(BuiltInFont font, File file) {
		// When no stream is returned, nothing is written and the file is not created.
		InputStream input = InternalResource.openResourceStream(font.getFileName());
		if (input != null) {
			try {
				OutputStream output = new FileOutputStream(file);
				// Copies in 1024-byte chunks until read returns -1.
				byte[] buffer = new byte[1024];
				int num = 0;
				while ((num = input.read(buffer)) != -1) {
					output.write(buffer, 0, num);
				}
				output.flush();
				output.close();
			} catch (Exception e) {
				Log.e("Lanrobex", "Unable to write ttf.", e);
			} finally {
				try {
					input.close();
				} catch (IOException e) {
					// Do Nothing
				}
			}
		}
	}

	private void loadTypeface(BuiltInFont font, File file) {
		try {
			Typeface tf = Typeface.createFromFile(file);
			// Stores the font under its lowercased name so that getTypeface can find it
			// case-insensitively.
			typefaces.put(font.getName().toLowerCase(Locale.getDefault()), tf);
		} catch (Exception e) {
			Log.e("Lanrobex", "Unable to load ttf.", e);
		}
	}

}
