/*
 * The constructor does all the work: it takes the text in the range start to end from the document
 * tree behind the picture store. It scans the style spans over that range for picture indexes and
 * copies each marked picture from the store into a file under external storage. It records one
 * file URI per picture written. The results are read through getText and getUris.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PictureExporter {
	
	
	/**
	 * Store the extracted text
	 */
	private String text;
	
	/**
	 * Store the exported pictures
	 */
	private ArrayList<Uri> uris;
	
	private int start;

	private int end;

	private JournalStore pictures;
	
	private Context context;

	public PictureExporter(int start, int end, JournalStore picture, Context context){
		this.context = context;
		this.start = start;
		this.end = end;
		this.pictures = picture;
		exportPictures();
	}
	/**
	 * Any MIME type not listed, including the unknown one, gives an empty extension.
	 */
	private String extensionFor(ImageSource is) {
		String result = "";
		String mime = is.getMimeType();
		if ("image/jpeg".equals(mime))
			result = ".jpg";
		else if ("image/png".equals(mime))
			result = ".png";
		else if ("image/gif".equals(mime))
			result = ".gif";
		else if ("image/x-emf".equals(mime))
			result = ".emf";
		else if ("image/x-wmf".equals(mime))
			result = ".wmf";
		else if ("image/unknown".equals(mime))
			result = "";
		return result;
	}
	
	/**
	 * Returns null when external storage is not mounted.
	 */
	public String storagePath(){
		String path = null;
		String sdState = Environment.getExternalStorageState();
		if(sdState.equals(Environment.MEDIA_MOUNTED)){
			File file = Environment.getExternalStorageDirectory();
			path = file.toString();
		}
		return path;
	} 
	
	public String getText(){
		return text;
	}
	
	public ArrayList<Uri> getUris(){
		return uris;
	}

	private void exportPictures() {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		DocumentTree textSource = (DocumentTree) pictures.getLayoutContext();
		
		//Get the text
		String subText = textSource.getText(start, end - start).toString(); 
		
		// One flag per store entry, so a picture referenced by several spans is written only once.
		boolean [] imageNums = new boolean[pictures.entryCount()];
		
		//Record which pictures should be extract;
		// property 121 holds the picture index
		RangeIterator iter = textSource.spanTree
				.iteratorAt(start);
		// Start index of the last span processed, or -1 before any.
		int prev = -1;
		while (true) {
			int index = iter.currentIndex();
			// Once the iterator reaches end, the span there is still examined if the previous span
			// started before end - 1.
			if (index >= end) {
				if (prev < end - 1) { // check trailing character of range
					Style props = (Style) iter.next();
					int nImg = props.getInt(121, -1);
					if (nImg != -1) {
						imageNums[nImg] = true;
					}
				}
				break;
			}
			Style props = (Style) iter.next();
			int nImg = props.getInt(121, -1);
			if (nImg != -1) {
				imageNums[nImg] = true;
			}
			if (!iter.hasNext())
				break;
			prev = index;
		}
		
		//Extract the pictures
		String filePath;
		for (int i = 0; i < imageNums.length; i++) {
			if (imageNums[i]) {
				ImageSource is = pictures.acquireEntry(i);
				String ext = extensionFor(is);
				// The file name carries the entry index: entry 3 with a PNG type becomes
				// temp3.png.
				filePath = storagePath()+"/OliveTestFile"+"/temp"+i+ext;
				
				try {
					File file = new File(filePath);
					// Creates the folder chain if it does not exist.
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					try {
						InputStream dataStream = is.openStream();
						// With a null stream, no data is copied and no URI is added.
						if (dataStream != null) {
							byte[] buffer = new byte[4096];
							int count;
							while ((count = dataStream.read(buffer)) != -1) {
								out.write(buffer,0,count);
							}
							out.flush();
							dataStream.close();
							Uri uri = Uri.fromFile(file);
							uris.add(uri);
							pictures.releaseEntry(i);
						}
					} finally {
						out.close();
					}
				}catch (IOException e) {
					// An I/O error skips only this picture; the loop continues with the next one.
					e.printStackTrace();
				}
			}
		}
		// Both results are set only after every picture has been tried.
		this.text = subText;
		this.uris = uris;
	}
}
