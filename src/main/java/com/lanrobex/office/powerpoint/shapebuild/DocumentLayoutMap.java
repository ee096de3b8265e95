package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.sound.SoundContainer;
import com.lanrobex.office.powerpoint.document.EmbeddedMedia;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a map from numeric id to embedded media entry out of the color scheme entries of the
 * document container.
 */
public class DocumentLayoutMap {

    private PPTContext context;

    private Map<Integer, EmbeddedMedia> layouts;

    public DocumentLayoutMap() {
        this.layouts = new HashMap<Integer, EmbeddedMedia>();
    }

    public DocumentLayoutMap(PPTContext context) {
        this();
        this.context = context;
    }

    /**
     * Adds entries to the same map on every call; a repeated id replaces the earlier entry, and an
     * empty map is returned when the part or scheme is absent.
     */
    public Map<Integer, EmbeddedMedia> loadLayouts(EntityStore store) {
        PartName s = new PartName("/", "DocumentContainer");
        if (store.contains(s)) {
            RelationEntity e = (RelationEntity) store.get(s);
            PptRecordItem record = e.getElement();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SoundCollectionContainer colorScheme = documentContainer.getColorSchemeContainer();
                if (colorScheme != null) {
                    SoundContainer[] entries = colorScheme.getSounds();
                    for (int i = 0; i != entries.length; i++) {
                        SoundContainer e2 = entries[i];
                        // Each entry id must be decimal text; anything else throws
                        // NumberFormatException and aborts the whole load.
                        int k = Integer.parseInt(e2.getAltRecord().getText());
                        EmbeddedMedia media = new EmbeddedMedia(context, k, e2.getMainRecord().getText(),
                                e2.getSoundDataRecord().getText(), e2.getTimeNode().getData());
                        layouts.put(k, media);
                    }
                }
            }
        }
        return layouts;
    }

    public Map<Integer, EmbeddedMedia> getLayouts() {
        return layouts;
    }

    public PPTContext getContext() {
        return context;
    }

    public void setContext(PPTContext context) {
        this.context = context;
    }
}
