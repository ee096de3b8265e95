/*
 * Backs a file browser list with File items, optionally preceded by a synthetic "go to parent" row
 * at position 0. While that row is shown, every list position is one ahead of the backing array:
 * the count adds one, lookups subtract one, and row 0 maps to null. The two view types keep
 * recycled parent rows and file rows apart. File rows show the bare name, plus a thumbnail from an
 * optional provider or else an icon chosen by directory status, extension and MIME type. Each data
 * change re-sorts items by name with case ignored.
 */
package com.teltetix.ezdisplay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.ezdisplay.helper.DocumentTypes;
import com.teltetix.pool.VideoFormats;
import com.teltetix.util.AppUtils2;
import com.delta.qumicast.R;

import java.io.File;
import java.util.Comparator;

public class FileListAdapter extends ArrayAdapter {
    /**
     * Compares names only, ignoring case, so "A.pdf" comes before "b.txt"; folders and files are
     * not grouped apart.
     */
    private static final Comparator<File> fileNameComparator = new Comparator<File>() {

        @Override
        public int compare(File lhs, File rhs) {
            return compareNames(lhs, rhs);
        }

        public int compareNames(File fileA, File fileB) {
            return fileA.getName().compareToIgnoreCase(fileB.getName());
        }
    };
    /**
     * When true, backing item n appears at list position n+1.
     */
    private boolean showParentEntry;
    /**
     * Id of the label TextView inside each row; it is also passed to the superclass, and it is
     * used to find the label when a holder is built.
     */
    private final int itemLayoutResId;
    /**
     * Optional; while null, every file row gets a type icon.
     */
    private ThumbnailProvider thumbnailProvider;

    public FileListAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.itemLayoutResId = textViewResourceId;
    }

    @Override
    public int getCount() {
        // Example: three files with the parent row shown give a count of 4.
        int count = super.getCount();
        if (showParentEntry) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getFileAt(position);
    }

    /**
     * Returns null for the parent row, so callers must check for it. Example with the parent row
     * shown: position 2 maps to backing index 1.
     */
    public File getFileAt(int position) {
        if (showParentEntry) {
            if (position == 0) {
                // this is the parent dir entry
                return null;
            } else {
                return (File) super.getItem(position - 1);
            }
        } else {
            return (File) super.getItem(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Type 1 is the parent row and type 0 a file row. Declaring both makes the list pass back
        // only a convertView of the matching type, which the tag lookup in getView depends on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (showParentEntry && position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if (showParentEntry && position == 0) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                result = inflater.inflate(R.layout.go_to_parent_list_item, parent, false);
            } else {
                // The parent row has fixed content, so a recycled view is reused without
                // rebinding.
                result = convertView;
            }
        } else {
            // The superclass reuses or inflates the row and fills the label from getItem, which
            // resolves through getFileAt. The label is then overwritten with the bare file name
            // below.
            result = super.getView(position, convertView, parent);
            ItemViewHolder holder;
            if (convertView != null) {
                // Thanks to the separate view types, a recycled view here always came from a file
                // row and already carries a holder.
                holder = (ItemViewHolder) convertView.getTag();
            } else {
                holder = new ItemViewHolder();
                holder.label = (TextView) result.findViewById(itemLayoutResId);
                holder.icon = (ImageView) result.findViewById(R.id.imageView1);
                result.setTag(holder);
            }
            File file = getFileAt(position);
            holder.label.setText(file.getName());

            Drawable thumbnail = null;
            // A provider may return null for a file; that case falls back to the type icon.
            if (thumbnailProvider != null) thumbnail = thumbnailProvider.provideThumbnail(this, file);
            if (thumbnail != null) {
                holder.icon.setImageDrawable(thumbnail);
            } else {
                holder.icon.setImageResource(getIconResId(file));
            }
        }
        return result;
    }

    /**
     * Returns null when the platform MIME map does not know the extension.
     */
    private static String getMimeType(File file) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        final String extensionName = AppUtils2.getExtension(file.getAbsolutePath());
        return singleton.getMimeTypeFromExtension(extensionName);
    }

    public void setShowParentEntry(boolean show) {
        this.showParentEntry = show;
    }


    /**
     * Checks run in order: directory, known video extension, then MIME groups. A file with no MIME
     * match, or with a null MIME type, gets the generic icon. A MIME type starting with "video"
     * still gets the video icon even when VideoFormats does not list its extension.
     */
    private static int getIconResId(File file) {
        if (file.isDirectory()) {
            return R.drawable.ic_folder;
        } else if (VideoFormats.isVideoExtension(AppUtils2.getExtension(file.getAbsolutePath()))) {
            return R.drawable.ic_video_file;
        } else {
            final String mimeType = getMimeType(file);
            if (mimeType != null) {
                if ("application/pdf".equals(mimeType)) {
                    return R.drawable.ic_pdf;
                } else if (DocumentTypes.isImage(mimeType)) {
                    return R.drawable.ic_image_file;
                } else if (DocumentTypes.isWord(mimeType)) {
                    return R.drawable.ic_word;
                } else if (DocumentTypes.isExcel(mimeType)) {
                    return R.drawable.ic_excel;
                } else if (DocumentTypes.isPowerPoint(mimeType)) {
                    return R.drawable.ic_powerpoint;
                } else if (mimeType.startsWith("video")) {
                    return R.drawable.ic_video_file;
                }
            }
            return R.drawable.ic_file;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Sorting while notify-on-change is on would make sort call notifyDataSetChanged, which is
        // this override, and recurse without end. Turning it off first leaves one notification,
        // sent below.
        setNotifyOnChange(false);
        sort(fileNameComparator);
        setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }

    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    /**
     * Lets the owner supply a drawable per file; returning null selects the default type icon.
     */
    public interface ThumbnailProvider {
        Drawable provideThumbnail(FileListAdapter listAdapter, File file);
    }

    private class ItemViewHolder {
        public TextView label;
        public ImageView icon;
    }

}
