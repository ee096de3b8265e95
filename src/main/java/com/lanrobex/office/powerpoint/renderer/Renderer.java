/*
 * Base for renderers that lay out the text of one TextSource given at construction; subclasses
 * supply view creation, reset and layout into a LayoutNode.
 */
package com.lanrobex.office.powerpoint.renderer;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.view.IntRange;
import com.lanrobex.office.powerpoint.view.layout.LayoutNode;

public abstract class Renderer {

    private TextSource context;

    public Renderer(TextSource context) {
        super();
        this.context = context;
    }

    protected final TextSource getContext() {
        return context;
    }

    /**
     * Returns what the text source reports as the index of the paragraph-properties run containing
     * index; table layout uses it as the paragraph start.
     */
    protected final int findParagraphStart(int index) {
        return getContext().findIndex(index, PropertyGroup.ParagraphProperties);
    }

    public abstract void reset();

    public abstract IntRange createView(int start, int end, int viewSize);

    public abstract void layout(LayoutNode parent, ColorScheme colors, PropertyResolver context);

    public interface Callback {
        boolean isCancelled();

        void onStart();

        void onFinish();

        void onError(Throwable ex);
    }
}
