/*
 * Parses a bookmark collection container. After the 8-byte header, the remaining bytes are split
 * into children and sorted by type. The BookmarkTypeAtom child becomes seedAtom, and every
 * BookmarkEntityContainer child is collected, in file order, into entries. Children of other types
 * stay only in the children array. The getters and setters expose the two results without touching
 * children.
 */
package com.lanrobex.office.powerpoint.bookmark;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.Vector;

/**
 * BookmarkCollectionContainer
 * 
 */
public class BookmarkCollectionContainer extends ContainerRecord {

    /**
     * The version of this bookmark collection container
     */
    public static final int BOOKMARK_COLLECTION_VERSION = 0;

    /**
     * The type of this bookmark collection container
     */
    public static final int BOOKMARK_COLLECTION_CONTAINER_TYPE = 2019;

    /**
     * The bookmark type atom of this container
     */
    private BookmarkTypeAtom seedAtom;
    
    /**
     * The entries that hold bookmark related data
     */
    private BookmarkEntityContainer[] entries;

    /**
     * Returns the constant 2019 rather than anything read from the source.
     */
    @Override
	public long getRecordType() {
        return BOOKMARK_COLLECTION_CONTAINER_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public BookmarkCollectionContainer(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Find our children (the header is 8 bytes long)
        this.children = PptRecordItem.createChildRecords(
                source, offset + 8, size - 8);
        
        // Break out our children
        Vector<BookmarkEntityContainer> beContainer = new Vector<BookmarkEntityContainer>();
        // Walks every child once. No position is required, so the atom and the entries may appear
        // in any order.
        for(int i = 0; i != this.children.length; i++){
            if(this.children[i] instanceof BookmarkTypeAtom) {
                // If several BookmarkTypeAtom children exist, the last one seen wins; if there are
                // none, seedAtom stays null.
                this.seedAtom = (BookmarkTypeAtom)this.children[i];
            }
            else if (this.children[i] instanceof BookmarkEntityContainer){
                // Entries keep their order of appearance; for example, children [atom, E1, other,
                // E2] give entries [E1, E2].
                beContainer.add((BookmarkEntityContainer)this.children[i]);
            }
        }
        // With no entity children this yields an empty array, never null, so callers can iterate
        // getEntries() right after parsing.
        this.entries = beContainer.toArray(new BookmarkEntityContainer[beContainer.size()]);
    }

    /**
     * Returns the seed atom for this bookmark collection container
     * 
     * @return the seed atom
     */
    public BookmarkTypeAtom getSeedAtom() {
        return seedAtom;
    }

    /**
     * Sets the seed atom for this bookmark collection container
     * 
     * @param seedAtom the seed atom
     */
    public void setSeedAtom(final BookmarkTypeAtom seedAtom) {
        this.seedAtom = seedAtom;
    }

    /**
     * Gets the entries that contain the bookmark information
     * 
     * @return the bookmark entries
     */
    public BookmarkEntityContainer[] getEntries() {
        return entries;
    }

    /**
     * Sets the entries that contain the bookmark information
     * 
     * @param entries the bookmark entries
     */
    public void setEntries(final BookmarkEntityContainer[] entries) {
        // Stores the given array as is, which may then differ from what children holds.
        this.entries = entries;
    }

}
