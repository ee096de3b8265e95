package com.lanrobex.sdk.word.demo.collect;

/**
 * Prefix match of pattern against source starting at pos.
 */
public class ByteMatcher {
    /**
     * Whether pattern occurs in source at pos; bytes of pattern past the end of source are not compared.
     */
    public static boolean matchesAt(byte[] source, byte[] pattern, int pos) {
        boolean inRange = pos < source.length;
        byte[] clone = new byte[source.length];
        byte[] matcher = new byte[pattern.length];
        System.arraycopy(source, 0, clone, 0, source.length);
        System.arraycopy(pattern, 0, matcher, 0, pattern.length);
        // Only the overlap is compared, so a pattern running past the end of source can still
        // match on its leading bytes.
        for (int i = 0; (i + pos) < source.length && i < pattern.length; i++) {
            if (clone[i + pos] != matcher[i]) {
                return false;
            }
        }
        // pos at or past the end of source always gives false, even for an empty pattern.
        return inRange;
    }
}
