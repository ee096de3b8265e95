package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Trackable;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Versioned;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Atom record of type 1007
 * 
 */
public class SlideHeaderAtom extends Atom
implements Trackable, Versioned
{
  /** Record's type number (1007L) */
  public static final int TYPE = 1007;
  /** No flags */
  public static final int NO_TYPE = 0x00;
  /** Bit mask of the first flag */
  public static final int FLAG_FIRST = 0x01; 
  /** Bit mask of the second flag */ 
  public static final int FLAG_SECOND = 0x02; 
  /** Bit mask of the third flag */ 
  public static final int FLAG_THIRD = 0x04; 

  private int layoutId;
  /** Eight raw bytes following the layout id */ 
  private byte[] data;
  private int masterId;
  private int notesId;
  private short flags;
  private short extra;

  /**
   * Returns type number of this record, which is SlideHeaderAtom.TYPE (1007L)
   */
  @Override
  public long getRecordType()
  {
    return TYPE;
  }
  
  /**
   * Constructor for this record from inputted data.
   * 
   * @param source the byte array with information about this record
   * @param record offset within inputted byte array
   * @param size the size of the record
   */
  public SlideHeaderAtom(byte[] source, int record, int size)
  {
    readHeader(source, record);
    
    // the record data follows the 8-byte header
    int pos = record + 8;
    
    // Data layout after the 8-byte header: int layout id, 8 raw bytes, int master id, int notes id,
    // short flags, short extra, 28 bytes in all, ending at offset record + 36.
    layoutId = LittleEndian.readInt(source, pos);
    pos += 4;
    
    // The raw bytes are copied, so later changes to source do not affect data.
    data = new byte[8];
    System.arraycopy(source, pos, data, 0, data.length);
    pos += data.length;
    
    masterId = LittleEndian.readInt(source, pos);
    pos += 4;
    notesId = LittleEndian.readInt(source, pos);
    pos += 4;
    flags = LittleEndian.readShort(source, pos);
    pos += 2;
    extra = LittleEndian.readShort(source, pos);
  }
  
  public int getLayoutId()
  {
    return layoutId;
  }
  
  public void setLayoutId(int layoutId)
  {
    this.layoutId = layoutId;
  }
  
  public byte[] getData()
  {
    return data;
  }
  
  public void setData(byte[] data)
  {
    this.data = data;
  }
  
  public int getMasterId()
  {
    return masterId;
  }
  
  public void setMasterId(int masterId)
  {
    this.masterId = masterId;
  }
  
  public int getNotesId()
  {
    return notesId;
  }

  public void setNotesId(int notesId)
  {
    this.notesId = notesId;
  }

  public short getFlags()
  {
    return flags;
  }

  public void setFlags(short flags)
  {
    this.flags = flags;
  }
  
  public boolean isFirstFlagSet()
  {
    return isFlagSet(FLAG_FIRST);
  }
  
  public boolean isSecondFlagSet()
  {
    return isFlagSet(FLAG_SECOND);
  }
  
  public boolean isThirdFlagSet()
  {
    return isFlagSet(FLAG_THIRD);
  }
  
  /**
   * True if any bit of bitMask is set.
   */
  public boolean isFlagSet(int bitMask)
  {
    return (getFlags() & bitMask) != 0;
  }
  
  /**
   * Sets or clears the given flag bits
   * @param bitMask
   * @param value
   */
  public void setFlag(int bitMask, boolean value)
  {
    // Only the bits in bitMask change; for example flags 0x03 with mask 0x01 cleared gives 0x02.
    short oldVal = getFlags();
    setFlags(value ? (short)(oldVal | bitMask) : (short)(oldVal & ~bitMask));
  }

  
  public short getExtra()
  {
    return extra;
  }

  public void setExtra(short extra)
  {
    this.extra = extra;
  }
  
}
