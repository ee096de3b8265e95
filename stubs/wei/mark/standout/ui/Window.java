/*
 * Stands in for StandOut's Window (wei.mark.standout.ui): the frame a StandOutWindow puts its view
 * in, and whose place its editor changes.
 */
package wei.mark.standout.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;

public class Window extends FrameLayout {
	private final StandOutWindow owner;
	private final int id;

	public Window(StandOutWindow owner, int id) {
		super(owner);
		this.owner = owner;
		this.id = id;
	}

	/** an editor of the window's place */
	public Editor a() {
		return new Editor();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return owner.a(id, this, event) || super.dispatchKeyEvent(event);
	}

	public class Editor {
		private final WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();

		/** moves the window to x, y */
		public Editor b(int x, int y) {
			params.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
			params.x = x;
			params.y = y;
			return this;
		}

		/** applies the changes */
		public void a() {
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			if (isAttachedToWindow()) {
				windowManager.updateViewLayout(Window.this, params);
			}
		}
	}
}
