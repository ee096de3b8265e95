/*
 * Lays out and draws the text of a text shape on top of the geometry drawn by ShapeView. Paragraph
 * properties resolve through a PropertyResolver whose parent depends on the placeholder type. Body
 * properties such as insets, wrap and anchor come from a CellProperties. The constructor,
 * copyFrom, resetShape and refresh each set layoutDirty; draw then rebuilds the BlockLayout
 * through layoutText, and drawText places that block in the layout rectangle by insets and anchor.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextAnchor;
import com.lanrobex.office.powerpoint.model.textstyle.CellProperties;
import com.lanrobex.office.powerpoint.model.textstyle.ParagraphLayout;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.renderer.TableRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.text.TextRenderer;
import com.lanrobex.office.powerpoint.view.layout.BlockLayout;

public class TextBodyView extends ShapeView<TextStore> {
    private CellProperties bodyProps;
    private PropertyResolver paragraphs;
    private boolean layoutDirty;

    /**
     * Null until the first layoutText. drawText reads its height, so draw always lays out before
     * drawing text the first time.
     */
    BlockLayout textLayout = null;

    public TextBodyView(RenderContext parent, ShapeBase shape, TextStore element, ScaleSource scale) {
        super(parent, shape, element, scale);

        bodyProps = new CellProperties(element.getLineSpacing());
        paragraphs = new PropertyResolver(element.getBulletStyle());
        // Placeholders inherit paragraph properties from the shape: getFill for Title, getLine for
        // Body, getEffects for every other type. resetShape repeats this same choice.
        if (element.isPlaceholder()) {
            if (element.getPlaceholderRef().getType() == PlaceholderEnums.PlaceholderType.Title) {
                paragraphs.setParent(new PropertyResolver(shape.getFill()));
            } else if (element.getPlaceholderRef().getType() == PlaceholderEnums.PlaceholderType.Body) {
                paragraphs.setParent(new PropertyResolver(shape.getLine()));
            } else {
                paragraphs.setParent(new PropertyResolver(shape.getEffects()));
            }
        }
        layoutDirty = true;
    }

    @Override
    public void copyFrom(BaseView<?> other) {
        super.copyFrom(other);
        Preconditions.checkArgument(TextBodyView.class.isInstance(other));
        TextBodyView otherView = (TextBodyView) other;
        bodyProps.reset();
        bodyProps.setParent(otherView.bodyProps);
        paragraphs.setParent(otherView.paragraphs);
        layoutDirty = true;
        onChanged();
    }

    @Override
    public void resetShape() {
        // Clears body properties and the paragraph parent, then restores the constructor's
        // placeholder parent so the view matches a freshly built one.
        super.resetShape();
        bodyProps.reset();
        paragraphs.resetParent();
        if (getElement().isPlaceholder()) {
            if (getElement().getPlaceholderRef().getType() == PlaceholderEnums.PlaceholderType.Title) {
                paragraphs.setParent(new PropertyResolver(getShapeBase().getFill()));
            } else if (getElement().getPlaceholderRef().getType() == PlaceholderEnums.PlaceholderType.Body) {
                paragraphs.setParent(new PropertyResolver(getShapeBase().getLine()));
            } else {
                paragraphs.setParent(new PropertyResolver(getShapeBase().getEffects()));
            }
        }
        layoutDirty = true;
        onChanged();
    }

    @Override
    public void refresh() {
        super.refresh();
        layoutDirty = true;
    }

    /**
     * With wrap on, the line width is the layout rectangle's width less both insets in pixels. For
     * example, 500 wide with 10 px insets gives 480. With wrap off, Integer.MAX_VALUE means lines
     * never break on width.
     */
    private void layoutText() {
        layoutDirty = false;
        final RenderContext renderer = getRenderContext();
        textLayout = new BlockLayout();
        TableRenderer renderer2 = new TableRenderer(getRenderContext(), getElement());
        if (bodyProps.isWrap()) {
            renderer2.setRowCount((int) ((getLayoutRect().getWidth())
                    - renderer.toPixels(bodyProps.getLeftInset())
                    - renderer.toPixels(bodyProps.getRightInset())));
            renderer2.layout(textLayout, getShapeBase().getColorScheme(), paragraphs);
        } else {
            renderer2.setRowCount(Integer.MAX_VALUE);
            renderer2.layout(textLayout, getShapeBase().getColorScheme(), paragraphs);
        }
    }

    /**
     * Text starts at the layout rectangle's left edge plus the left inset, and its top is set from
     * the top inset, then shifted by first-paragraph spacing and by anchor.
     */
    private void drawText(Canvas canvas) {
        Rect2 bounds = getLayoutRect();
        int left = bounds.getLeft() + (int) getRenderContext().toPixels(bodyProps.getLeftInset());
        int boundsTop = bounds.getTop();
        // The top offset is taken from the right indent and turned into pixels with toPixels.
        int top = (int) getRenderContext().toPixels(bodyProps.getTopInset()) + boundsTop;
        // The first paragraph (index 0) is loaded to read its space-before value and unit.
        if (bodyProps.isSpaceFirstLastParagraph()) {
            ParagraphLayout layout = new ParagraphLayout(paragraphs);
            layout.load(getElement(), 0);
            int unit = layout.getSpaceBeforeUnit();
            int spaceBefore = layout.getSpaceBefore();
            // Move up by the first paragraph's space before unless it is a percentage (unit 1)
            if (unit != 1) {
                top = (int) (top - getRenderContext().toPixels(spaceBefore));
            }
            layout.load(getElement(), getElement().getLength() - 1);
            layout.getSpaceAfterUnit();
            layout.getSpaceAfter();
        }
        // The vertical anchor places the text block in the box's height less the top and bottom
        // insets; what is left over goes below it (top), on both sides (center) or above it (bottom).
        int space = bounds.getHeight() - (int) getRenderContext().toPixels(bodyProps.getTopInset())
                - (int) getRenderContext().toPixels(bodyProps.getBottomInset()) - textLayout.getHeight();
        // Example: height 300, top and bottom insets of 10 px each and text 200 high give a space
        // of 80. CENTER and CENTER_LEFT add 40, BOTTOM_CENTER and BOTTOM_LEFT add 80, and any
        // other anchor adds nothing. Text taller than the box gives a negative space, which moves
        // the block up.
        TextAnchor anchor = bodyProps.getTextAnchor();
        if (anchor == TextAnchor.CENTER || anchor == TextAnchor.CENTER_LEFT) {
            top += space / 2;
        } else if (anchor == TextAnchor.BOTTOM_CENTER || anchor == TextAnchor.BOTTOM_LEFT) {
            top += space;
        }
        // The renderer gets the same paragraph resolver used for layout, so the drawn text matches
        // the measured layout.
        TextRenderer<TextStore> text = new TextRenderer<>(getLayoutRect(), getRenderContext(),
                textLayout, getElement(), getShapeBase().getColorScheme(), paragraphs);
        text.drawParagraphs(left, top, 0, canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the shape's fill and outline first, so the text lands on top.
        super.draw(canvas);
        if (layoutDirty) {
            layoutText();
        }
        drawText(canvas);
    }
}
