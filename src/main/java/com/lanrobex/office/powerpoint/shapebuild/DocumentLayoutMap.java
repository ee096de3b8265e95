/*
 * Collects the embedded sounds of a presentation into a map keyed by their numeric id. loadSounds
 * reads the document record from an EntityStore and walks its sound collection. Each entry's name,
 * extension and data are wrapped in an EmbeddedMedia built with the current context. The same map
 * instance is returned and is what getSounds later exposes.
 */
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

public class DocumentLayoutMap {

    private PPTContext context;

    /**
     * Filled only by loadSounds and never cleared, so repeated loads add to it and a repeated id
     * keeps the entry read last.
     */
    private Map<Integer, EmbeddedMedia> sounds;

    public DocumentLayoutMap() {
        this.sounds = new HashMap<Integer, EmbeddedMedia>();
    }

    public DocumentLayoutMap(PPTContext context) {
        this();
        this.context = context;
    }

    /**
     * Returns the map unchanged when the store has no document part, the element is not a
     * DocumentContainer or there is no sound collection. Each id text must parse as an int;
     * otherwise Integer.parseInt throws NumberFormatException and the remaining entries are not
     * read.
     */
    public Map<Integer, EmbeddedMedia> loadSounds(EntityStore store) {
        PartName s = new PartName("/", "DocumentContainer");
        if (store.contains(s)) {
            RelationEntity e = (RelationEntity) store.get(s);
            PptRecordItem record = e.getElement();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SoundCollectionContainer soundCollection = documentContainer.getSoundCollection();
                if (soundCollection != null) {
                    SoundContainer[] entries = soundCollection.getSounds();
                    for (int i = 0; i != entries.length; i++) {
                        SoundContainer sound = entries[i];
                        int id = Integer.parseInt(sound.getIdRecord().getText());
                        // Uses the context held at call time, which is null after the no-argument
                        // constructor until setContext runs.
                        EmbeddedMedia media = new EmbeddedMedia(context, id, sound.getNameRecord().getText(),
                                sound.getExtensionRecord().getText(), sound.getSoundData().getData());
                        sounds.put(id, media);
                    }
                }
            }
        }
        return sounds;
    }

    public Map<Integer, EmbeddedMedia> getSounds() {
        return sounds;
    }

    public PPTContext getContext() {
        return context;
    }

    public void setContext(PPTContext context) {
        this.context = context;
    }
}
