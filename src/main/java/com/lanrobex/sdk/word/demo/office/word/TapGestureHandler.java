/*
 * Recognises a single tap. Down marks a candidate, a move past tapSlop from the base class's
 * recorded down point drops it, and up resolves the tap at that point through the view's document.
 * The handler is created disabled and has no menu or key handling.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.lanrobex.sdk.word.demo.office.word.render.WordView;
import com.lanrobex.sdk.word.demo.office.word.layout.table.Cursor2;
import com.lanrobex.sdk.word.demo.view.OliveWordView;

public class TapGestureHandler extends GestureHandler {

	private static final int MAX_TAP_DISTANCE = 20;

	private boolean tapCandidate;

	public TapGestureHandler(OliveWordView view) {
		super(view, false);
	}

	@Override
	protected void updateMenu(Menu menu) {
		// No menu
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
		// do nothing
	}

	@Override
	protected boolean detectTap(MotionEvent e) {

		boolean returnState;

		resetTapState();
		s: switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:
			tapCandidate = true;
			// Returning false lets handleTouch record downX and downY, which the move test and
			// handleTap then use.
			returnState = false;
			break s;

		case MotionEvent.ACTION_MOVE:
			if ((int) (Math.abs(e.getX() - downX) + Math.abs(e.getY() - downY)) > tapSlop) {
				// moved too far to register a tap
				tapCandidate = false;
				returnState = false;
			} else
				returnState = true;
			break s;

		case MotionEvent.ACTION_UP:
			if (tapCandidate) {
				handleTap();
				returnState = true;
			} else
				returnState = false;
			break s;

		default:
			returnState = false;
		}
		return returnState;
	}

	private void resetTapState() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// We don't care about key events
		return false;
	}

	private void handleTap() {
		// find position
		WordView wordView = view.document;
		Cursor2 cursor = wordView.updateCurrentRange(downX, downY);
		wordView.resetCursorView();

		// A zero from findRunMarker leads to a link or a comment click; any other value is handled
		// as a note click at the cursor.
		if (wordView.findRunMarker(cursor) == 0) {
			String fieldCode = view.getSelectedText();
			if (fieldCode != null) {
				view.openLink(fieldCode);
			} else if (wordView.hasNextRun(cursor)) {
				view.fireCommentClick();
			}
		} else {
			view.handleNoteClick(cursor);
		}
	}

}
