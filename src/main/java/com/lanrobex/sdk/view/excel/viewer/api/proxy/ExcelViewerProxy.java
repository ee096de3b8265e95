/*
 * Builds the workbook view from code loaded at run time. The constructor installs a bundled
 * excel.jar into the app's files directory and loads it through a DexClassLoader whose parent is
 * the app's class loader. It then creates the TableView class from that jar by reflection, through
 * its Context constructor. Callers read the result through getExcelView.
 */
package com.lanrobex.sdk.view.excel.viewer.api.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanrobex.office.loader.DexInstaller;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookView;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ExcelViewerProxy {

	private WorkBookView excelView;

	public ExcelViewerProxy(Activity context) {
		try {
			DexInstaller.install(context, "excel.jar", "excel");
		} catch (PackageManager.NameNotFoundException e) {
			// A failed install only shows a toast, and loading then goes on with whatever file is
			// already there.
			Toast.makeText(context, "dex validation failed", Toast.LENGTH_SHORT)
					.show();
		}

		File dexFile = new File(context.getFilesDir(), "excel.jar");

		// Optimized output goes to the jar's own directory, and no native library path is given.
		DexClassLoader dexClassLoader = new DexClassLoader(
				dexFile.getAbsolutePath(), dexFile.getParent(), null,
				context.getClassLoader());

		try {
			Class<?> tableViewClass = dexClassLoader
					.loadClass("com.lanrobex.sdk.view.excel.view.TableView");

			Constructor<?> viewConstructor = tableViewClass
					.getConstructor(Context.class);

			excelView = (WorkBookView) viewConstructor.newInstance(context);
		} catch (ClassNotFoundException e) {
			throw new ProxyException(e);
		} catch (IllegalArgumentException e) {
			throw new ProxyException(e);
		} catch (InstantiationException e) {
			throw new ProxyException(e);
		} catch (IllegalAccessException e) {
			throw new ProxyException(e);
		} catch (InvocationTargetException e) {
			throw new ProxyException(e);
		} catch (NoSuchMethodException e) {
			throw new ProxyException(e);
		}

	}

	public WorkBookView getExcelView() {
		return excelView;
	}
}
