/*
 * Packs an array of directory entries into sectors and writes those sectors out in order.
 * createBlocks replaces the sector array and sets the count that writeTo loops over. fillValue
 * starts as FREE_SECTOR until a caller such as CompoundWriter stores a chain's start sector id in
 * it.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import java.io.IOException;
import java.io.OutputStream;

public class BlockAllocationTable implements Writable {
	private Sector[] blocks;
	private int blockCount;
	private int totalBytes;
	private int fillValue;
	
	public BlockAllocationTable() {
	    this.blocks = new Sector[0];
	    this.blockCount = 0;
	    this.fillValue = CompoundConstants.FREE_SECTOR;
	}
	
	/**
	 * An empty input keeps whatever sectors were packed before and only resets totalBytes to 0.
	 * Otherwise totalBytes counts 128 per entry, so 3 entries give 384.
	 */
	public int createBlocks(DirectoryEntry[] packedEntries) {	    
        if (packedEntries.length != 0) {
            this.blocks = Sector.packEntries(packedEntries);
        }
        this.totalBytes = packedEntries.length * CompoundConstants.ENTRIES_PER_SECTOR;
        this.blockCount = this.blocks.length;
        return this.blockCount;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < this.getBlockCount(); i++) {
            out.write(this.getBlocks()[i].getData());
        }
    }
	
    public Sector[] getBlocks() {
        return blocks;
    }

    public void setBlocks(Sector[] blocks) {
        this.blocks = blocks;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
    
    public int getFillValue() {
        return fillValue;
    }

    public void setFillValue(int fillValue) {
        this.fillValue = fillValue;
    }

    public int getTotalBytes() {
        return totalBytes;
    }
}
