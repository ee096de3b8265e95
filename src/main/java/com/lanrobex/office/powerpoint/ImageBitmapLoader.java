/*
 * Turns ImageSource pictures into Android Bitmaps, either at native size (loadBitmap) or fitted to
 * a pixel size (loadScaledBitmap), and reports image size and JPEG density without a full decode.
 * Both load paths check a shared weak-keyed cache keyed by sequence key plus requested size,
 * decode on a miss and store only non-null results. Raster formats go through BitmapFactory, with
 * decodeScaled subsampling first, while WMF and EMF go through EmfWmfDecoder via
 * decodeWithDecoder. The load paths decode only ImageFile sources and return null for any other
 * source.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.google.common.base.Preconditions;
import com.lanrobex.b.BitmapFactoryOptions;
import com.lanrobex.b.EmfWmfDecoder;
import com.lanrobex.office.powerpoint.drawing2.ImageSource;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageBitmapLoader {
    /**
     * Keys are weak, and each CacheKey is a local object that nothing holds after the call, so
     * entries can vanish at any garbage collection; every miss must simply lead to a fresh decode.
     */
    private Map<CacheKey, Bitmap> bitmapCache = new WeakHashMap();

    /**
     * Identifies a cached bitmap by source key and requested size; loadBitmap uses 0x0, which no
     * scaled request can produce because those need both sides at least 1.
     */
    private static class CacheKey {
        SequenceKey source;
        float width;
        float height;

        private static CacheKey of(SequenceKey key, float width, float height) {
            CacheKey instance = new CacheKey();
            instance.source = key;
            instance.width = width;
            instance.height = height;
            return instance;
        }

        /**
         * Mixes the same three fields that equals compares, with floats taken by bit pattern, so
         * equal keys always hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Float.floatToIntBits(this.height);
            result = 31 * result + (this.source == null ? 0 : this.source.hashCode());
            result = 31 * result + Float.floatToIntBits(this.width);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            CacheKey other = (CacheKey) object;
            if (Float.floatToIntBits(height) != Float.floatToIntBits(other.height))
                return false;
            if (source == null) {
                if (other.source != null)
                    return false;
            } else if (!source.equals(other.source))
                return false;
            if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
                return false;
            return true;
        }
    }

    public void clearCache() {
        bitmapCache.clear();
    }

    /**
     * Returns the full-size bitmap for an ImageFile source, from cache or a fresh decode, and null
     * for other sources, unhandled formats, a failed decode or out-of-memory; failures are not
     * cached, so the next call tries again.
     */
    public Bitmap loadBitmap(RenderContext context, ImageSource imageSource, SequenceKey key) {
        Bitmap bitmap = null;
        if (ImageFile.class.isInstance(imageSource)) {
            String filepath = ImageFile.class.cast(imageSource).getFile().getAbsolutePath();
            CacheKey cacheKey = CacheKey.of(key, 0.0f, 0.0f);
            bitmap = bitmapCache.get(cacheKey);
            if (null == bitmap) {
                try {
                    switch (imageSource.getFormat()) {
                        case JPG:
                        case PNG:
                        case BMP:
                        case GIF:
                        case UNKNOW:
                            bitmap = BitmapFactory.decodeFile(filepath);
                            if (bitmap != null)
                                bitmapCache.put(cacheKey, bitmap);
                            break;

                        // Metafiles are rendered by EmfWmfDecoder through decodeWithDecoder,
                        // passing 0 for both sizes.
                        case WMF:
                        case EMF:
                            if (ImageFile.class.isInstance(imageSource))
                                bitmap = decodeWithDecoder(context, filepath, 0, 0);
                            if (bitmap != null)
                                bitmapCache.put(cacheKey, bitmap);
                            break;
                        default:
                            break;
                    }
                } catch (OutOfMemoryError e) {
                    // The OutOfMemoryError is logged and swallowed, and the method returns
                    // whatever was assigned, normally null.
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns a bitmap of exactly width x height for raster formats, or the decoder's output for
     * metafiles, cached per size, so one image at two sizes takes two cache entries.
     */
    public Bitmap loadScaledBitmap(RenderContext context, ImageSource imageSource, SequenceKey key, int width, int height) {
        Bitmap bitmap = null;
        // Sizes below 1 return null before the cache is touched, which keeps 0x0 keys for
        // loadBitmap alone.
        if (width < 1 || height < 1) {
            return bitmap;
        }
        CacheKey cacheKey = CacheKey.of(key, width, height);
        bitmap = bitmapCache.get(cacheKey);
        if (null == bitmap && width > 0 && height > 0) {
            try {
                switch (imageSource.getFormat()) {
                    case JPG:
                    case PNG:
                    case BMP:
                    case GIF:
                    case UNKNOW:
                        if (ImageFile.class.isInstance(imageSource)) {
                            String filepath = ImageFile.class.cast(imageSource).getFile().getAbsolutePath();
                            bitmap = decodeScaled(filepath, width, height);
                        }
                        if (bitmap != null) {
                            // decodeScaled only approximates the target, so the result is resized
                            // to the exact size without filtering, e.g. a 500x400 subsampled
                            // decode becomes 300x200.
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                            bitmapCache.put(cacheKey, bitmap);
                        }
                        break;

                    case WMF:
                    case EMF:
                        if (ImageFile.class.isInstance(imageSource)) {
                            String filepath1 = ImageFile.class.cast(imageSource).getFile().getAbsolutePath();
                            bitmap = decodeWithDecoder(context, filepath1, width, height);
                            if (bitmap != null)
                                bitmapCache.put(cacheKey, bitmap);
                        }
                        break;
                    default:
                        break;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Reads only the bounds first, then picks the largest sample size at which both decoded sides
     * still exceed the target, or 1 if a sample of 2 would not; returns null if the bounds could
     * not be read.
     */
    private Bitmap decodeScaled(String filePath, int width, int height) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, ops);
        if (ops.outHeight > 0 && ops.outWidth > 0) {
            ops.inJustDecodeBounds = false;
            // 缩放因子
            ops.inSampleSize = 2;
            // Example: a 1000x800 file for 300x200 passes at 2 (500x400) and 3 (333x266) and stops
            // at 4 (250x200); the decrement below gives 3, which BitmapFactory rounds down to the
            // power of two 2, decoding 500x400.
            while (ops.outWidth / ops.inSampleSize > width && ops.outHeight / ops.inSampleSize > height) {
                ops.inSampleSize++;
            }
            // Steps back to the last size that passed; for a 400x300 file and 300x200 the loop
            // never runs and the sample becomes 1, a full decode.
            ops.inSampleSize -= 1;
            return BitmapFactory.decodeFile(filePath, ops);
        } else {
            return null;
        }
    }

    /**
     * Returns bounds-only options giving the image size without pixels: metafile sizes come from
     * the decoder's bounds rectangle, raster sizes from a BitmapFactory bounds pass; null if a
     * metafile stream cannot be read.
     */
    public BitmapFactory.Options getDecodeOptions(ImageSource source) {
        BitmapFactory.Options options = null;
        switch (source.getFormat()) {
            case WMF:
            case EMF:
                try {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream emfStream = source.openStream();
                    try {
                        EmfWmfDecoder decoder = new EmfWmfDecoder(emfStream);
                        Rect bounds = decoder.getBounds();
                        options.outWidth = bounds.right - bounds.left;
                        options.outHeight = bounds.bottom - bounds.top;
                    } finally {
                        emfStream.close();
                    }
                } catch (IOException e) {
                    options = null;
                }
                break;
            default:
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inDensity = 96;
                // This branch requires an ImageFile source; any other type fails the cast with
                // ClassCastException.
                BitmapFactory.decodeFile(((ImageFile) source).getFile().getAbsolutePath(), options);
                break;
        }
        return options;
    }

    /**
     * Returns {x, y} density from the JFIF header of JPG sources; a JPG without that header gives
     * 72x72, and other formats or any read or check failure give 96x96.
     */
    public int[] getDpi(ImageSource source) {
        int dpiX;
        int dpiY;
        switch (source.getFormat()) {
            case JPG:
                try {
                    InputStream emfStream = source.openStream();
                    // Skip the first six bytes.
                    emfStream.skip(6);
                    // Check for JFIF header.
                    if (emfStream.read() != 0x4a || emfStream.read() != 0x46
                            || emfStream.read() != 0x49 || emfStream.read() != 0x46) {
                        emfStream.close();
                        return new int[]{72, 72};
                    }
                    // Skip to the horizontal and vertical density.
                    emfStream.skip(4);
                    // Densities are big-endian 16-bit values, so bytes 0x00 0x48 give 72; at end
                    // of stream both reads return -1, which gives -1.
                    dpiX = (emfStream.read() << 8) | emfStream.read();
                    dpiY = (emfStream.read() << 8) | emfStream.read();
                    emfStream.close();
                    // A zero or negative density throws IllegalStateException, which the catch
                    // turns into the 96x96 default.
                    Preconditions.checkState(dpiX > 0);
                    Preconditions.checkState(dpiY > 0);
                    return new int[]{dpiX, dpiY};
                } catch (Exception e) {
                }
                break;
        }
        return new int[]{96, 96};
    }

    /**
     * Renders a metafile at the requested size with options carrying the context's scale; any
     * exception, including a missing file, yields null.
     */
    private Bitmap decodeWithDecoder(RenderContext context, String fileName, int width, int height) {
        Bitmap bitmap = null;
        try {
            InputStream emfStream = new FileInputStream(new File(fileName));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                EmfWmfDecoder decoder = new EmfWmfDecoder(emfStream);
                BitmapFactoryOptions newOp = new BitmapFactoryOptions(options, context.getScale());
                bitmap = decoder.decodeScaled(width, height, newOp);
            } finally {
                emfStream.close();
            }
        } catch (Exception e) {
        }
        return bitmap;
    }


}
