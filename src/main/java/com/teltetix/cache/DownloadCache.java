/*
 * Keeps Dropbox files downloaded into a subfolder of the app's cache directory so that repeated
 * requests for the same revision are served from disk. getFile either returns the existing local
 * file or starts a background thread and returns null, and the caller learns the outcome through
 * DownloadListener. The downloading set is shared between callers and download threads; it stops a
 * second download of an entry already in flight.
 */
package com.teltetix.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.util.Logger;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

public class DownloadCache {
    static private DownloadCache instance;
    /**
     * Each callback is posted to the main looper, so implementations run on the UI thread even
     * though the download runs elsewhere.
     */
    public interface DownloadListener {
        void onProgress(long offset, long max);
        void onFailure(DropboxAPI.Entry entry, DropboxException e);
        void onComplete(DropboxAPI.Entry entry, File file);
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    static public DownloadCache getInstance() {
        if (instance == null) {
            instance = new DownloadCache();
        }
        return instance;
    }


    private HashSet<DropboxAPI.Entry> completed = new HashSet<DropboxAPI.Entry>();
    /**
     * Holds entries whose download thread has started but not yet finished; it is read and changed
     * only while holding its own lock.
     */
    private HashSet<DropboxAPI.Entry>  downloading = new HashSet<DropboxAPI.Entry>();
    private DownloadCache() {
    }

    /**
     * Looks the folder up on every call and creates it if it is missing.
     */
    private File getDownloadDir(Context context) {
        File dir = new File(context.getCacheDir(), "com.teltetix.dropbox.file");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    // Returns the cached file, or null while it is being downloaded (a download is started if needed)
    public File getFile(Context context, DropboxAPI<AndroidAuthSession> api, final DropboxAPI.Entry entry, final DownloadListener listener) {
        // The lock is held across the check and the start of the download, which adds the entry
        // before the lock is released, so two callers cannot both begin downloading one entry.
        synchronized (downloading) {
            if (downloading.contains(entry)) return null;
            // The file name combines the entry's revision with its file name, so a different value
            // for either gives a separate cached file.
            final File file = new File(getDownloadDir(context), entry.rev+ "_" + entry.fileName());
            // A file from an earlier finished download is returned at once; a Dropbox failure
            // deletes its partial file, so a later call downloads it again.
            if (file.exists()) {
                Logger.verbose("CacheManager","File exists:"+ file.getPath());
                return file;
            }
            download(api, entry, listener, file);
            return null;
        }
    }

    private synchronized void download(final DropboxAPI<AndroidAuthSession> api, final DropboxAPI.Entry entry, final DownloadListener listener, final File file) {
        downloading.add(entry);
        Thread downloadThread = new Thread(new Runnable() {
            // Bound to the main looper so that posted listener calls leave the download thread.
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void run() {
                Logger.verbose("CacheManager","start download file to " + file.getPath());
                FileOutputStream fos = null;
                try {

                    // Opening the stream creates or truncates the target file before any bytes
                    // arrive.
                    fos = new FileOutputStream(file);
                    // Blocks until the whole revision is written, calling onProgress on this
                    // thread as data comes in.
                    api.getFile(entry.path, entry.rev, fos, new ProgressListener() {

                        public void onProgress(final long progress, final long total) {
                            Logger.verbose("CacheManager","progress:"+ progress +"/" + total);
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    listener.onProgress(progress, total);
                                }
                            });

                        }
                    });
                    // The entry is released before onComplete is posted, so a getFile call made
                    // from onComplete finds the file and returns it.
                    synchronized (downloading) {
                        downloading.remove(entry);
                    }
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            listener.onComplete(entry, file);
                        }
                    });
                } catch (FileNotFoundException e) {
                    // Here the entry is released and the stack trace printed, but no listener
                    // callback is posted.
                    synchronized (downloading) {
                        downloading.remove(entry);
                    }
                    e.printStackTrace();
                }
                catch (DropboxException e) {
                    // Removes partial data so it is not later returned as a cached file.
                    if (file.exists()) {
                        file.delete();
                    }
                    synchronized (downloading) {
                        downloading.remove(entry);
                    }
                    // Copied to a final local so the anonymous Runnable can capture it.
                    final DropboxException finalE = e;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            listener.onFailure(entry, finalE);
                        }
                    });
                }
                finally {
                    // Runs on success and on failure; fos is still null only if opening the file
                    // failed.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
        downloadThread.start();
    }
}
