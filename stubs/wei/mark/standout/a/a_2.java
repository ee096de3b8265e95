// Stand-in for StandOut's window flags (wei.mark.standout.constants.StandOutFlags, kept here under the
// obfuscated name its callers use); StandOut is not served by any registry.
package wei.mark.standout.a;

public class a_2 {
	/** The window has no system decoration. */
	public static final int a = 1 << 0;
	public static final int b = 1 << 1;
	public static final int c = 1 << 2;
	public static final int d = 1 << 3;
	public static final int e = 1 << 4;
	public static final int f = 1 << 5;
	/** The window can be dragged by its body. */
	public static final int g = 1 << 6;
	public static final int h = 1 << 7;
	public static final int i = 1 << 8;
	/** The window is not focusable: key events go to the window below. */
	public static final int j = 1 << 9;
}
