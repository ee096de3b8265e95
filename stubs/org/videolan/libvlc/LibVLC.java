// Stand-in for LibVLC 2.x (org.videolan.libvlc; the old API the demo player is written for, which
// no registry serves, and a native library that does not load on the JVM): the library handle.
// Playback goes through the platform's android.media.MediaPlayer, see MediaPlayer.
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {

	public interface HardwareAccelerationError {
		void eventHardwareAccelerationError();
	}

	private final ArrayList<String> options;
	HardwareAccelerationError hardwareAccelerationError;

	public LibVLC(ArrayList<String> options) {
		this.options = new ArrayList<String>(options);
	}

	public void setOnHardwareAccelerationError(HardwareAccelerationError error) {
		this.hardwareAccelerationError = error;
	}

	public void release() {
		hardwareAccelerationError = null;
	}
}
