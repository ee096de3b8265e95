package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Atom record holding a value, a set of flag bits and an extra short value
 */
public class FlagsAtom extends Atom
{
  /** Record's type number (1009L) */
  public static final int TYPE = 1009;
  /** Bit mask of the first flag */
  public static final int FLAG_FIRST = 0x01;
  /** Bit mask of the second flag */
  public static final int FLAG_SECOND = 0x02;
  /** Bit mask of the third flag */
  public static final int FLAG_THIRD = 0x04;
  
  /** No flags */
  public static final int NO_FLAGS = 0x00;

  /**
   * Read as a little-endian int directly after the header.
   */
  private int value;
  private short flags;
  private short extra;

  /**
   * Returns type number of this record, which is FlagsAtom.TYPE (1009L)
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
  public FlagsAtom(byte[] source, int record, int size)
  {
    readHeader(source, record);
    
    // the record data follows the 8-byte header
    int pos = record + 8;
    // The value, flags and extra fields sit back to back, so the data spans bytes 8 to 15 of the
    // record; size is not checked.
    value = LittleEndian.readInt(source, pos);
    pos += 4;
    flags = LittleEndian.readShort(source, pos);
    pos += 2;
    extra = LittleEndian.readShort(source, pos);
  }
  
  public int getValue()
  {
    return value;
  }
  
  public void setValue(int value)
  {
    this.value = value;
  }
  
  public short getFlags()
  {
    return flags;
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
   * True if any bit of bitMask is set, so a combined mask such as 0x03 passes when either flag is
   * on.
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
    // Only the bits in bitMask change; for example flags 0x05 with mask 0x04 cleared gives 0x01,
    // and set with mask 0x02 gives 0x07.
    short oldVal = getFlags();
    setFlags(value ? (short)(oldVal | bitMask)
    		: (short)(oldVal & ~bitMask));
  }

  
  public void setFlags(short flags)
  {
    this.flags = flags;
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
