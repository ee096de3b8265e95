/*
 * Joins two character sequences into one view without copying, routing each index by the first
 * part's length.
 */
package com.lanrobex.sdk.word.demo.collect;

public class ConcatCharSequence implements CharSequence {

    CharSequence first;
    CharSequence second;

    /**
     * Cached once, so later length changes in the first sequence are not seen.
     */
    int firstLength;

    public ConcatCharSequence(CharSequence first, CharSequence second) {
        this.first = first;
        this.second = second;
        this.firstLength = first.length();
    }

    @Override
    public char charAt(int i) {
        char toReturn;
        if (i < firstLength) {
            toReturn = first.charAt(i);
        } else {
            toReturn = second.charAt(i - firstLength);
        }
        return toReturn;
    }

    @Override
    public int length() {
        return firstLength + second.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        CharSequence toReturn;
        // With a first part of length 3, subSequence(1, 5) falls to the last branch and joins
        // first[1..3) with second[0..2); an end equal to 3 also lands there, with an empty second
        // part.
        if (end < firstLength) {
            toReturn = first.subSequence(start, end);
        } else if (start >= firstLength) {
            toReturn = second.subSequence(start - firstLength, end - firstLength);
        } else {
            toReturn = new ConcatCharSequence(first.subSequence(start, firstLength),
                    second.subSequence(0, end - firstLength));
        }
        return toReturn;
    }
}
