// Stand-in for LibVLC 2.x VLCEvent (see LibVLC): an event with its libvlc event code.
package org.videolan.libvlc;

public class VLCEvent {
	public final int type;

	protected VLCEvent(int type) {
		this.type = type;
	}
}
