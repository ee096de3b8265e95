/*
 * Shared numeric constants for the compound-file writer: sizes, header offsets, entry type and
 * color codes, and the negative sector-id markers that tables hold in place of real ids. In the
 * shown code, CompoundWriter derives 128 four-byte slots per sector from BIG_SECTOR_SIZE and fills
 * up to 109 header slots. BlockAllocationTable starts its fill value at FREE_SECTOR.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

public class CompoundConstants {
    public static final int SIGNATURE_LENGTH = 8;
    public static final int ENTRIES_PER_SECTOR = 128;
    public static final int MINI_STREAM_CUTOFF = 4096;
    public static final int HEADER_DIFAT_COUNT = 109;
    public static final byte PAD_BYTE = 0;
    public static final byte FREE_BYTE = -1;
    public static final int TYPE_MASK = 31;
    public static final int TYPE_ROOT = 5;
    public static final int TYPE_PROPERTY = 4;
    public static final int TYPE_ILOCKBYTES = 3;
    public static final int TYPE_STREAM = 2;
    public static final int TYPE_STORAGE = 1;
    public static final int COLOR_RED = 0;
    public static final int ZERO_INDEX = 0;
    public static final int COLOR_BLACK = 1;
    public static final int HEADER_SIZE = 64;
    public static final int OFFSET_MINI_FAT_START = 60;
    public static final int OFFSET_MINI_FAT_COUNT = 64;
    public static final int OFFSET_DIFAT_START = 68;
    public static final int OFFSET_DIFAT_COUNT = 72;
    public static final int OFFSET_FAT_SECTORS = 76;
    public static final int OFFSET_DIRECTORY_START = 116;
    public static final int OFFSET_MINI_CUTOFF = 120;
    public static final int DIFAT_ENTRIES_PER_SECTOR = 128;
    /**
     * CompoundWriter adds FAT_SECTOR and DIFAT_SECTOR as table entries for the table's own sectors
     * and the DIFAT sectors.
     */
    public static final int END_OF_CHAIN = -2;
    public static final int FREE_SECTOR = -1;
    public static final int FAT_SECTOR = -3;
    public static final int DIFAT_SECTOR = -4;
    public static final int BIG_SECTOR_SIZE = 512;
    public static final int MINI_SECTOR_SIZE = 64;
}
