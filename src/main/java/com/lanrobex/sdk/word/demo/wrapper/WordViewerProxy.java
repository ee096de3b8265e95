/*
 * Creates a DocumentView at run time from a separately installed dex archive. The archive is
 * expected as word.jar in the app's files directory, is loaded with a DexClassLoader whose parent
 * is the app's class loader, and its view class is instantiated through its (Context,
 * AttributeSet) constructor with a null attribute set. Any failure in these steps surfaces as
 * ViewLoadException, so a successfully constructed proxy always holds a view.
 */
package com.lanrobex.sdk.word.demo.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.Toast;

import com.lanrobex.office.dex.DexInstaller;
import com.lanrobex.sdk.word.demo.api.DocumentView;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class WordViewerProxy {

	private DocumentView view;

	public
	WordViewerProxy (Activity ctx) {

		try {
			DexInstaller.installDex(ctx, "word.jar", "word");
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(ctx, "dex validation failed", Toast.LENGTH_SHORT).show();
			// A toast is shown before rethrowing, so a failed install is visible to the user and
			// also aborts construction.
			throw new ViewLoadException(e);
		}

		File apkDexFile = new File(ctx.getFilesDir(), "word.jar");
		// The jar's own directory also serves as the optimized-dex output directory, and no native
		// library path is given.
		DexClassLoader dexClassLoader = new DexClassLoader(
				apkDexFile.getAbsolutePath(), apkDexFile.getParent(), null, ctx.getClassLoader());
		Class viewClass;
		try {
			viewClass = dexClassLoader.loadClass("com.lanrobex.sdk.word.demo.view.OliveWordView");
			Constructor constructor = viewClass.getConstructor(Context.class, AttributeSet.class);
			Object object = constructor.newInstance(ctx, null);
			view = (DocumentView) object;

		} catch (ClassNotFoundException e) {
			// Each reflective failure becomes a ViewLoadException with no cause attached, unlike
			// the install failure above.
			throw new ViewLoadException();
		} catch (IllegalArgumentException e) {
			throw new ViewLoadException();
		} catch (InstantiationException e) {
			throw new ViewLoadException();
		} catch (IllegalAccessException e) {
			throw new ViewLoadException();
		} catch (InvocationTargetException e) {
			throw new ViewLoadException();
		} catch (NoSuchMethodException e) {
			throw new ViewLoadException();
		}

	}



	public DocumentView getWordView() {
		return view;
	}

}
