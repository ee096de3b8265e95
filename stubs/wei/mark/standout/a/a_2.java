/*
 * Stands in for StandOut's window flags (wei.mark.standout, under the short names the app uses):
 * the two flags a window of the app adds to its own.
 */
package wei.mark.standout.a;

public class a_2 {
	/** the window's body drags it */
	public static final int g = 1 << 6;
	/** the window takes no focus */
	public static final int j = 1 << 9;
}
