/*
 * Parses a sound collection. After the 8-byte header, the remaining bytes are split into child
 * records. parseChildren then requires the first child to be a SoundCollectionAtom and gathers
 * every later SoundContainer child into the sounds array. Other child types are kept only in
 * children. The constructor must split the children before calling parseChildren, because
 * parseChildren reads them directly.
 */
package com.lanrobex.office.powerpoint.sound;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.ArrayList;

/**
 * SoundCollectionContainer
 *
 */
public class SoundCollectionContainer extends ContainerRecord {

    /**
     * The version of the sound collection container record
     */
    public static final int SOUND_COLLECTION_VERSION = 5;

    /**
     * The type of the sound collection container record
     */
    public static final int SOUND_COLLECTION_CONTAINER_TYPE = 2020;

    /**
     * The sound collection atom for this sound collection container
     */
    private SoundCollectionAtom atom;

    /**
     * The sounds in the collection
     */
    private SoundContainer[] sounds;

    /**
     * Returns the constant 2020.
     */
    @Override
    public long getRecordType() {

        return SOUND_COLLECTION_CONTAINER_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public SoundCollectionContainer(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Find our children (the header is 8 bytes long)
        this.children = PptRecordItem.createChildRecords(
                source, offset + 8, size - 8);
        
        // Find out our children
        parseChildren();
    }
    
    /**
    * Identify the children and what they mean.
    */
    private void parseChildren() {
        // Identify what we contain
        if (this.children[0] instanceof SoundCollectionAtom) {
            // The atom's position is fixed at index 0; an atom placed anywhere else is not
            // recognised as the atom.
            atom = (SoundCollectionAtom) this.children[0];
        } else {
            // A first child of any other type aborts parsing, and the message names its header
            // type. An empty children array throws an index exception at children[0] instead.
            throw new IllegalStateException(
                    "First child record wasn't a SoundCollectionAtom, was of " +
                    "type " + this.children[0].getHeaderType());
        }
        
        ArrayList<SoundContainer> sc = new ArrayList<SoundContainer>();
        
        // Starts at 1 because index 0 was already taken as the atom.
        for (int i=1; i < this.children.length; i++) {
            if(this.children[i] instanceof SoundContainer){
                // Sounds keep file order; for example, children [atom, S1, other, S2] give sounds
                // [S1, S2].
                sc.add((SoundContainer)this.children[i]);
            }
        }
        // An atom with no sound children yields an empty array, not null.
        sounds =  sc.toArray(new SoundContainer[sc.size()]);
    }

    /**
     * Returns the atom of this <code>SoundCollectionContainer</code>
     *
     * @return the atom.
     */
    public SoundCollectionAtom getAtom() {
        return atom;
    }

    /**
     * Sets the atom of this <code>SoundCollectionContainer</code>.
     *
     * @param atom the atom.
     */
    public void setAtom(final SoundCollectionAtom atom) {
        this.atom = atom;
    }

    /**
     * Returns the sounds of this <code>SoundCollectionContainer</code>.
     *
     * @return the sounds.
     */
    public SoundContainer[] getSounds() {
        return sounds;
    }

    /**
     * Sets the sounds of this <code>SoundCollectionContainer</code>.
     *
     * @param sounds the sounds.
     */
    public void setSounds(final SoundContainer[] sounds) {
        this.sounds = sounds;
    }

}
