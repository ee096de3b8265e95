/*
 * Shows a range of another character sequence in upper case, converting on demand by code point. A
 * change is kept only when the upper-case form has the same char count, so each index still maps
 * to one source char.
 */
package com.lanrobex.sdk.word.demo.collect;

public class UpperCaseCharSequence implements CharSequence {

    private CharSequence base;
    private int start;
    private int end;

    /**
     * Scratch space for toChars, reused by every charAt call on this instance.
     */
    private char[] buffer = new char[2];

    public UpperCaseCharSequence() {
    }

    public UpperCaseCharSequence(CharSequence base) {
        reset(base);
    }

    public UpperCaseCharSequence(CharSequence base, int start, int end) {
        reset(base, start, end);
    }

    @Override
    public char charAt(int index) {
        int codePointIndex = start + index;
        char ch1 = base.charAt(codePointIndex);
        // A low surrogate is uppercased through its preceding high surrogate, but only when that
        // char lies inside the range; otherwise it is returned unchanged.
        if (Character.isLowSurrogate(ch1)) {
            int high = codePointIndex - 1;
            if (high >= start) {
                int codePoint = Character.codePointAt(base, high);
                int codePointlength = Character.charCount(codePoint);
                if (codePointlength == 2) {
                    codePoint = Character.toUpperCase(codePoint);
                    if (Character.charCount(codePoint) == 2) {
                        Character.toChars(codePoint, buffer, 0);
                        // Returns the low half of the uppercased pair.
                        ch1 = buffer[1];
                    }
                }
            }
        } else {
            // For a high surrogate this reads the whole pair and returns the upper-case high half.
            int codePoint = Character.codePointAt(base, codePointIndex);
            int codePointlength = Character.charCount(codePoint);
            codePoint = Character.toUpperCase(codePoint);
            if (Character.charCount(codePoint) == codePointlength) {
                Character.toChars(codePoint, buffer, 0);
                ch1 = buffer[0];
            }
        }
        return ch1;
    }

    @Override
    public int length() {
        return end - start;
    }

    public void reset(CharSequence base) {
        reset(base, 0, base.length());
    }

    public void reset(CharSequence base, int start, int end) {
        this.base = base;
        this.start = start;
        this.end = end;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new UpperCaseCharSequence(base, this.start + start, this.start + end);
    }

}
