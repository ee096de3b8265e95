package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.IntPair;

/**
 * Atom record of type 12011 holding eight raw bytes
 * 
 */
public class VbaInfoAtom extends Atom
{
  /** Record's type number (12011L) */
  public static final int TYPE = 12011;
  
  /** None container type */
  public static final int NO_TYPE = 0x00;

  private byte[] data;
  private IntPair guid;
  
  /**
   * Returns type number of this record, which is VbaInfoAtom.TYPE (12011L)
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
  public VbaInfoAtom(byte[] source, int record, int size)
  {
    readHeader(source, record);
    
    // the record data follows the 8-byte header
    int pos = record + 8;
    
    // Copies exactly the 8 bytes after the header; size is not checked.
    data = new byte[8];
    System.arraycopy(source, pos, data, 0, data.length);
    
    // guid is built once from data, and setData does not rebuild it, so the two can diverge.
    guid = new IntPair(data);
  }
  
  public byte[] getData()
  {
    return data;
  }
  
  public void setData(byte[] data)
  {
    this.data = data;
  }
  
  public IntPair getGuid()
  {
    return guid;
  }
  
  public void setGuid(IntPair guid)
  {
    this.guid = guid;
  }

}
