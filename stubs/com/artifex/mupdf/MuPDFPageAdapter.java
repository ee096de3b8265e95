// Stand-in for MuPDF's MuPDFPageAdapter (com.artifex.mupdf): one view a page, each drawn by the
// core into a bitmap that fits the parent view.
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class MuPDFPageAdapter extends BaseAdapter {
	private final Context mContext;
	private final MuPDFCore mCore;

	public MuPDFPageAdapter(Context c, MuPDFCore core) {
		mContext = c;
		mCore = core;
	}

	public int getCount() {
		return mCore.countPages();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView pageView;
		if (convertView == null) {
			pageView = new ImageView(mContext);
			pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			pageView = (ImageView) convertView;
		}
		// The page keeps its proportions; before the parent is laid out it is drawn at its size in
		// points.
		PointF size = mCore.getPageSize(position);
		float scale = 1f;
		if (parent.getWidth() > 0 && parent.getHeight() > 0) {
			scale = Math.min(parent.getWidth() / size.x, parent.getHeight() / size.y);
		}
		int w = Math.max(1, (int) (size.x * scale));
		int h = Math.max(1, (int) (size.y * scale));
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCore.drawPage(bm, position, w, h, 0, 0, w, h);
		pageView.setImageBitmap(bm);
		return pageView;
	}
}
