/*
 * Callbacks for answering a host request: fullscreen, accept or deny.
 */
package com.teltetix.iezvu.widget;

public interface HostRequestListener {
	public void onFullscreenRequest();
	public void onAcceptRequest();
	public void onDenyRequest();
}
