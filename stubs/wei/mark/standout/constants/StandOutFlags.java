// Stand-in for StandOut's window flags (wei.mark.standout.constants.StandOutFlags), which
// StandOutWindow.getFlags returns; StandOut is not served by any registry.
package wei.mark.standout.constants;

public class StandOutFlags {
	/** The window asks for the library's own decoration (title bar, buttons); this stand-in draws none. */
	public static final int FLAG_DECORATION_SYSTEM = 1 << 0;
	public static final int FLAG_DECORATION_CLOSE_DISABLE = 1 << 1;
	public static final int FLAG_DECORATION_RESIZE_DISABLE = 1 << 2;
	public static final int FLAG_DECORATION_MAXIMIZE_DISABLE = 1 << 3;
	public static final int FLAG_DECORATION_MOVE_DISABLE = 1 << 4;
	public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 5;
	/** The window can be dragged by its body. */
	public static final int FLAG_BODY_MOVE_ENABLE = 1 << 6;
	public static final int FLAG_WINDOW_BRING_TO_FRONT_ON_TOUCH = 1 << 7;
	public static final int FLAG_WINDOW_FOCUS_INDICATOR_DISABLE = 1 << 8;
	/** The window is not focusable: key events go to the window below. */
	public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 9;
}
