/*
 * Binds a list of MediaItem values to rows inflated from music_listitem, showing the song name,
 * the artist when it is not empty, and album art loaded off the UI thread. getView reuses rows
 * through a ViewHolder kept in each view's tag. The holder also keeps the AlbumArtTask last
 * started for its row, so a rebind can cancel it. The fallback art drawable is decoded once in the
 * constructor and handed to every task, which passes it to MusicPlaylistUtils.loadAlbumArt.
 */
package com.teltetix.iezvu.music.musicitemlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.MusicMediaItem;
import com.teltetix.iezvu.music.util.MusicPlaylistUtils;
import com.delta.qumicast.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * List adapter for music media items.
 *
 */
public class MediaItemListAdapter extends BaseAdapter {  
    
    private ArrayList<MediaItem> items;  
    private Context context;  
    /**
     * Shared by every AlbumArtTask of this adapter; it is built before any row can be bound
     * because the constructor loads it.
     */
    private BitmapDrawable defaultArt;

    public MediaItemListAdapter(Context context, ArrayList<MediaItem> items) {
        this.items = items;
        this.context = context;
		loadDefaultArt(context);
    }
    
    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged afterwards, as
     * MediaItemListFragment.setItems does, or the list view keeps showing stale rows.
     */
    public void setItems(ArrayList<MediaItem> items) {
    	this.items = items;
    }
    
    public ArrayList<MediaItem> getItems() {
    	return items;
    }
    
    public int getCount() {  
        return items.size();  
    }    
    public Object getItem(int i) {  
        return items.get(i);  
    }    
    /**
     * The id is just the position, so ids change whenever items are inserted or removed.
     */
    public long getItemId(int i) {  
        return i;  
    }  
    public View getView(int position, View view, ViewGroup viewGroup) {

    	ViewHolder holder;
        if (view == null) {
            LayoutInflater li = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = li.inflate(R.layout.music_listitem, viewGroup, false);  
            holder = new ViewHolder();
            holder.title = (TextView)view.findViewById(R.id.list_item_title);  
            holder.description = (TextView)view.findViewById(R.id.list_item_description);  
            holder.albumArt = (ImageView) view.findViewById(R.id.list_item_image);
            view.setTag(holder);
        } else {
        	holder = (ViewHolder) view.getTag();
        }
        // Every element must be a MusicMediaItem; any other MediaItem subtype here throws
        // ClassCastException.
        MusicMediaItem mediaItem = (MusicMediaItem) items.get(position);
        holder.title.setText(mediaItem.musicName);  
        // artistName must be non-null. A recycled row that was hidden is shown again when the
        // new item has an artist.
        if(mediaItem.artistName.isEmpty()) {
        	holder.description.setVisibility(View.GONE);
        } else {
        	holder.description.setVisibility(View.VISIBLE);
        holder.description.setText(mediaItem.artistName);
        }
        // albumId -1 marks rows without art, such as playlist entries. A new task starts on every
        // bind, and an earlier task for a recycled view is cancelled first.
        if (holder.artTask != null) {
        	holder.artTask.cancel(false);
        	holder.artTask = null;
        }
        if(mediaItem.albumId == -1) {
        	holder.albumArt.setVisibility(View.GONE);
        } else {
        	holder.albumArt.setVisibility(View.VISIBLE);
        	holder.artTask = new AlbumArtTask(holder.albumArt);
        	holder.artTask.execute(mediaItem.albumId);
		}
        
        return view;  
    }

	/**
	 * Decoded once per adapter instance rather than per row, so all rows share one bitmap as their
	 * fallback art.
	 */
	private void loadDefaultArt(Context context) {
		Bitmap b = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.music_album);
		defaultArt = new BitmapDrawable(context.getResources(), b);
		defaultArt.setFilterBitmap(false);
		defaultArt.setDither(false);
	}

    /**
     * Loads one album's art on a background thread (loadArt) and applies it on the UI thread
     * (applyArt). The ImageView is held weakly so a slow load does not keep a discarded row alive.
     */
    class AlbumArtTask extends AsyncTask<Long, Void, Drawable> {
        private final WeakReference<ImageView> imageViewRef;

        public AlbumArtTask(ImageView imageView) {
            imageViewRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Drawable doInBackground(Long... params) {
            return loadArt(params);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            applyArt(result);
        }

        protected Drawable loadArt(Long... params) {
            long albumId = params[0];
            // Reads the adapter's context and defaultArt, so the task always loads within the
            // adapter that created it.
            return MusicPlaylistUtils.loadAlbumArt(context, albumId, defaultArt);
        }

        protected void applyArt(Drawable result) {
            // getView cancels with cancel(false), which lets a load already running finish;
            // dropping the result here keeps art meant for an earlier item out of a recycled row.
            if(isCancelled()) result = null;
            if (imageViewRef != null) {
                ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    if (result != null) {
                        // Art goes on the background, not the image source, and a null result
                        // leaves the previous background in place.
                        imageView.setBackgroundDrawable(result);
                    }
                }
            }
        }
    };

	/**
	 * Caches the row's child views and its pending art task; stored with setTag on the row when it
	 * is inflated.
	 */
	private class ViewHolder {
		public TextView title;
		public TextView description;
		public ImageView albumArt;
		public AlbumArtTask artTask;
	}
}
