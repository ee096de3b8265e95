/*
 * Declares what a host calls to drive a workbook display: opening a file, switching sheets,
 * scrolling, zooming, and laying out and rendering print pages.
 */
package com.lanrobex.sdk.view.excel.viewer.api;

import android.graphics.Canvas;

import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;
import com.lanrobex.sdk.view.excel.viewer.api.event.PrintProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface WorkBookViewController {
	
	void setPassword(String password);

	/**
	 * 跳到指定的sheet，传入sheet的index
	 */
	void changeSheet(int sheetIndex);

	/**
	 * 获取所有sheet的名称
	 */
	ArrayList<String> getSheetsName();

	/**
	 * 滚动
	 */
	void scrollBy(int x, int y);

	/**
	 * 放大
	 */
	void zoomIn();

	/**
	 * 缩小
	 */
	void zoomOut();

	/**
	 * 打开文件
	 * 
	 * @param path
	 *            全路径
	 */
	void openExcelFile(File path);

	/**
	 * Takes a listener for load progress and outcome callbacks.
	 */
	void openExcelFile(File path, IProgressListener listener);

	/**
	 * 获取打印页面的宽高比例
	 */
	float getPrintPageAspectRatio(int pageNum);

	/**
	 * Its PageCount result has the same type as the count parameter of both print methods below.
	 */
	PageCount getPrintPageCount(int counts, PageSize size);

	/**
	 * 打印页面
	 * 
	 * @param index
	 *            页码
	 */
	void printPage(Canvas canvas, PageCount count, int counts, int index,
			int color, int scale);
	
	/**
	 * Declares IOException because pages are written as files into cacheFolder, with progress
	 * reported through the listener.
	 */
	void printPageAsImages(PageCount count, int counts, int scale,
			File cacheFolder, PrintProgressListener listener) throws IOException;
}
