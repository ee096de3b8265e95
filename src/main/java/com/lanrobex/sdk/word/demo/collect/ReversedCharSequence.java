/*
 * Views part of another character sequence in reverse without copying; the third reset value works
 * as a character count, because charAt and length use it that way.
 */
package com.lanrobex.sdk.word.demo.collect;

public class ReversedCharSequence implements CharSequence {

    private CharSequence base;
    private int start;
    private int end;

    public ReversedCharSequence() {

    }

    public ReversedCharSequence(CharSequence base) {
        reset(base);
    }

    public ReversedCharSequence(CharSequence base, int start, int end) {
        reset(base, start, end);
    }

    @Override
    public char charAt(int index) {
        // With start 2 and count 3, index 0 reads base[4] and index 2 reads base[2].
        return base.charAt(start + end - 1 - index);

    }

    @Override
    public int length() {
        return end;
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
        // Mirrors the requested range inside the reversed view before offsetting by start.
        int tmpStart = this.end - end;
        int tmpEnd = this.end - start;
        // the third argument is the number of characters covered
        return new ReversedCharSequence(base, this.start + tmpStart, tmpEnd - tmpStart);
    }

}
