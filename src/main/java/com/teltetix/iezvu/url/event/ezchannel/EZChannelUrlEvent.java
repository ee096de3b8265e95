package com.teltetix.iezvu.url.event.ezchannel;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.teltetix.iezvu.url.event.UrlEvent;

public class EZChannelUrlEvent extends UrlEvent {

    public enum EZChannelAction {
        login("login"),
        add("add"),
        logout("logout"),
        unknown("unknown");
        private String command;

        EZChannelAction(String command) {
            this.command = command;
        }
        /**
         * Matches the whole string exactly: "add" gives add, while "Add", null or any other text
         * gives unknown.
         */
        public static EZChannelAction fromCommand(String cmd) {
            EZChannelAction result = unknown;
            for(EZChannelAction action : EZChannelAction.values()) {
                if (action.command.equals(cmd)) {
                    result = action;
                    break;
                }
            }
            return result;
        }
    }

    public EZChannelUrlEvent(String url) {
		super(url);
	}

	@Override
	public boolean handle(Activity activity) {
		EZChannelAction action = currentAction();
		switch (action) {
		case add:
	        ChannelAddHandler handler = new ChannelAddHandler(activity);
	        Bundle bundle = new Bundle();
	        bundle.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name",
	        		this.getQueryParam("name"));
	        bundle.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.url", 
	        		this.getQueryParam("url"));
	        bundle.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.from",
	        		this.getQueryParam("source_from"));
	        bundle.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.type",
	        		this.getQueryParam("source_type"));
	        // isEmpty is called directly, so a null from getQueryParam would throw here.
	        if (!this.getQueryParam("image").isEmpty()) {
		        bundle.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.image", 
		        		this.getQueryParam("image"));
	        }
	        
	        handler.add(bundle);
	        break;
		case login:
			ChannelNotifier notifier = new ChannelNotifier();
			Uri uri = Uri.parse(this.getUrl());
			String token = uri.getQueryParameter("token");
			// The online notice uses the token from the link rather than the stored one.
			notifier.notifyOnline(activity, token);
			EZChannelLogin.saveToken(activity, token);
			break;
		case logout:
			notifier = new ChannelNotifier();
			// The stored token is read for the offline notice before logout clears it.
			notifier.notifyOffline(activity, EZChannelLogin.getToken(activity));
			EZChannelLogin loginTool = new EZChannelLogin(activity, null);
			loginTool.logout();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected String getScheme() {
		return "ezchannel://";
	}

	private EZChannelAction currentAction() {
		// The path without its query is the command text matched by fromCommand.
		return EZChannelAction.fromCommand(this.getPathWithoutQuery());
	}
	
}
