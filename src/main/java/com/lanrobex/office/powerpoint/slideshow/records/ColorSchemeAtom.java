package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Container for 32-byte atom of the PPT data
 */
public class ColorSchemeAtom extends Atom
{
  /** Record's type number (2032L) */
  public static final int TYPE_VALUE = 2032;

  /**
   * Not used in this class; getRecordType returns TYPE_VALUE.
   */
  public static final int TYPE = 6;
  
  public static final int FIRST_INDEX = 1;
  
  
  /** Raw 32 bytes holding eight int values */
  private byte[] data;
  private int background;
  private int text;
  private int shadow;
  private int line;
  private int fill;
  private int accent;
  private int accentShadow;
  private int hyperlink;
  
  /**
   * Returns type number of this record, which is ColorSchemeAtom.TYPE_VALUE (2032L)
   */
  @Override
  public long getRecordType()
  {
    return TYPE_VALUE;
  }
  
  /**
   * Constructor for this record from inputted data.
   * 
   * @param source the byte array with information about this record
   * @param record offset within inputted byte array
   * @param size the size of the record
   */
  public ColorSchemeAtom(byte[] source, int record, int size)
  {
    // size is ignored; exactly 32 bytes after the 8-byte header are read and copied.
    readHeader(source, record);
    
    data = new byte[32];
    System.arraycopy(source, record + 8, data, 0, data.length);
    
    // The eight fields are snapshots taken at construction and stay unchanged when setData
    // replaces the array.
    background = LittleEndian.readInt(data, 0);
    text = LittleEndian.readInt(data, 4);
    shadow = LittleEndian.readInt(data, 8);
    line = LittleEndian.readInt(data, 12);
    fill = LittleEndian.readInt(data, 16);
    accent = LittleEndian.readInt(data, 20);
    accentShadow = LittleEndian.readInt(data, 24);
    hyperlink = LittleEndian.readInt(data, 28);
  }
  
  public byte[] getData()
  {
    return data;
  }
  
  public void setData(byte[] data)
  {
    this.data = data;
  }
  
  /**
   * The getters read data each time, so after setData they can differ from getColor.
   */
  public int getBackground()
  {
    return LittleEndian.readInt(data, 0);
  }
  
  public int getText()
  {
    return LittleEndian.readInt(data, 4);
  }
  
  public int getShadow()
  {
    return LittleEndian.readInt(data, 8);
  }
  
  public int getLine()
  {
    return LittleEndian.readInt(data, 12);
  }
  
  public int getFill()
  {
    return LittleEndian.readInt(data, 16);
  }
  
  public int getAccent()
  {
    return LittleEndian.readInt(data, 20);
  }
  
  public int getAccentShadow()
  {
    return LittleEndian.readInt(data, 24);
  }
  
  public int getHyperlink()
  {
    return LittleEndian.readInt(data, 28);
  }
  
  /**
   * Returns the value read at construction with the given index (0 to 7)
   * @param index
   * @return
   */
  public int getColor(int index)
  {
    // Index order matches byte order in data: index i is the int at offset i * 4, for example
    // index 5 is accent at offset 20; an index outside 0 to 7 throws.
    int[] values = {background, text, shadow, line, fill,
                    accent, accentShadow, hyperlink};
    return values[index];
  }
}
