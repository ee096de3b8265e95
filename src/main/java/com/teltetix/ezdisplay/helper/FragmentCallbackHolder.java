/*
 * Declares a listener type that receives a Fragment through onFragment.
 */
package com.teltetix.ezdisplay.helper;

import android.app.Fragment;

public interface FragmentCallbackHolder {
	public interface FragmentListener {
		public void onFragment(Fragment fragment);
	}
}
