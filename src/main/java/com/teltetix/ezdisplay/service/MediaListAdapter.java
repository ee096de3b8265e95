/*
 * Backs a list view with MediaItem rows, each showing a one-based number, the title, the album and
 * a thumbnail. getView inflates media_listitem only when no recycled row is offered, keeps the
 * row's child views in a ViewHolder stored as its tag, and then fills the row from the item at
 * that position. Items with a thumbnail URI load it through the shared image loader. Items without
 * one get a default album-art drawable that is decoded once in the constructor.
 */
package com.teltetix.ezdisplay.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.ezdisplay.imageloader.ImageLoaderHolder;
import com.teltetix.iezvu.media.item.MediaItem;
import com.delta.qumicast.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class MediaListAdapter extends BaseAdapter {

    private BitmapDrawable defaultImage;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so the count and rows reflect whatever
     * that list holds when the view is next asked for them.
     */
    private ArrayList<MediaItem> items;

    public MediaListAdapter(Context context, ArrayList<MediaItem> mediaItems) {
        items = mediaItems;
        this.context = context;
        loadDefaultImage(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot rather than a particular item once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.media_listitem, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.list_item_number);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.list_item_title);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.list_item_description);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already carries the holder set in the inflate branch, so the
            // findViewById lookups are not repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MediaItem dataItem = items.get(position);

        // The shown number is one-based: position 0 displays 1.
        viewHolder.numberView.setText(Integer.toString(position + 1));
        viewHolder.titleView.setText(dataItem.getTitle());
        viewHolder.descriptionView.setText(dataItem.getAlbum());
        if (dataItem.getThumbnailUri() != null) {
            ImageLoaderHolder.getImageLoader(context).displayImage(dataItem.getThumbnailUri(), viewHolder.imageView, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // fall back to the default album art
                    if (view instanceof ImageView)
                        ((ImageView) view).setImageResource(R.drawable.music_album);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
        } else {
            // A recycled row may still have a load pending for the item it showed before;
            // cancelling it keeps that image from landing on this row after the default is set.
            ImageLoaderHolder.getImageLoader(context).cancelDisplayTask(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(defaultImage);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView numberView;
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;
    }

    private void loadDefaultImage(Context context) {
        // Decoded once per adapter and shared by every row without a thumbnail; filtering and
        // dithering are turned off on the drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_album);
        defaultImage = new BitmapDrawable(context.getResources(), bitmap);
        defaultImage.setFilterBitmap(false);
        defaultImage.setDither(false);
    }
}
