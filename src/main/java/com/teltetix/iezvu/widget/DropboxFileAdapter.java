/*
 * List adapter over one Dropbox folder entry. The constructor splits the folder's contents into
 * folders and files and joins them into items, which getCount, getItem and getView index by
 * position. bindView fills each row with the name, the path and a type icon.
 */
package com.teltetix.iezvu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.ezdisplay.helper.DocumentTypes;
import com.delta.qumicast.R;
import com.dropbox.client2.DropboxAPI.Entry;

import java.util.ArrayList;
import java.util.List;

public class DropboxFileAdapter extends BaseAdapter {
	private ArrayList<Entry> items = new ArrayList<Entry>();
	private ArrayList<Entry> folders =  new ArrayList<Entry>();
	private ArrayList<Entry> files =  new ArrayList<Entry>();
		
	private Entry parent = null;
	private Context context = null;
	private LayoutInflater inflater = null;

	
	/**
	 * parent must not be null because its contents are read at once. Null contents leave the list
	 * empty, and each group keeps its original order.
	 */
	public DropboxFileAdapter(Context ctx, Entry parent) {
		context = ctx;
		this.parent = parent;
		List<Entry> contents =  parent.contents;
		if (contents != null) {
			// Folders first, then files
			for (int i = 0; i < contents.size(); i++) {
				Entry file = contents.get(i);
				if (file.isDir) {
					this.folders.add(file);
				} else {
					this.files.add(file);
				}
			}
		
			this.items.addAll(this.folders);
			this.items.addAll(this.files);
		}
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	@Override
	public int getCount() {
		return items!= null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position; items never changes after construction, so ids stay stable.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		// A recycled row is rebound in full, so every field that bindView sets is overwritten.
		Entry file = items.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.layout_dropbox_list_item, null);
			bindView(view, file);
		} else {
			bindView(view, file);
		}
		return view;
	}
	
	public Entry getParent(){
		return parent;	
	}

	private void bindView(View v, Entry info) {
		// Set main text
		TextView mainText = (TextView) v.findViewById(R.id.listitem_title);
		mainText.setText(info.fileName());

		// Set the sub text
		TextView subText = (TextView) v.findViewById(R.id.listitem_subtitle);
		
		ImageView icon = (ImageView) v.findViewById(R.id.listitem_icon);
		
		// The subtitle shows the entry's full Dropbox path.
		subText.setText(info.path);
		
		if (info.isDir) {
			icon.setImageResource(R.drawable.ic_folder);
		} else {
			// The first matching check wins, starting with PDF; a mime type that no helper matches
			// gets the Dropbox icon.
			String mime = info.mimeType;
			
			if ("application/pdf".equals(mime))
				icon.setImageResource(R.drawable.ic_pdf);
			else if (DocumentTypes.isImage(mime)) {
				icon.setImageResource(R.drawable.ic_image_file);
			} else if (DocumentTypes.isWord(mime)) {
				icon.setImageResource(R.drawable.ic_word);
			} else if (DocumentTypes.isExcel(mime)) {
				icon.setImageResource(R.drawable.ic_excel);
			} else if (DocumentTypes.isPowerPoint(mime)) {
				icon.setImageResource(R.drawable.ic_powerpoint);
			} else if (DocumentTypes.isVideo(mime)) {
				icon.setImageResource(R.drawable.ic_video_file);
			} else {
				icon.setImageResource(R.drawable.ic_dropbox);
			}					
		}
	}

}
