/*
 * Classifies a code point as left-to-right, right-to-left or neutral by binary-searching a fixed
 * table of inclusive code point ranges, and reports whether a code point's class conflicts with a
 * given direction. isDirectionMismatch is the public entry point. It calls findRange, which
 * searches ranges, and each range's rtl flag picks TYPE_RTL or TYPE_LTR. Code points outside every
 * range come back neutral and never count as a mismatch. The table is the only state, is built per
 * instance and is not changed here, and the search depends on its entries staying sorted by
 * ascending end with no overlaps.
 */
package com.lanrobex.sdk.word.demo.office.word.model;

public class BidiClassifier {
	/**
	 * These are the class codes returned by findRange, and the same values are passed in as
	 * direction; TYPE_NEUTRAL means the code point lies in no range.
	 */
	public static final int TYPE_NEUTRAL = 0;
	public static final int TYPE_LTR = 1;
	public static final int TYPE_RTL = 2;

	/**
	 * Returns true when the code point has a definite class that differs from direction. For
	 * example, 1488 with TYPE_LTR falls in the rtl range 1488..1539 and gives true, 65 with
	 * TYPE_RTL falls in 65..90 and gives true, and 32 gives false for any direction because no
	 * range holds it. Passing TYPE_NEUTRAL makes every classified code point a mismatch.
	 */
	public boolean isDirectionMismatch(int codepoint, int direction) {
		// Below 1470 the table holds only ltr ranges, so for TYPE_LTR the lookup could only yield
		// LTR or NEUTRAL, and the first test skips the search there; findRange may then run twice
		// on the same input.
		return (direction != TYPE_LTR || codepoint >= 1470)
				&& (findRange(codepoint) != direction && findRange(codepoint) != TYPE_NEUTRAL);
	}

	/**
	 * One inclusive code point interval tagged with its direction: rtl true maps to TYPE_RTL,
	 * false to TYPE_LTR.
	 */
	protected static class CharRange {
		protected CharRange(int start, int end, boolean rtl) {
			this.start = start;
			this.end = end;
			this.rtl = rtl;
		}

		/**
		 * Both bounds are inclusive, so a single-point range such as 1470..1470 matches only 1470.
		 */
		protected boolean contains(int codepoint) {
			return codepoint >= start && codepoint <= end;
		}

		/**
		 * Nothing in this class reassigns these after construction, and findRange reads them
		 * directly.
		 */
		protected int start;
		protected int end;
		protected boolean rtl;
	}

	// 二分查找第一个 end >= codepoint 的范围
	private int findRange(int codepoint) {
		// The table must be non-empty and ordered by ascending end; with an empty table r would
		// start at -1, m would be -1 and the final lookup would throw
		// ArrayIndexOutOfBoundsException.
		int l = 0;
		int r = ranges.length - 1;
		int m;
		// Invariant: the first range whose end is at least codepoint lies within [l, r], or r is
		// the last index when no such range exists. Each pass halves the window, and because m is
		// recomputed after every step, m equals l once l meets r.
		for (m = (r + l) >> 1; l < r; m = (l + r) >> 1) {
			// An end below codepoint means the target lies right of m; otherwise m itself may be
			// the answer, so r keeps it. Trace for 100: with ends 57, 90, 122, ... the window
			// closes on index 2, range 97..122, which holds 100 and yields TYPE_LTR. For 60 it
			// closes on 65..90, whose start is above 60, so the result is TYPE_NEUTRAL.
			if (ranges[m].end < codepoint)
				l = m + 1;
			else {
				r = m;
			}
		}
		// On exit l equals r: l only moves to m + 1 with m below r, and r only moves down to m, so
		// the two meet rather than cross.
		if (l >= r) {
			// Because m can be one short of the first matching range, both ranges[m] and ranges[m
			// + 1] are tested. For example, with code point 100, ranges 0..2 and a loop that ends
			// with l = r = 2 and m = 1, ranges[1] (65..90) misses and ranges[2] (97..122) hits. A
			// code point above the last end can make m the last index, so m + 1 is checked against
			// the table length first.
			return ranges[m].contains(codepoint) ? ranges[m].rtl ? TYPE_RTL : TYPE_LTR : m + 1 < ranges.length
					&& ranges[m + 1].contains(codepoint) ? ranges[m + 1].rtl ? TYPE_RTL : TYPE_LTR : TYPE_NEUTRAL;

		} else {
			return TYPE_NEUTRAL;
		}
	}

