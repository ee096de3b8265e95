/*
 * Turns the colour scheme atom of a notes or main master part into a FontScheme. Each load method
 * finds the part by slideId in an EntityStore and checks the record type. It copies eight atom
 * colours into fixed SchemeColor slots through FontScheme.Builder and builds the result with the
 * context. The last scheme built is kept and returned by getColorScheme.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;
import com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;

public class ThemeColorLoader {

    /**
     * Overwritten by every successful load and not cleared when a load fails, so it can hold a
     * scheme from an earlier slide id.
     */
    private FontScheme themeColors;

    private int slideId;

    private PPTContext context;

    public ThemeColorLoader(int id, PPTContext context) {
        this.slideId = id;
        this.context = context;
    }

    /**
     * Reads the NotesContainer part, which must hold a DocumentContainer. When that container has
     * no scheme atom, the cached scheme from any earlier load is returned; null comes back only
     * when the part is missing or of another type.
     */
    public FontScheme loadNotesColorScheme(EntityStore store) {
        PartName colorSchemeContainer = new PartName("/", "NotesContainer", slideId);
        if (store.contains(colorSchemeContainer)) {
            RelationEntity entity = (RelationEntity) store.get(colorSchemeContainer);
            PptRecordItem item = entity.getElement();
            if (item instanceof DocumentContainer) {
                DocumentContainer colorContainer = (DocumentContainer) item;
                if (colorContainer.getSchemeAtom() != null) {
                    ColorSchemeAtom colorScheme = colorContainer.getSchemeAtom();
                    // The atom's background, text, shadow, line, fill, accent, accent shadow and
                    // hyperlink colours go to Background1, Text1, Dark1, Text2, Light1, Accent1,
                    // Hyperlink and HyperlinkFollowed, in that order; loadMasterColorScheme uses
                    // the same mapping.
                    FontScheme.Builder builder = new FontScheme.Builder();
                    builder.setColor(SchemeColor.Background1,
                            Color2.fromRgb(colorScheme.getBackground()));
                    builder.setColor(SchemeColor.Text1, Color2.fromRgb(colorScheme.getText()));
                    builder.setColor(SchemeColor.Dark1, Color2.fromRgb(colorScheme.getShadow()));
                    builder.setColor(SchemeColor.Text2, Color2.fromRgb(colorScheme.getLine()));
                    builder.setColor(SchemeColor.Light1, Color2.fromRgb(colorScheme.getFill()));
                    builder.setColor(SchemeColor.Accent1, Color2.fromRgb(colorScheme.getAccent()));
                    builder.setColor(SchemeColor.Hyperlink,
                            Color2.fromRgb(colorScheme.getAccentShadow()));
                    builder.setColor(SchemeColor.HyperlinkFollowed,
                            Color2.fromRgb(colorScheme.getHyperlink()));
                    themeColors = builder.build(context);
                }
                return themeColors;
            }
        }
        return null;
    }

    /**
     * Reads the MainMasterContainer part, which must hold a ShapeContainer whose getPlaceholder
     * supplies the atom. Unlike loadNotesColorScheme, a missing atom yields null rather than the
     * cached scheme.
     */
    public FontScheme loadMasterColorScheme(EntityStore store) {
        PartName colorSchemeContainer = new PartName("/", "MainMasterContainer", slideId);

        if (store.contains(colorSchemeContainer)) {
            RelationEntity entity = (RelationEntity) store.get(colorSchemeContainer);

            PptRecordItem item = entity.getElement();
            if (item instanceof ShapeContainer) {
                ShapeContainer colorContainer = (ShapeContainer) item;
                if (colorContainer.getPlaceholder() != null) {
                    ColorSchemeAtom colorScheme = colorContainer.getPlaceholder();
                    FontScheme.Builder builder = new FontScheme.Builder();
                    builder.setColor(SchemeColor.Background1,
                            Color2.fromRgb(colorScheme.getBackground()));
                    builder.setColor(SchemeColor.Text1, Color2.fromRgb(colorScheme.getText()));
                    builder.setColor(SchemeColor.Dark1, Color2.fromRgb(colorScheme.getShadow()));
                    builder.setColor(SchemeColor.Text2, Color2.fromRgb(colorScheme.getLine()));
                    builder.setColor(SchemeColor.Light1, Color2.fromRgb(colorScheme.getFill()));
                    builder.setColor(SchemeColor.Accent1, Color2.fromRgb(colorScheme.getAccent()));
                    builder.setColor(SchemeColor.Hyperlink,
                            Color2.fromRgb(colorScheme.getAccentShadow()));
                    builder.setColor(SchemeColor.HyperlinkFollowed,
                            Color2.fromRgb(colorScheme.getHyperlink()));
                    // Cached before returning, so getColorScheme returns this scheme until the
                    // next successful load.
                    themeColors = builder.build(context);
                    return themeColors;
                }
                return null;
            }
        }
        return null;
    }

    public PPTContext getContext() {
        return context;
    }

    public void setContext(PPTContext context) {
        this.context = context;
    }

    public FontScheme getColorScheme() {
        return themeColors;
    }

    public int getSlideId() {
        return slideId;
    }

    /**
     * Changing the id affects only later loads; the cached scheme stays as it was.
     */
    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }
}
