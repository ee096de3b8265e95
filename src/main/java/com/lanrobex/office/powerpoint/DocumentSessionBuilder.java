/*
 * Collects what a DocumentSession needs into one PPTContext: the file, the Android context, a
 * message provider, file storage, a font manager and a color provider. The setters return the
 * builder, so calls can be chained. build checks that every provider is set and that the file
 * exists, then creates the session and attaches the optional status listener.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.office.StorageHost;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidTypefaceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DocumentSessionBuilder {

	protected PPTContext context;

	/**
	 * 
	 * 
	 * @param file
	 *            要打开的文档文件
	 * @param context
	 *            Android application context
	 */
	public DocumentSessionBuilder(File file, Context context) {
		Preconditions.checkNotNull(file);
		Preconditions.checkNotNull(context);
		// Null arguments fail here with NullPointerException from Preconditions.
		this.context = new PPTContext(file, context);
	}

	/**
	 * Set language support
	 * 
	 * @param message
	 *            must not {@code null}
	 * @return this
	 */
	public DocumentSessionBuilder setMessageProvider(IMessageProvider message) {
		context.setMessageProvider(message);
		return this;
	}

	/**
	 * Set the storage used for temporary files and fonts
	 * 
	 * @param storage
	 *            must not {@code null}
	 * @return this
	 */
	public DocumentSessionBuilder setFileStorageProvider(StorageHost storage) {
		// One storage backs both the temp-file manager and the typeface provider, which are
		// created together here.
		context.setFileStorage(new TempFileManager(storage));
		context.setFontManager(new AndroidTypefaceProvider(storage));
		return this;
	}

	public DocumentSessionBuilder setSystemColorProvider(ISystemColorProvider color) {
		context.setColorProvider(color);
		return this;
	}

	public DocumentSessionBuilder setSessionStatusListener(DocumentSessionStatusListener l) {
		// May be left null; DocumentSession checks for null before each callback.
		this.statusListener = l;
		return this;
	}

	private DocumentSessionStatusListener statusListener;
	
	public DocumentSession build() throws IOException {
		File file = context.getFile();
		Preconditions.checkNotNull(file);
		// Any provider left unset fails here with NullPointerException, before the file is
		// checked.
		Preconditions.checkNotNull(context.getMessageProvider());
		Preconditions.checkNotNull(context.getFileStorage());
		Preconditions.checkNotNull(context.getFontManager());
		Preconditions.checkNotNull(context.getColorProvider());
		if (!file.exists()) {
			// The missing-file message comes from the message provider, id 101.
			throw new FileNotFoundException(context.getMessageProvider().getMessage(101));
		}
		if (file.canRead()) {
			file.canWrite();
		}
		// Can still throw IOException when no extractor matches the file.
		DocumentSession session = new DocumentSession(context);
		session.sessionListener = statusListener;
		return session;
	}

}