	/**
	 * Entries are sorted by ascending start and end with no overlaps, as the binary search
	 * requires. Bounds are inclusive, and the boolean is the rtl flag, so ltr entries such as
	 * 1776..1785 can sit between rtl ones. Code points in the gaps, below 48 or above 1114109
	 * classify as neutral. New entries must keep this order, and an rtl entry below 1470 would
	 * also need the cutoff in isDirectionMismatch moved.
	 */
	protected final CharRange[] ranges = new CharRange[] { new CharRange(48, 57, false), new CharRange(65, 90, false),
			new CharRange(97, 122, false), new CharRange(170, 170, false), new CharRange(178, 179, false),
			new CharRange(181, 181, false), new CharRange(185, 186, false), new CharRange(192, 214, false),
			new CharRange(216, 246, false), new CharRange(248, 696, false), new CharRange(699, 705, false),
			new CharRange(720, 721, false), new CharRange(736, 740, false), new CharRange(750, 750, false),
			new CharRange(880, 883, false), new CharRange(886, 893, false), new CharRange(902, 902, false),
			new CharRange(904, 1013, false), new CharRange(1015, 1154, false), new CharRange(1162, 1417, false),
			new CharRange(1470, 1470, true), new CharRange(1472, 1472, true), new CharRange(1475, 1475, true),
			new CharRange(1478, 1478, true), new CharRange(1488, 1539, true), new CharRange(1544, 1544, true),
			new CharRange(1547, 1547, true), new CharRange(1549, 1549, true), new CharRange(1563, 1610, true),
			new CharRange(1632, 1641, true), new CharRange(1643, 1647, true), new CharRange(1649, 1749, true),
			new CharRange(1757, 1757, true), new CharRange(1765, 1766, true), new CharRange(1774, 1775, true),
			new CharRange(1776, 1785, false), new CharRange(1786, 1805, true), new CharRange(1808, 1808, true),
			new CharRange(1810, 1839, true), new CharRange(1869, 1957, true), new CharRange(1969, 2026, true),
			new CharRange(2036, 2037, true), new CharRange(2042, 2069, true), new CharRange(2074, 2074, true),
			new CharRange(2084, 2084, true), new CharRange(2088, 2088, true), new CharRange(2096, 2110, true),
			new CharRange(2307, 2361, false), new CharRange(2365, 2368, false), new CharRange(2377, 2380, false),
			new CharRange(2382, 2384, false), new CharRange(2392, 2401, false), new CharRange(2404, 2431, false),
			new CharRange(2434, 2489, false), new CharRange(2493, 2496, false), new CharRange(2503, 2508, false),
			new CharRange(2510, 2529, false), new CharRange(2534, 2545, false), new CharRange(2548, 2554, false),
			new CharRange(2563, 2617, false), new CharRange(2622, 2624, false), new CharRange(2649, 2671, false),
			new CharRange(2674, 2676, false), new CharRange(2691, 2745, false), new CharRange(2749, 2752, false),
			new CharRange(2761, 2764, false), new CharRange(2768, 2785, false), new CharRange(2790, 2799, false),
			new CharRange(2818, 2873, false), new CharRange(2877, 2878, false), new CharRange(2880, 2880, false),
			new CharRange(2887, 2892, false), new CharRange(2903, 2913, false), new CharRange(2918, 2929, false),
			new CharRange(2947, 3007, false), new CharRange(3009, 3020, false), new CharRange(3024, 3058, false),
			new CharRange(3073, 3133, false), new CharRange(3137, 3140, false), new CharRange(3160, 3169, false),
			new CharRange(3174, 3183, false), new CharRange(3199, 3257, false), new CharRange(3261, 3275, false),
			new CharRange(3285, 3297, false), new CharRange(3302, 3311, false), new CharRange(3330, 3392, false),
			new CharRange(3398, 3404, false), new CharRange(3415, 3425, false), new CharRange(3430, 3526, false),
			new CharRange(3535, 3537, false), new CharRange(3544, 3632, false), new CharRange(3634, 3635, false),
			new CharRange(3648, 3654, false), new CharRange(3663, 3760, false), new CharRange(3762, 3763, false),
			new CharRange(3773, 3782, false), new CharRange(3792, 3863, false), new CharRange(3866, 3892, false),
			new CharRange(3894, 3894, false), new CharRange(3896, 3896, false), new CharRange(3902, 3948, false),
			new CharRange(3967, 3967, false), new CharRange(3973, 3973, false), new CharRange(3976, 3979, false),
			new CharRange(4030, 4037, false), new CharRange(4039, 4140, false), new CharRange(4145, 4145, false),
			new CharRange(4152, 4152, false), new CharRange(4155, 4156, false), new CharRange(4159, 4183, false),
			new CharRange(4186, 4189, false), new CharRange(4193, 4208, false), new CharRange(4213, 4225, false),
			new CharRange(4227, 4228, false), new CharRange(4231, 4236, false), new CharRange(4238, 4252, false),
			new CharRange(4254, 4954, false), new CharRange(4960, 5007, false), new CharRange(5024, 5108, false),
			new CharRange(5121, 5759, false), new CharRange(5761, 5786, false), new CharRange(5792, 5905, false),
			new CharRange(5920, 5937, false), new CharRange(5941, 5969, false), new CharRange(5984, 6000, false),
			new CharRange(6016, 6070, false), new CharRange(6078, 6085, false), new CharRange(6087, 6088, false),
			new CharRange(6100, 6106, false), new CharRange(6108, 6108, false), new CharRange(6112, 6121, false),
			new CharRange(6160, 6312, false), new CharRange(6314, 6428, false), new CharRange(6435, 6438, false),
			new CharRange(6441, 6449, false), new CharRange(6451, 6456, false), new CharRange(6470, 6618, false),
			new CharRange(6656, 6678, false), new CharRange(6681, 6741, false), new CharRange(6743, 6743, false),
			new CharRange(6753, 6753, false), new CharRange(6755, 6756, false), new CharRange(6765, 6770, false),
			new CharRange(6784, 6829, false), new CharRange(6916, 6963, false), new CharRange(6965, 6965, false),
			new CharRange(6971, 6971, false), new CharRange(6973, 6977, false), new CharRange(6979, 7018, false),
			new CharRange(7028, 7036, false), new CharRange(7042, 7073, false), new CharRange(7078, 7079, false),
			new CharRange(7082, 7211, false), new CharRange(7220, 7221, false), new CharRange(7227, 7295, false),
			new CharRange(7379, 7379, false), new CharRange(7393, 7393, false), new CharRange(7401, 7404, false),
			new CharRange(7406, 7615, false), new CharRange(7680, 8124, false), new CharRange(8126, 8126, false),
			new CharRange(8130, 8140, false), new CharRange(8144, 8155, false), new CharRange(8160, 8172, false),
			new CharRange(8178, 8188, false), new CharRange(8206, 8206, false), new CharRange(8207, 8207, true),
			new CharRange(8234, 8234, false), new CharRange(8235, 8235, true), new CharRange(8237, 8237, false),
			new CharRange(8238, 8238, true), new CharRange(8304, 8313, false), new CharRange(8319, 8329, false),
			new CharRange(8336, 8340, false), new CharRange(8450, 8450, false), new CharRange(8455, 8455, false),
			new CharRange(8458, 8467, false), new CharRange(8469, 8469, false), new CharRange(8473, 8477, false),
			new CharRange(8484, 8484, false), new CharRange(8486, 8486, false), new CharRange(8488, 8488, false),
			new CharRange(8490, 8493, false), new CharRange(8495, 8505, false), new CharRange(8508, 8511, false),
			new CharRange(8517, 8521, false), new CharRange(8526, 8527, false), new CharRange(8544, 8584, false),
			new CharRange(9014, 9082, false), new CharRange(9109, 9109, false), new CharRange(9352, 9449, false),
			new CharRange(9900, 9900, false), new CharRange(10240, 10495, false), new CharRange(11264, 11492, false),
			new CharRange(11499, 11502, false), new CharRange(11520, 11742, false), new CharRange(12293, 12295, false),
			new CharRange(12321, 12329, false), new CharRange(12337, 12341, false), new CharRange(12344, 12348, false),
			new CharRange(12353, 12438, false), new CharRange(12445, 12447, false), new CharRange(12449, 12538, false),
			new CharRange(12540, 12727, false), new CharRange(12784, 12828, false), new CharRange(12832, 12879, false),
			new CharRange(12896, 12923, false), new CharRange(12927, 12976, false), new CharRange(12992, 13003, false),
			new CharRange(13008, 13174, false), new CharRange(13179, 13277, false), new CharRange(13280, 13310, false),
			new CharRange(13312, 19893, false), new CharRange(19968, 42124, false), new CharRange(42192, 42508, false),
			new CharRange(42512, 42606, false), new CharRange(42624, 42735, false), new CharRange(42738, 42743, false),
			new CharRange(42786, 42887, false), new CharRange(42889, 43009, false), new CharRange(43011, 43013, false),
			new CharRange(43015, 43018, false), new CharRange(43020, 43044, false), new CharRange(43047, 43047, false),
			new CharRange(43056, 43063, false), new CharRange(43072, 43123, false), new CharRange(43136, 43203, false),
			new CharRange(43214, 43225, false), new CharRange(43250, 43301, false), new CharRange(43310, 43334, false),
			new CharRange(43346, 43388, false), new CharRange(43395, 43442, false), new CharRange(43444, 43445, false),
			new CharRange(43450, 43451, false), new CharRange(43453, 43560, false), new CharRange(43567, 43568, false),
			new CharRange(43571, 43572, false), new CharRange(43584, 43586, false), new CharRange(43588, 43595, false),
			new CharRange(43597, 43695, false), new CharRange(43697, 43697, false), new CharRange(43701, 43702, false),
			new CharRange(43705, 43709, false), new CharRange(43712, 43712, false), new CharRange(43714, 44004, false),
			new CharRange(44006, 44007, false), new CharRange(44009, 44012, false), new CharRange(44016, 64279, false),
			new CharRange(64285, 64285, true), new CharRange(64287, 64296, true), new CharRange(64298, 64829, true),
			new CharRange(64848, 65020, true), new CharRange(65136, 65276, true), new CharRange(65296, 65305, false),
			new CharRange(65313, 65338, false), new CharRange(65345, 65370, false), new CharRange(65382, 65500, false),
			new CharRange(65536, 65792, false), new CharRange(65794, 65855, false), new CharRange(66000, 66044, false),
			new CharRange(66176, 66729, false), new CharRange(67584, 67867, true), new CharRange(67872, 68096, true),
			new CharRange(68112, 68147, true), new CharRange(68160, 68405, true), new CharRange(68416, 69246, true),
			new CharRange(69762, 69810, false), new CharRange(69815, 69816, false), new CharRange(69819, 119142, false),
			new CharRange(119146, 119154, false), new CharRange(119171, 119172, false),
			new CharRange(119180, 119209, false), new CharRange(119214, 119261, false),
			new CharRange(119648, 120538, false), new CharRange(120540, 120596, false),
			new CharRange(120598, 120654, false), new CharRange(120656, 120712, false),
			new CharRange(120714, 120770, false), new CharRange(120772, 120831, false),
			new CharRange(127232, 195101, false), new CharRange(983040, 1114109, false) };

}
