/*
 * Loads bitmaps for image sources on one background thread. Requests queue in pendingRequests; the
 * thread decodes the head request, stores the result in a bitmap cache keyed by identity and
 * capped at ten entries, reports it through the request's callback, and only then removes the head
 * from the queue. Image sizes are probed separately with bounds-only decodes and kept in their own
 * cache. EMF and WMF data go through a vector decoder, PICT data and a null MIME type yield no
 * bitmap, and recycle stops the thread.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lanrobex.b.BitmapFactoryOptions;
import com.lanrobex.b.EmfWmfDecoder;
import com.lanrobex.sdk.word.demo.office.units.BreakState;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class ImageLoader
{
	public static final int MAX_CACHED_BITMAPS = 10;

	private static final String EMF_MIME = "image/x-emf";

	private static final String WMF_MIME = "image/x-wmf";
	
	private static final String PICT_MIME = "image/pict";

	/**
	 * Identity maps: two distinct ImageSource objects are separate entries even if they are equal.
	 */
	private Map<ImageSource, ImageInfo> sizeCache = new IdentityHashMap<ImageSource, ImageInfo>();

	private Map<ImageSource, Bitmap> bitmapCache = new IdentityHashMap<ImageSource, Bitmap>();

	private Bitmap image;

	private ImageInfo imageInfo;

	private float scale;

	private LinkedList<ImageRequest> pendingRequests = new LinkedList<ImageRequest>();

	/**
	 * Options of the decode in progress; setting mCancel on them asks BitmapFactory to abandon
	 * that decode.
	 */
	BitmapFactory.Options decodeOptions = null;
	volatile boolean running = true;
	DecodeThread decodeThread = null;

	/**
	 * Starts the decode thread at once; the given bitmap is available through getImage until
	 * recycle.
	 */
	public ImageLoader(Bitmap _streamFull, float scale)
	{
		image = _streamFull;
		imageInfo = new ImageInfo(image.getWidth(), image.getHeight(), "");
		this.scale = scale;
		decodeThread = new DecodeThread();
		decodeThread.start();
	}
	
	/**
	 * When src is the head request, the one being decoded, the decode is asked to abort rather
	 * than removed, because the thread removes the head itself after delivering it. Otherwise the
	 * first queued request for src is removed and onCancelled is called on this thread while the
	 * queue lock is held.
	 */
	public void cancel(ImageSource src)
	{
		synchronized (pendingRequests)
		{
		if (!pendingRequests.isEmpty())
		{
			if (pendingRequests.getFirst().source == src && decodeOptions != null)
			{
				decodeOptions.mCancel = true;
			}
			else
			{
				ImageRequest tmp = null;
				Iterator<ImageRequest> itr = pendingRequests.iterator();
				while(itr.hasNext())
				{
					tmp = itr.next();
					if (tmp.source == src)
					{
						itr.remove();
						tmp.callback.onCancelled(src, tmp.targetIndex);
						break;
					}
				}
			}
		}
		}
	}

	/**
	 * Clears running and wakes the thread so its loop ends; the constructor's bitmap is recycled
	 * and getImage returns null afterwards.
	 */
	public void recycle()
	{
		running = false;
		synchronized (pendingRequests)
		{
			if (decodeOptions != null)
			{
				decodeOptions.mCancel = true;
			}
			pendingRequests.notifyAll();
		}
		image.recycle();
		image = null;
	}

	/**
	 * Returns null for a null MIME type or PICT, and also when only bounds are requested. For EMF
	 * and WMF, the out size comes from the decoder's bounds when they are non-empty; otherwise the
	 * caller's preset outWidth and outHeight are kept. That size is then divided by the sample
	 * size, so 800x600 bounds with a sample size of 2 are drawn at 400x300.
	 */
	private Bitmap decodeByMime(InputStream is, BitmapFactory.Options options, String mime)
	{
		Bitmap bmp = null;
		if (mime != null)
		{
			if (!mime.equals(WMF_MIME) && !mime.equals(EMF_MIME))
			{
				if(!mime.equals(PICT_MIME))
				{
					bmp = BitmapFactory.decodeStream(is, null, options);
				}
			}
			else
			{
				if (mime.equals(EMF_MIME) || mime.equals(WMF_MIME))
				{
					EmfWmfDecoder decoder = new EmfWmfDecoder(is);
					Rect rect = decoder.getBounds();
					if (rect.width() != 0 && rect.height() != 0 || options.inJustDecodeBounds)
					{
						options.outWidth = rect.width();
						options.outHeight = rect.height();
					}
					if (!options.inJustDecodeBounds)
					{
						int nDestW = options.outWidth;
						int nDestH = options.outHeight;
						if (options.inSampleSize > 1)
						{
							nDestW /= options.inSampleSize;
							nDestH /= options.inSampleSize;
						}
						BitmapFactoryOptions outOptions = new BitmapFactoryOptions(options, scale);
						bmp = decoder.decodeScaled(nDestW, nDestH, outOptions);
					}
				}
			}
		}
		return bmp;
	}
	private  ImageRequest findRequest(ImageSource src)
	{
		ImageRequest ret = null;
		Iterator<ImageRequest> itr = pendingRequests.iterator();
		while(itr.hasNext())
		{
			ret = itr.next();
			if (ret.source == src)
			{
				return ret;
			}
		}
		return null;
	}

	public Bitmap getImage()
	{
		return image;
	}

	public ImageInfo getImageInfo()
	{
		return imageInfo;
	}

	public ImageInfo loadImageInfo(ImageSource src) throws IOException
	{
		InputStream is;
		ImageInfo imageInfo = null;
		synchronized (sizeCache)
		{
			imageInfo = sizeCache.get(src);
		}
		if (imageInfo == null)
		{
			try
			{
				is = src.openStream();
			}
			catch (Exception e)
			{
				return null;
			}
			if (is != null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// An outWidth that stays -1 marks a probe that found no size.
				options.inJustDecodeBounds = true;
				options.outWidth = -1;
				boolean decoded = false;
				int attempts = 0;
				// Up to five tries, freeing both caches after each OutOfMemoryError.
				while (!decoded && attempts < 5)
				{
					try
					{
						decodeByMime(is, options, src.getMimeType());
						decoded = true;
					}
					catch (OutOfMemoryError e)
					{
						clearBitmapCache();
						++attempts;
					}
				}
				// The probe result is cached before it is checked; when either dimension is -1
				// this call returns null.
				imageInfo = new ImageInfo(options.outWidth, options.outHeight, options.outMimeType);
				synchronized (sizeCache)
				{
					sizeCache.put(src, imageInfo);
				}
				is.close();
				if (imageInfo == null || imageInfo.width == -1 || imageInfo.height == -1)
				{
					imageInfo = null;
				}
			}
		}
		return imageInfo;
	}

	public Bitmap loadBitmap(ImageSource src, int imageIndex, int scaledWidth, int scaledHeight, BreakState breakState, ImageCallback callback,
							 boolean bAutoLoad)
	{
		return loadBitmap(src, imageIndex, scaledWidth, scaledHeight, breakState, callback, false, bAutoLoad);
	}

	/**
	 * A cached bitmap is returned at once unless invalidate is set, which drops the entry instead.
	 * Otherwise a request is queued unless one for the same source is already pending. When
	 * bAutoLoad is false, the bitmap is also decoded synchronously on the caller's thread with
	 * that request's size, and the queued request is still handled by the background thread.
	 * breakState.enabled ends false only when a new request was queued and bAutoLoad is true.
	 */
	public Bitmap loadBitmap(ImageSource src, int imageIndex, int scaledWidth, int scaledHeight, BreakState breakState, ImageCallback callback, boolean invalidate, boolean bAutoLoad)
	{
		Bitmap bmp = null;
		synchronized (bitmapCache)
		{
			if (bitmapCache.containsKey(src))
			{
				if (!invalidate)
				{
					bmp = bitmapCache.get(src);
					breakState.enabled = true;
					return bmp;
				}
				else
				{
					bitmapCache.remove(src);
				}
			}
		}
		breakState.enabled = false;
		ImageRequest request = null;
		synchronized (pendingRequests)
		{
			request = findRequest(src);
			if (request == null)
			{
				bmp = null;
				request = new ImageRequest();
				request.source = src;
				request.targetIndex = imageIndex;
				request.width = scaledWidth;
				request.height = scaledHeight;
				request.callback = callback;
				pendingRequests.addLast(request);
				pendingRequests.notifyAll();
			}
			else
			{
				breakState.enabled = true;
			}
		}
		if (bmp == null && !bAutoLoad)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			DecodeResult result = decodeThread.decodeBitmap(options, request);
			bmp = result.bitmap;
			breakState.enabled = true;
		}
		return bmp;
	}

	/**
	 * Recycles every cached bitmap, so holders must stop drawing them, clears sizes too, then asks
	 * for garbage collection before an out-of-memory retry.
	 */
	public void clearBitmapCache()
	{
		synchronized (bitmapCache)
		{
			for (Bitmap bitmap : bitmapCache.values())
			{
				if (bitmap != null)
				{
					bitmap.recycle();
				}
			}
			bitmapCache.clear();
		}
		synchronized (sizeCache)
		{
			sizeCache.clear();
		}
		System.gc();
		System.runFinalization();
		System.gc();
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append("bitmapsCache size = " + bitmapCache.size() + " && ");
		sb.append("imagesQueue size = " + pendingRequests.size() + " && ");
		sb.append("runThread = " + running + " && ");
		sb.append("sizesCache size = " + sizeCache.size() + " ");
		sb.append("]");
		return sb.toString();
	}

	/**
	 * width and height are -1 when a probe found no size.
	 */
	public static class ImageInfo
	{
		public final int width;

		public final int height;

		public final String mimeType;

		public ImageInfo(int width, int height, String mimeType)
		{
			this.width = width;
			this.height = height;
			this.mimeType = mimeType;
		}
	}

	/**
	 * onLoaded and onLoadFailed run on the decode thread; onCancelled runs on the thread that
	 * called cancel.
	 */
	public interface ImageCallback
	{
		public void onCancelled(ImageSource src, int targetIndex);

		public void onLoaded(ImageSource src, int targetIndex, Bitmap bitmap);

		public void onLoadFailed(ImageSource src, int targetIndex, Throwable error);
	}

	private static class ImageRequest
	{
		ImageSource source;

		int targetIndex;

		int width;

		int height;

		ImageCallback callback;
	}

	private static class DecodeResult
	{
		Bitmap bitmap;

		Throwable error;
	}

	private class DecodeThread extends Thread
	{
		@Override
		public void run()
		{
			// Each pass either waits on an empty queue or decodes the head request, and all of
			// this happens while the pendingRequests lock is held, so cancel and loadBitmap block
			// until the decode and its callbacks finish.
			while (running)
			{
				ImageRequest request = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				decodeOptions = new BitmapFactory.Options();
				synchronized (pendingRequests)
				{
					if (pendingRequests.isEmpty())
					{
						try
						{
							pendingRequests.wait();
						}
						catch (InterruptedException e)
						{
							;
						}
					}
					else
					{
						request = pendingRequests.getFirst();
						options = new BitmapFactory.Options();
						decodeOptions = options;
					}

					if (request != null)
					{
						decodeAndDeliver(options, request);
					}
				}
			}

			// After the loop ends, every bitmap still cached is recycled.
			for (final Bitmap bitmap : bitmapCache.values())
			{
				if (bitmap != null)
				{
					bitmap.recycle();
				}
			}

			bitmapCache.clear();

		}


		/**
		 * The result is cached even when the decode failed, so a null bitmap stays cached and
		 * later loadBitmap calls return it without decoding again.
		 */
		private void decodeAndDeliver(BitmapFactory.Options options, ImageRequest request)
		{
			final DecodeResult result = decodeBitmap(options, request);

			synchronized (bitmapCache)
			{
				// When the cache is full, every cached entry is dropped without recycling, since callers may still draw them.
				if (bitmapCache.size() >= MAX_CACHED_BITMAPS)
				{
					bitmapCache.clear();
				}

				bitmapCache.put(request.source, result.bitmap);
			}

			if (result.error != null)
			{
				request.callback.onLoadFailed(request.source, request.targetIndex, result.error);
			}
			else
			{
				request.callback.onLoaded(request.source, request.targetIndex, result.bitmap);
			}
			synchronized (pendingRequests)
			{
				// The head is removed only after delivery, which is why cancel treats it as in
				// progress.
				pendingRequests.removeFirst();
				decodeOptions = null;
			}
		}


		/**
		 * Sizes the request from a bounds probe, then decodes with up to twelve attempts.
		 */
		private DecodeResult decodeBitmap(BitmapFactory.Options options, ImageRequest request)
		{
			DecodeResult result = new DecodeResult();
			ImageInfo imageInfo = null;

			try
			{
				imageInfo = loadImageInfo(request.source);
			}
			catch (IOException e)
			{
				result.error = e;
			}
			if (imageInfo != null)
			{
				int origRealWidth = request.width;
				int origRealHeigth = request.height;
				int inSampleSize = 1;
				// Subsamples only when the image exceeds the requested size in both dimensions,
				// for example a 2000x1500 image at 500x400 gives min(4, 3) = 3.
				if (origRealWidth > 0 && imageInfo.width > origRealWidth && imageInfo.height > origRealHeigth)
				{
					inSampleSize = Math.min(imageInfo.width / origRealWidth, imageInfo.height / origRealHeigth);
				}
				boolean retry = true;
				int attempts = 0;
				while (retry && attempts < 12)
				{
					result.error = null;
					attempts++;
					retry = false;
					InputStream is;
					try
					{
						is = request.source.openStream();
						options.inSampleSize = inSampleSize;
						// The requested size is preset here, and the vector path keeps it when the
						// file's bounds are empty.
						options.outWidth = origRealWidth;
						options.outHeight = origRealHeigth;
						String mime = request.source.getMimeType();
						try
						{
							result.bitmap = decodeByMime(is, options, mime);
						}
						catch (OutOfMemoryError e)
						{
							// Each OutOfMemoryError retries at the next sample size, and the
							// eleventh attempt also clears the caches.
							inSampleSize++;
							retry = true;
							result.error = e;
							if (attempts == 11)
							{
								clearBitmapCache();
							}
						}
					}
					catch (IOException e)
					{
						result.error = e;
						// Skips the close because no stream was opened.
						continue;
					}
					try
					{
						is.close();
					}
					catch (IOException e)
					{
						result.error = e;
					}
				}
			}
			return result;
		}
	}
}
