/*
 * Loads images from content URIs and saves bitmaps as JPEG files in the public Pictures directory,
 * registering each file with the MediaStore so it shows in the gallery. File names come from one
 * shared FileNamer, created lazily from a string resource format, which adds a sequence suffix
 * when saves fall in the same second.
 */
package com.teltetix.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;

import com.teltetix.ResourceIds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtil {
	public static Bitmap loadBitmap(Uri imageUri, Context context) {
		AssetFileDescriptor image = null;
		BitmapFactory.Options resultOption = new BitmapFactory.Options();
		// inSampleSize 2 halves width and height, so a 4000x3000 image decodes to 2000x1500.
		int scale = 2;
		resultOption.inSampleSize = scale;
		Bitmap originalBitmap = null;
		try {
			image = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			// the descriptor stays null when opening failed
			if (image != null) {
				try {

					originalBitmap = BitmapFactory.decodeFileDescriptor(image.getFileDescriptor(),
							null, resultOption);
					image.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Null when the URI cannot be opened or the data cannot be decoded.
		return originalBitmap;
	}

	private static FileNamer fileNamer;

	public static final void saveToGallery(Context context, Bitmap bitmap)
			throws FileNotFoundException {
		File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// One timestamp feeds both the file name and the MediaStore dates, so they agree.
		long now_millis = (new Date()).getTime();

		if (!appDir.exists())
			appDir.mkdir();
		File imageFile = new File(appDir, getFileNamer(context).nextFileName(now_millis) + ".jpg");
		// The stream is closed before the size is read below, so every written byte is
		// counted.
		FileOutputStream os = new FileOutputStream(imageFile);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		ContentValues values = new ContentValues();

		// DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds, hence the
		// division by 1000 on only the first two.
		values.put(Images.ImageColumns.DATE_ADDED, now_millis / 1000);
		values.put(Images.ImageColumns.DATE_TAKEN, now_millis);
		values.put(Images.ImageColumns.DATE_MODIFIED, now_millis / 1000);
		values.put(Images.ImageColumns.MIME_TYPE, "image/jpeg");

		String data = appDir.toString().toLowerCase(Locale.US);
		String name = appDir.getName().toLowerCase(Locale.US);

		// The bucket id is the hash of the lowercased directory path, so images saved here share
		// one bucket.
		values.put(Images.ImageColumns.BUCKET_ID, data.hashCode());
		values.put(Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
		values.put(Images.ImageColumns.SIZE, imageFile.length());

		values.put(Images.ImageColumns.DATA, imageFile.getAbsolutePath());
		context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private static FileNamer getFileNamer(Context context) {
		if (null == fileNamer)
			fileNamer = new FileNamer(context.getString(ResourceIds.StringIds.image_file_name_format));
		return fileNamer;
	}

	private static class FileNamer {
		private SimpleDateFormat formatter;
		private long lastTime;
		private int sequence;

		public FileNamer(String format) {
			formatter = new SimpleDateFormat(format, Locale.US);
		}

		public String nextFileName(long now) {
			Date date = new Date(now);
			String dateString = formatter.format(date);

			// Example: saves at 5000, 5400 and 5900 ms all fall in second 5, giving the plain
			// name, then "_1", then "_2"; lastTime moves only when a new second starts.
			if (now / 1000 == lastTime / 1000) {
				sequence++;
				dateString += "_" + sequence;
			} else {
				lastTime = now;
				sequence = 0;
			}
			return dateString;
		}
	}
}
