package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Atom record of type 12010 holding a set of flag bits
 * 
 */
public class ViewInfoAtom extends Atom
{
  /** Record's type number (12010L) */
  public static final int TYPE = 12010;
  /** No flags */
  public static final int NO_TYPE = 0x00;
  /** Bit mask of the first flag */
  public static final int FLAG_FIRST = 0x01; 
  /** Bit mask of the second flag */ 
  public static final int FLAG_SECOND = 0x02; 

  private int flags;

  /**
   * Returns type number of this record, which is ViewInfoAtom.TYPE (12010L)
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
  public ViewInfoAtom(byte[] source, int record, int size)
  {
    readHeader(source, record);
    
    // the flags follow the 8-byte header
    flags = LittleEndian.readInt(source, record + 8);
  }
  
  public int getFlags()
  {
    return flags;
  }

  public void setFlags(int flags)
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
    // The int width means masks above 0xFFFF also work here, unlike the short-based flag atoms.
    int oldVal = getFlags();
    setFlags(value ? (oldVal | bitMask) : (oldVal & ~bitMask));
  }
  
}
