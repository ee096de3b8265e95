/*
 * Translates style indexes of a source store's style sheet into indexes of a target store's style
 * sheet by matching style names. When the target has no match, the source style is added to the
 * target. Results are cached per source index, so repeat calls are answered from the cache.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.style.Style;

public class IndexMapper {

    JournalStore source;
    JournalStore target;

    boolean sameDocument;

    SparseIntArray indexCache = new SparseIntArray();
    SparseIntArray nameCache = new SparseIntArray();

    SparseIntArray spareCache = new SparseIntArray();

    public IndexMapper(JournalStore source,
                       JournalStore target) {
        super();
        this.source = source;
        this.target = target;

        // Two stores count as the same document when their startTime values are equal.
        this.sameDocument = source.startTime == target.startTime;
    }

    public int mapIndex(int sourceIndex) {
        int index = this.indexCache.get(sourceIndex, -1);
        if (index == -1) {
            Style sourceFont = source.getStyleSheet().getStyle(sourceIndex);
            String fontName = sourceFont.getName();
            index = this.target.getStyleSheet().getStyleId(fontName);
            if (target.getStyleSheet().getStyle(index) == null) {
                // 字体不存在
                index = this.target.getStyleSheet().addStyle(sourceFont);
                // Cached before resolveBaseStyle receives this mapper, so a nested mapIndex call
                // for the same source index hits the cache.
                this.indexCache.append(sourceIndex, index);

                sourceFont.resolveBaseStyle(this);
            } else {
                this.indexCache.append(sourceIndex, index);
                // 字体已经存在了
            }
        }
        return index;

    }
}
