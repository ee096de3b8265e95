/*
 * Gives the sketchable fragment a settable FragmentListener, which is handed this fragment each
 * time it stops, after the superclass stop logic has run.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.helper.FragmentCallbackHolder;

public abstract class SketchableBaseFragment extends SketchFragment implements FragmentCallbackHolder {

	private FragmentCallbackHolder.FragmentListener listener;

	public void setFragmentListener(FragmentCallbackHolder.FragmentListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (listener != null) {
			listener.onFragment(this);
		}
	}

}
