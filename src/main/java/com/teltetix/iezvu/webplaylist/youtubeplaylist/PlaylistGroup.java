/*
 * Builds and walks a tree of web playlist entries. A node built from one info item is a leaf that
 * plays by having WebVideoSourceHelper resolve it, and a node built from JSON holds one leaf per
 * entry. When a leaf resolves to a playlist, appendPlaylist hangs a JSON-built group under it.
 * Each node's currentIndex picks the child that play, next, previous, name and index calls descend
 * into.
 */
package com.teltetix.iezvu.webplaylist.youtubeplaylist;

import android.content.Context;
import android.os.Handler;

import com.teltetix.iezvu.media.WebVideoSourceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistGroup {

	public PlayListInfoItem getInfo() {
		return info;
	}

	public interface PlaylistListener {
		public void onPlayListFound(String playlist);
		public void onVideoFound(String url, String title, String artwork, String domain,
			String link, String cssSelector);
	}

	
	private PlayListInfoItem info;
	
	private ArrayList<PlaylistGroup> children;
	/**
	 * Index into children for the branch being played; nothing in a leaf changes it, so on a leaf
	 * it stays 0.
	 */
	private int currentIndex = 0;
	private PlaylistListener listener = null;
	
	private Context context = null;
	
	public PlaylistGroup(Context context, PlayListInfoItem info, PlaylistListener listener) {
		super();
		
		this.context = context;
		this.info = info;
		this.listener = listener;
	}

	/**
	 * If the playlist array is missing or malformed, the exception is caught and children stays
	 * empty, so hasChildren() is false. Absent entry fields default to empty strings.
	 */
	public PlaylistGroup(Context context, JSONObject sourceList, PlaylistListener listener, String prevName) {
		this.context = context;
		children = new ArrayList<PlaylistGroup>();
		
		
		this.listener = listener;
		try {
			JSONArray list = sourceList.getJSONArray("playlist");
			for (int i = 0; i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);
				String artwork = "";
				if (obj.has("image")) {
					artwork = obj.getString("image");
				}
				String link = "";
				if (obj.has("url")) {
					link = obj.getString("url");
				}
				String title = "";
				if (obj.has("title")) {
					title = obj.getString("title");
				}
				
				String domain = "";
				if (obj.has("source_type")) {
					domain = obj.getString("source_type");
				}
				// Path name of the form "(index-count)/parentPath"
				String name = "(" + (i + 1) + "-" + list.length() +")" ;
				// Entry 3 of 7 under a leaf named (2-5) is named (3-7)/(2-5), so the outermost
				// level ends the string.
				if (prevName != null && !prevName.isEmpty()) {
					name += "/" + prevName;
				}
				PlayListInfoItem item = new PlayListInfoItem(name, link, title, artwork, domain);
				PlaylistGroup playlistGroup = new PlaylistGroup(context, item, listener);
				children.add(playlistGroup);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	public void playCurrent() {
		playItem(currentIndex);
	}
	
	/**
	 * Descends through every current child that has children. At the level whose current child is
	 * a leaf, index picks the sibling to play if it is in range. On a leaf, only index 0 starts a
	 * fetch.
	 */
	public void playItem(int index) {
		if (hasChildren()) {
			PlaylistGroup child = children.get(currentIndex);
			if (!child.hasChildren()) {
				if (index >= 0 && index < children.size()) {
					currentIndex = index;
					children.get(currentIndex).playCurrent();
				}
			} else {
				child.playItem(index);
			}
		} else {
			if (index == 0) {
				fetchFromWeb();
			}
		}
	}

	/**
	 * Reads the last (index-count) segment first. If that count differs from this node's child
	 * count, the node wraps an appended playlist, so the whole path goes to child 0. Example: at a
	 * root of 5, (3-7)/(2-5) selects child 1, which forwards (3-7) to its single group, and that
	 * group plays child 2.
	 */
	public void playPath(String path) {
		int index = PlaylistPathUtil.parseItemIndex(path);
		if (index != -1 && hasChildren()) {
			if (PlaylistPathUtil.parseItemCount(path) != children.size()) {
				children.get(0).playPath(path);
			} else {
				PlaylistGroup child = children.get(index);
				currentIndex = index;
				String parentPath = PlaylistPathUtil.parseParentPath(path);
				if (!parentPath.isEmpty()) {
					child.playPath(parentPath);
				} else {
					child.playCurrent();
				}
			}
			
		} else {
			playCurrent();
		}
	}
	
	/**
	 * A leaf passes currentIndex + 1 to playItem, which does nothing there. A group defers to the
	 * current child while that child has a next item. Past the last child, the index is clamped
	 * back and nothing plays.
	 */
	public void playNext() {
		if (children == null || children.isEmpty()) {
			playItem(currentIndex + 1);
		} else {
			PlaylistGroup child = children.get(currentIndex);
			if (child.hasNext()) {
				child.playNext();
			} else{
				currentIndex ++;
				if (currentIndex == children.size()) {
					currentIndex = children.size() - 1;
				} else {
					children.get(currentIndex).playCurrent();
				}
			}
		}
	}

	public void playPrevious() {
		if (children == null || children.isEmpty()) {
			playItem(currentIndex - 1);
		} else {
			PlaylistGroup child = children.get(currentIndex);
			if (child.hasPrevious()) {
				child.playPrevious();
			} else{
				currentIndex --;
				if (currentIndex < 0) {
					currentIndex = 0;
				} else {
					children.get(currentIndex).playCurrent();
				}
			}
		}
	}
	
	/**
	 * Gives the currentIndex at the deepest level whose current child is a leaf, that is, the
	 * position within the innermost list.
	 */
	public int getFlatIndex() {
		int index = currentIndex;
		if (hasChildren()) {
			PlaylistGroup child = children.get(currentIndex);
			index = !child.hasChildren() ? currentIndex : child.getFlatIndex();
		}
		return index;
	}
	
	/**
	 * Flattens in child order and replaces a leaf that gained a playlist with its own leaves. A
	 * node with no children returns null, not an empty list.
	 */
	public ArrayList<PlaylistGroup> getLeafItems() {
		ArrayList<PlaylistGroup> leafs = new ArrayList<PlaylistGroup>();
		if (hasChildren()) {
			for (PlaylistGroup child : children) {
				if (child.hasChildren()) {
					ArrayList<PlaylistGroup> leafInChild = child.getLeafItems();
					for (PlaylistGroup e : leafInChild) {
						leafs.add(e);
					}
				} else {
					leafs.add(child);
				}
			}
		} else {
			leafs = null;
		}
		return leafs;
	}

	/**
	 * Uses this node's name as the prefix for the new entries, so info must be set. An empty
	 * playlist is dropped. Otherwise the current child is played, which on a former leaf starts
	 * the first new entry.
	 */
	public void appendPlaylist(JSONObject sourceList) {
		if (children == null) {
			children = new ArrayList<PlaylistGroup>();
		}
		String name = info.getName();
		PlaylistGroup playlistGroup = new PlaylistGroup(context, sourceList, listener, name);
		if (!playlistGroup.hasChildren()) {
			return;
		}
		children.add(playlistGroup);
		PlaylistGroup child = children.get(currentIndex);
		child.playCurrent();
		
	}

	public boolean hasNext() {
		if (hasChildren()) {
			PlaylistGroup child = children.get(currentIndex);
			if (child.hasChildren()) {
				return child.hasNext();
			} else {
				return currentIndex < children.size() - 1;
			}
		} else {
			return false;
		}
	}
	
	public boolean hasPrevious() {
		if (hasChildren()) {
			PlaylistGroup child = children.get(currentIndex);
			if (child.hasPrevious()) {
				return child.hasPrevious();
			} else {
				return currentIndex > 0;
			}
		} else {
			return false;
		}
	}

	public boolean hasChildren() {
		return children != null && children.size() != 0;
	}
	
	public String getCurrentName() {
		String name = "";
		if (hasChildren()) {
			PlaylistGroup child = children.get(currentIndex);
			name = child.hasChildren() ? child.getCurrentName() : child.info.getName();
		} else {
			name = info.getName();
		}
		return name;
	}

	/**
	 * Posts to the main looper, so the helper runs on the main thread whichever thread called
	 * play. A found playlist is appended before the listener hears of it; unparsable JSON is
	 * printed and not reported.
	 */
	private void fetchFromWeb() {
		new Handler(context.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				WebVideoSourceHelper videoSourceHelper = new WebVideoSourceHelper(context, null, new WebVideoSourceHelper.VideoSourceCallback() {

					@Override
					public void onVideoFound(String url, String title,
							String artwork, String domain, String link,
							String cssSelector) {
						listener.onVideoFound(url, title, artwork, domain, link, cssSelector);
					}

					@Override
					public void onPlayListFound(String sourceList) {
						try {
							JSONObject obj = new JSONObject(sourceList);
							appendPlaylist(obj);
							listener.onPlayListFound(sourceList);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNoVideo() {
					}
					
				});

			
				videoSourceHelper.playVideo(info.getUrl(), buildQuery(info.getTitle()), info.getImage(), info.getSourceType());
				
			}
			
		});
	}

	private String buildQuery(String q) {
		q = q + " " + info.getName();
		return q;
	}
}
