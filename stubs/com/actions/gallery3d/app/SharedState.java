// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): values the pages of one host share.
package com.actions.gallery3d.app;

import android.os.Bundle;

public class SharedState {
	public final Bundle values = new Bundle();
}
