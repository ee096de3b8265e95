/*
 * Handles shared plain text by pulling a URL and a display name out of it, then passes them to
 * ChannelAddHandler in a Bundle, with a source and a type taken from optional extras. The activity
 * has no screen of its own and finishes from the handler's listener whether the add succeeds or
 * fails. For any intent other than an ACTION_SEND of type text/plain, no listener is set and
 * nothing is added.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltetix.iezvu.url.event.ezchannel.ChannelAddHandler;

/**
 * Activity that receives shared plain text and adds the URL it contains
 * to EzChannel.
 */
public class EzChannelShareActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ChannelAddHandler channelAddHandler = new ChannelAddHandler(this);
		Bundle param = new Bundle();

		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {

			if ("text/plain".equals(type)) {

				String intentText = intent
						.getStringExtra(Intent.EXTRA_TEXT);
				// A missing text extra becomes empty, so extractUrl and resolveTitle can call
				// contains and indexOf on it directly.
				if (intentText == null) {
					intentText = "";
				}
				String intentTitle = intent
						.getStringExtra(Intent.EXTRA_SUBJECT);

				String url = extractUrl(intentText);
				String name = resolveTitle(intentText, intentTitle);

				// The source defaults to "app" and the type to "html" when the sender omits those
				// extras.
				String from = "app";
				if (intent.hasExtra("actions.micro.ezchannel.share.EZCHANNEL_SOURCE_FROM_BUNDLE_KEY")) {
					from = intent.getStringExtra("actions.micro.ezchannel.share.EZCHANNEL_SOURCE_FROM_BUNDLE_KEY");
				}

				String sourceType = "html";
				if (intent.hasExtra("actions.micro.ezchannel.share.EZCHANNEL_SOURCE_TYPE_BUNDLE_KEY")) {
					sourceType = intent.getStringExtra("actions.micro.ezchannel.share.EZCHANNEL_SOURCE_TYPE_BUNDLE_KEY");
				}

				param.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.url", url);
				param.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name", name);
				param.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.from", from);
				param.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.type", sourceType);

				// The listener is set before add, so either outcome closes the activity.
				channelAddHandler.setListener(new ChannelAddHandler.ChannelAddListener() {
					@Override
					public void onAdded() {
						finish();
					}

					@Override
					public void onFailed() {
						finish();
					}});


				channelAddHandler.add(param);
			}
		}
	}

	private String extractUrl(String inText) {

		String url = "";

		String head = "";

		if (inText.contains("http://")) {
			head = "http://";
		} else if (inText.contains("https://")) {
			head = "https://";
		}

		int startIndex = inText.indexOf(head);
		int endIndex = inText.length();

		if (startIndex != -1 && startIndex < endIndex) {
			if (startIndex == 0) {
				url = inText;
			} else {
				url = inText.substring(startIndex, endIndex);
			}

		}

		return url;
	}

	private String resolveTitle(String inText, String intentTitle) {

		String name = "";

		String head = "";

		if (inText.contains("http://")) {
			head = "http://";
		} else if (inText.contains("https://")) {
			head = "https://";
		}

		// When no scheme is found, the empty head makes startIndex 0, so the subject or the whole
		// text becomes the name.
		int startIndex = inText.indexOf(head);
		int endIndex = inText.length();

		if (startIndex != -1 && startIndex < endIndex) {
			if (startIndex == 0) {
				// Without a usable subject the whole shared text becomes the name
				if (intentTitle != null && !intentTitle.isEmpty())
					name = intentTitle;
				else
					name = inText;
			} else {
				name = inText.substring(0, startIndex - 1);
			}

		}

		return name;
	}
}
