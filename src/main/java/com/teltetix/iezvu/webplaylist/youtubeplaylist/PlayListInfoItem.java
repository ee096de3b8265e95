package com.teltetix.iezvu.webplaylist.youtubeplaylist;

/**
 * One entry of a web play list: its path name in the list, the page or video address, the title,
 * the picture and the source type.
 */
public class PlayListInfoItem {
	private final String name;
	private final String url;
	private final String title;
	private final String image;
	private final String sourceType;

	public PlayListInfoItem(String name, String url, String title, String image, String sourceType) {
		this.name = name;
		this.url = url;
		this.title = title;
		this.image = image;
		this.sourceType = sourceType;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getSourceType() {
		return sourceType;
	}
}
