// Stand-in for StandOut's wei.mark.standout.ui.Window (StandOut is not served by any registry): the
// frame a StandOutWindow attaches its view to; edit() changes its position, applied by commit().
package wei.mark.standout.ui;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;

public class Window extends FrameLayout {
	public final int id;
	private final StandOutWindow window;
	private StandOutWindow.StandOutLayoutParams params;

	public Window(StandOutWindow context, int id) {
		super(context);
		this.window = context;
		this.id = id;
	}

	public StandOutWindow.StandOutLayoutParams getLayoutParams() {
		return params;
	}

	public void setLayoutParams(StandOutWindow.StandOutLayoutParams params) {
		this.params = params;
		super.setLayoutParams(params);
	}

	/** Starts an edit of the window's position. */
	public Editor edit() {
		return new Editor();
	}

	public class Editor {
		private int x = params.x;
		private int y = params.y;

		/** Moves the window. */
		public Editor setPosition(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		/** Applies the edit. */
		public void commit() {
			params.x = x;
			params.y = y;
			window.updateViewLayout(id, params);
		}
	}
}
