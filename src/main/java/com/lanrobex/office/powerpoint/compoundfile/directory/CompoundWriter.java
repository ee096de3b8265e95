/*
 * Assembles named byte streams into one compound file and writes it out. addStream registers
 * streams under the root entry. writeTo then reserves mini-sector and big-sector chains, packs the
 * entries, builds the directory tree and the allocation and DIFAT tables, fills the header and
 * emits every part. The steps before writeAllocationTables all read or update the entry map.
 * Chains are reserved in the same order that writeTo emits the parts, so the two orders must stay
 * in step.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompoundWriter {
    /**
     * Reserves the mini-sector chains; its first id and sector count go into the header's
     * mini-table fields.
     */
    FatTable directory;
    /**
     * Reserves every big-sector chain, plus marker entries for the table's own sectors and the
     * DIFAT sectors.
     */
    MiniFatTable sat;
    List<StoredStream> streams;
    /**
     * A repeated name replaces the earlier entry here, while entryNames keeps both slots.
     */
    Map entriesByName;
    /**
     * Keeps insertion order with the root's name first at index 0, which buildDirectoryTree relies
     * on when it gives out ids.
     */
    List entryNames;
    /**
     * Holds the packed directory entries; its fill value later carries the start id of their
     * chain.
     */
    BlockAllocationTable miniFat;
    FileHeader header;
    DirectorySection rootStorage;
    DifatTable difat;
    
    public CompoundWriter() {
        this.entryNames = new ArrayList();
        this.entriesByName = new HashMap();
        this.header = new FileHeader();
        this.sat = new MiniFatTable();
        this.directory = new FatTable();
        this.difat = new DifatTable();
        this.miniFat = new BlockAllocationTable();
        this.rootStorage = new DirectorySection();
        this.entryNames.add(this.rootStorage.getRootEntry().getName());
        this.entriesByName.put(this.rootStorage.getRootEntry().getName(), this.rootStorage.getRootEntry());
        this.streams = new ArrayList<StoredStream>();
    }
    
    /**
     * Empty data adds nothing, so a zero-length stream gets no entry.
     */
    public void addStream(String name, byte[] data) {
        if (data.length == 0) {
            return;
        }
        StoredStream newStream = new StoredStream(name, data);
        this.entryNames.add(newStream.getEntry().getName());
        this.entriesByName.put(newStream.getEntry().getName(), newStream.getEntry());
        this.streams.add(newStream);
    }
    
    /**
     * Collects mini sectors in stream order and reserves one chain per stream in that same order,
     * which keeps the sectors and the chain ids aligned. Each entry gets its size and chain start.
     * The root storage receives the sectors before assignSectors reads its sector count.
     */
    private void assignMiniSectors() {	    
	    Iterator streamIter = this.streams.iterator();
	    LinkedList miniSectors = new LinkedList();
	    
	    while (streamIter.hasNext()) {
	        StoredStream currStream = (StoredStream) streamIter.next();
	        if (currStream.getMiniSectorCount() == 0) {
	            continue;
	        }
	        
	        //allocate mini blocks for the new mini stream
	        for (int i = 0; i < currStream.getMiniSectorCount(); i++) {
	            miniSectors.add(currStream.getMiniSectors()[i]);
	        }
	        int startSector = this.directory.addChain(currStream.getMiniSectorCount());
	        String entryName = currStream.getEntry().getName();
	        
	        //update directory entry
	        DirectoryEntry mse = (DirectoryEntry) this.entriesByName.get(entryName);
	        updateEntry(currStream.getSize(), startSector, entryName, mse);
	    }
	    
	    this.directory.buildSectors();
	    MiniSector[] finalMiniSectors = new MiniSector[miniSectors.size()];
	    for (int j = 0; j < miniSectors.size(); j++) {
	        finalMiniSectors[j] = (MiniSector) miniSectors.get(j);
	    }
	    this.rootStorage.buildMiniSectors(finalMiniSectors);
	}

	/**
	 * This first packing sets miniFat's block count, which assignSectors reads to reserve its
	 * chain; buildDirectoryTree later repacks the entries in id order. A name without an entry
	 * throws NullPointerException.
	 */
	private void orderEntries() {
	    Iterator it = this.entryNames.iterator();
	    LinkedList entries = new LinkedList();
	    
	    while (it.hasNext()) {
	        String name = (String) it.next();
	        DirectoryEntry entry = (DirectoryEntry) this.entriesByName.get(name);
	        if (entry == null) {
	            throw new NullPointerException("entry" + name + " is not found in hashmap entries");
	        }
	        entries.add(entry);
	    }
	    
	    DirectoryEntry[] finalEntries =  new DirectoryEntry[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            finalEntries[i] = (DirectoryEntry) entries.get(i);
        }
        this.miniFat.createBlocks(finalEntries);
	}
	
	/**
	 * Sets the size and first sector id on the entry object itself. A null entry throws
	 * NullPointerException naming the missing name.
	 */
	private void updateEntry(int size, int startSector, String name, DirectoryEntry entry) {
	    if (entry == null) {
            throw new NullPointerException("Entry " + name + " is not found in hashmap entries");
        }
        this.entriesByName.remove(name);
	
        entry.setStreamSize(size);
        entry.setFirstSectorId(startSector);
        
        this.entriesByName.put(name, entry);	    
	}
	
    /**
     * Reserves chains for streams without mini sectors, then for the packed entries, the root
     * storage and the mini-sector table. This is the same order in which writeTo writes them.
     */
    private void assignSectors() {
        Iterator<StoredStream> streamIter = this.streams.iterator();
        
        //asign fat sectors to each storage stream
        while (streamIter.hasNext()) {
            StoredStream currStream = streamIter.next();
            
            if (currStream.getMiniSectorCount() != 0) {
                continue;
            }
            
            int startSector = this.sat.addChain(currStream.getSectorCount());
            currStream.setFirstSectorId(startSector);
            String entryName = currStream.getEntry().getName();
            
            DirectoryEntry se = (DirectoryEntry) this.entriesByName.get(entryName);
            updateEntry(currStream.getSize(), startSector, entryName, se);
        }
        
        //allocate fat sectors for mini fat
        int miniFatStart = this.sat.addChain(this.miniFat.getBlockCount());
        // writeTo later passes this value to the header as the first directory sector id.
        this.miniFat.setFillValue(miniFatStart);
        
        //allocate fat sectors for rootStorage
        int rootStart = this.sat.addChain(this.rootStorage.getSectorCount());
        this.rootStorage.setFirstSectorId(rootStart);
        String rootEntryName = rootStorage.getRootEntry().getName();
        
        //update rootStorage entry
        DirectoryEntry rootEntry = (DirectoryEntry) this.entriesByName.get(rootEntryName);	        
        // The root entry records the mini stream's size and the root storage's chain start.
        updateEntry(this.rootStorage.getMiniStreamSize(), rootStart, rootEntryName, rootEntry);
        
        //allocate fat sectors for the directory 
        int directoryStart = this.sat.addChain(this.directory.getSectorCount());
        this.directory.setFirstSectorId(directoryStart);   
    }
    
    /**
     * Gives the root id 0 and the others ids 1 to n-1 in registration order. It sorts the others
     * with EntryComparator and links them as two chains around the middle entry, which becomes the
     * root's child. With sorted entries A to E, mid is 2: B's left is A, C's left is B, C's right
     * is D, D's right is E, and the root's child is C.
     */
    private void buildDirectoryTree() {	    
        DirectoryEntry rootEntry = (DirectoryEntry) this.entriesByName.get(this.entryNames.get(0));
        if (rootEntry == null) {
            throw new NullPointerException("RootEntry is not found in hashmap entries");
        }
        rootEntry.setId(0);
        DirectoryEntry[] entries = new DirectoryEntry[0];
        
        // With only the root, entries stays empty.
        if (entryNames.size() > 1) {
            entries = new DirectoryEntry[entryNames.size() - 1];
            
            // set an id for each entry
            for (int i = 1; i < entryNames.size(); i++) {
                entries[i - 1] = (DirectoryEntry) this.entriesByName.get(entryNames.get(i));
                if (entries[i - 1] == null) {
                    throw new NullPointerException("Entry " + entryNames.get(i) + " is not found in hashmap entries");
                }
                entries[i - 1].setId(i);
            }
            
            // sort them
            Arrays.sort(entries, new EntryComparator());
            
            // buil the tree
            int mid = entries.length / 2;
            for (int i = 1; i < mid; i++) {
                entries[i].setLeftSiblingId(entries[i - 1].getId());
            }
            // With one entry, mid is 0 and also the last index, so neither link is set.
            if (mid != 0) {
                entries[mid].setLeftSiblingId(entries[mid - 1].getId());
            }
            if (mid != entries.length - 1 && entries.length != 0) {
                entries[mid].setRightSiblingId(entries[mid + 1].getId());
                for (int i = mid + 1; i < entries.length - 1; i++) {
                    entries[i].setRightSiblingId(entries[i + 1].getId());
                }
            }
            rootEntry.setChildId(entries[mid].getId());
        }
        
        // sort by id
        entries = sortById(entries);
        
        DirectoryEntry[] finalEntries = new DirectoryEntry[entries.length+1];
        finalEntries[0] = rootEntry;
        
        for (int i = 0; i < entries.length; i++) {
            finalEntries[i + 1] = entries[i];
        }
        
        miniFat.createBlocks(finalEntries);
    }
    
    /**
     * In-place bubble sort by ascending id; the same array is returned.
     */
    private DirectoryEntry[] sortById(DirectoryEntry[] temp) {	    
	    for (int i = temp.length; i > 1; --i) {
	        for (int j = 0; j < i - 1; ++j) {
	            if (temp[j].getId() > temp[j + 1].getId()) {
	                DirectoryEntry aux = temp[j + 1];
	                temp[j + 1] = temp[j];
	                temp[j] = aux;
	            }
	        }
	    }
	    
	    return temp;
	}
    
    // reserves the FAT sectors, plus DIFAT sectors once the header's slots are not enough
    private void writeAllocationTables() {
        // The entries so far cover every reserved chain, and the table sectors get ids right after
        // them.
        int entryCount = this.sat.getEntryCount();
        // Number of sectors needed to hold all table entries at 4 bytes each, including the
        // table's own markers, e.g. 200 entries give 2.
        int size   	 = (entryCount + CompoundConstants.BIG_SECTOR_SIZE / 4 - 2) / (CompoundConstants.BIG_SECTOR_SIZE / 4 - 1);
        int sizeDiff = size - CompoundConstants.HEADER_DIFAT_COUNT;

        // All table sector ids fit in the 109 header slots; for example, the 2 table sectors for
        // 200 entries get ids 200 and 201.
        if (sizeDiff <= 0) {
            for (int i = entryCount; i < entryCount + size; i++) {
                this.difat.addSectorId(i);
            }            
            writeDifat();
            this.sat.addRepeated(size, CompoundConstants.FAT_SECTOR);
            this.sat.buildSectors();
        } else {
            // Each DIFAT sector holds 127 table sector ids and, in its last slot, the next one's id.
            int sizeOfChain = (sizeDiff + 127 - 1) / 127;
            this.sat.addRepeated(sizeOfChain, CompoundConstants.DIFAT_SECTOR);
            int sizeSatPlusOfChain = this.sat.getEntryCount();
            // As above, the table sectors' own markers are counted in.
            int satSize = (sizeSatPlusOfChain + CompoundConstants.BIG_SECTOR_SIZE / 4 - 2) / (CompoundConstants.BIG_SECTOR_SIZE / 4 - 1);
            // The DIFAT markers can push the table over a sector boundary. With 15240 entries,
            // size is 120 and one DIFAT sector is added, which makes 15241 entries and satSize
            // 121, so this branch runs. The 12 ids past the header still fit in one DIFAT sector,
            // so no padding is added.
            if (satSize % 128 - size % 128 != 0) {
                satSize -= CompoundConstants.HEADER_DIFAT_COUNT;
                int padding = (satSize + 127 - 1) / 127 % 128 - sizeOfChain % 128;
                if (padding != 0) {
                    this.sat.addRepeated(padding, CompoundConstants.DIFAT_SECTOR);
                }
                sizeSatPlusOfChain = this.sat.getEntryCount();
                satSize = (sizeSatPlusOfChain + CompoundConstants.BIG_SECTOR_SIZE / 4 - 2) / (CompoundConstants.BIG_SECTOR_SIZE / 4 - 1);
            }
            for (int i = sizeSatPlusOfChain; i < sizeSatPlusOfChain + satSize; i++) {
                this.difat.addSectorId(i);
            }
            // The DIFAT sectors sit right after the entries, ahead of the table sectors.
            this.difat.setFirstSectorId(entryCount);
            this.difat.buildDifatSectors();
            this.writeDifat();
            this.sat.addRepeated(satSize, CompoundConstants.FAT_SECTOR);
            this.sat.buildSectors();
        }
    }
    
    /**
     * Copies at most 109 table sector ids into the header buffer, four little-endian bytes each
     * starting at offset 76, so the last slot starts at 508. It edits the buffer in place, so it
     * must run before writeTo writes the header.
     */
    private void writeDifat() {
        int difatCount = (this.difat.getSectorIdCount() > CompoundConstants.HEADER_DIFAT_COUNT) ? 109 : this.difat.getSectorIdCount();
        int offset = 76;
        for (int i = 0; i < difatCount; i++) {
            ByteCodec.writeIntAt(this.difat.getSectorIds().get(i).intValue(), this.header.getBuffer(), offset);
            offset += 4;
        }
    }
    
    /**
     * Runs the build steps, then writes the header and each part. Streams held in mini sectors are
     * skipped here because their sectors were handed to the root storage.
     */
    public void writeTo(OutputStream os) throws IOException {
        this.assignMiniSectors();
        this.orderEntries();
        this.assignSectors();
        this.buildDirectoryTree();
        this.writeAllocationTables();
        // These header fields are only known once writeAllocationTables has finished.
        this.header.setFatSectorCount(this.sat.getSectorCount());
        this.header.setFirstDirectorySectorId(this.miniFat.getFillValue());
        this.header.setFirstMiniFatSectorId(this.directory.getFirstSectorId());
        this.header.setMiniFatSectorCount(this.directory.getSectorCount());
        this.header.setFirstDifatSectorId(this.difat.getFirstSectorId());
        this.header.setDifatSectorCount(this.difat.getDifatSectorCount());
        os.write(this.header.getBuffer());
        ArrayList buffer = new ArrayList();
        for (StoredStream stream : this.streams) {
            if (stream.getMiniSectorCount() != 0) continue;
            buffer.add(stream);
        }
        buffer.add(this.miniFat);
        buffer.add(this.rootStorage);
        buffer.add(this.directory);
        buffer.add(this.difat);
        buffer.add(this.sat);
        // The unchecked cast needs every item to implement Writable, or the loop throws
        // ClassCastException.
        for (Writable item : (ArrayList<Writable>) buffer) {
            item.writeTo(os);
        }
    }
}
