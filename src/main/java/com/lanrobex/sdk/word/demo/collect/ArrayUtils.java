package com.lanrobex.sdk.word.demo.collect;

import android.util.Base64;

public class ArrayUtils {

    /**
     * Lower-bound search over a sorted ascending range: returns the first index whose value is >=
     * key. Example: a = {1,3,3,7}, key 3 gives 1; key 8 gives 4.
     */
    public static int binarySearch(int[] a, int key, int start, int length) {
        // Binary search over a[start .. start + length)
        int imin = start - 1;
        int imax = start + length;
        // imin always points below the answer and imax at or above it, so the loop ends when they
        // are adjacent.
        while ((imax - imin) > 1) {
            int imid = (imax + imin) / 2;
            if (a[imid] < key) {
                imin = imid;
            } else {
                imax = imid;
            }
        }
        // The result is start + length when every element is smaller than key.
        if (imax == start + length) {
            imax = start + length;
        } else if (a[imax] == key) {
        }
        return imax;
    }

    public static byte[] unpack(byte[] bytes) {
        return Base64.decode(bytes, 0);
    }

}
