/*
 * Parses an outer bookmark record from a byte array. It reads the 8-byte header and splits the
 * remaining bytes into child records through PptRecordItem.createChildRecords. It then requires
 * the first child to be a BookmarkCollectionContainer and keeps it in the container field. The
 * constructor runs these steps in this order because readContainer reads children directly, so
 * children must already be filled when it runs.
 */
package com.lanrobex.office.powerpoint.bookmark;

import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

/**
 * BookmarkCollection
 * 
 */
public class BookmarkCollection extends ContainerRecord {

    /**
     * The version of the bookmark collection
     */
    public static final int BOOKMARK_COLLECTION_OUTER_VERSION = 0;

    /**
     * The type of the bookmark collection
     */
    public static final int BOOKMARK_COLLECTION_OUTER_TYPE = 1026;
    
    /**
     * A place holder container for The bookmark container.
     */
    private BookmarkCollectionContainer container;

    /**
     * Returns the fixed constant 1026, independent of the bytes that were parsed.
     */
    @Override
	public long getRecordType() {
        return BOOKMARK_COLLECTION_OUTER_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public BookmarkCollection(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Find our children (the header is 8 bytes long)
        this.children = PptRecordItem.createChildRecords(
                source, offset + 8, size - 8);
        
        // Identify our children
        readContainer();
    }

    /**
    * Identify the children and what they mean.
    */
   public void readContainer() {
       // Identify what we contain
       if (this.children[0] instanceof BookmarkCollectionContainer) {
           // Only the first child is checked; any further children stay in children and are not
           // given a field.
           this.container = (BookmarkCollectionContainer) this.children[0];
       } else {
           // A first child of any other type aborts parsing, and the message names that child's
           // header type. An empty children array makes the children[0] access throw an index
           // exception instead.
           throw new IllegalStateException(
                   "First child record wasn't a BookmarkCollectionContainer," +
                   " was of type " + this.children[0].getHeaderType());
       }
   }

   /**
    * Returns the bookmark collection container
    * 
    * @return the bookmark collection container
    */
   public BookmarkCollectionContainer getContainer() {
       return container;
   }

   /**
    * Sets the bookmark collection container
    * 
    * @param container the bookmark collection container
    */
   public void setContainer(final BookmarkCollectionContainer container) {
       // Replaces only the field; children still holds the record parsed from the source, so the
       // two can differ.
       this.container = container;
   }

}
