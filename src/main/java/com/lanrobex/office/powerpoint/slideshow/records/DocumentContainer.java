/*
 * Parses a type-1008 container record. The header is read, the body after the 8-byte header is
 * split into child records, and one pass copies known children into dedicated fields while three
 * binary record kinds are gathered into the children array. Getters and setters expose those
 * fields. The find methods search only the children array, never childRecords.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.records2.BinaryDataAtom;
import com.lanrobex.office.powerpoint.records2.BinaryDataRecord;
import com.lanrobex.office.powerpoint.records2.BinaryPayloadAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;

import java.util.ArrayList;

/**
 * Container record of type 1008 with its known child records
 * 
 */
public class DocumentContainer extends IndexedContainer
{
  /** Record's type number (1008L) */
  public static final int TYPE = 1008;  
  
  /** None container type */
  public static final int CONTAINER_TYPE_NONE = 0;
  
  /* Known Children */
  /** Flags subrecord of this record, if exists (may be null) */
  private FlagsAtom flagsAtom;
  /**
   * Holds the DrawingContainer child, or null when the body has none.
   */
  private DrawingContainer colorAtom;
  /**
   * Set only from a child whose header has instance 1 and type 2032; null otherwise.
   */
  private ColorSchemeAtom schemeAtom;
  private CStringRecord textAtom;
  private AnimationInfoAtom extObjAtom;

  /** Array with the other recognized child records */
  private PptRecordItem[] children;
  
  /**
   * Returns type number of this record, which is DocumentContainer.TYPE (1008L)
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
  public DocumentContainer(byte[] source, int record, int size)
  {
    readHeader(source, record);
    // size counts the 8 header bytes as well, so size - 8 is the length of the body that follows
    // them.
    childRecords = PptRecordItem.createChildRecords(source, record + 8, size - 8);
    
    //Look for known children
    ArrayList<PptRecordItem> otherRecords = new ArrayList<PptRecordItem>();
    // Each child is tested in the order written, and the first matching test wins through
    // continue. A later child of the same kind overwrites the field set by an earlier one. A child
    // that matches no test is left only in childRecords.
    for (int i = 0; i != childRecords.length; ++i)
    {
      if (childRecords[i] instanceof FlagsAtom)
      {
        flagsAtom = (FlagsAtom)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof DrawingContainer)
      {
        colorAtom = (DrawingContainer)childRecords[i];
        continue;
      }
      // Matched by header instance 1 and type 2032 (ColorSchemeAtom.TYPE_VALUE) rather than by
      // class, so the cast relies on that child having been built as a ColorSchemeAtom.
      if (1 == childRecords[i].getRecordInstance() && 2032 == childRecords[i].getHeaderRecordType())
      {
        schemeAtom = (ColorSchemeAtom)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof CStringRecord)
      {
        textAtom = (CStringRecord)childRecords[i];
        continue;
      }
      // Likewise matched by instance 0 and header type 5000, then cast to AnimationInfoAtom.
      if (childRecords[i].getRecordInstance() == 0 && 5000 == childRecords[i].getHeaderRecordType())
      {
        extObjAtom = (AnimationInfoAtom)childRecords[i];
        continue;
      }
      // The three binary kinds are appended in file order, duplicates included, unlike the
      // single-valued fields above.
      if (childRecords[i] instanceof BinaryDataRecord)
      {
      	otherRecords.add((BinaryDataRecord)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof BinaryPayloadAtom)
      {
      	otherRecords.add((BinaryPayloadAtom)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof BinaryDataAtom)
      {
      	otherRecords.add((BinaryDataAtom)childRecords[i]);
      	continue;
      }
    }
    // Sized exactly to the list, so children is empty, not null, when no binary child was found.
    children = otherRecords.toArray(new PptRecordItem[otherRecords.size()]);
  }
  
  public FlagsAtom getFlagsAtom()
  {
    return flagsAtom;
  }
  
  /**
   * Setters replace only their field; the matching entry in childRecords stays as parsed.
   */
  public void setFlagsAtom(FlagsAtom flagsAtom)
  {
    this.flagsAtom = flagsAtom;
  }
  
  public DrawingContainer getColorAtom()
  {
    return colorAtom;
  }
  
  public void setColorAtom(DrawingContainer colorAtom)
  {
    this.colorAtom = colorAtom;
  }
  
  public ColorSchemeAtom getSchemeAtom()
  {
    return schemeAtom;
  }
  
  public void setSchemeAtom(ColorSchemeAtom schemeAtom)
  {
    this.schemeAtom = schemeAtom;
  }
  
  public CStringRecord getTextAtom()
  {
    return textAtom;
  }
  
  public void setTextAtom(CStringRecord textAtom)
  {
    this.textAtom = textAtom;
  }
  
  public AnimationInfoAtom getExtObjAtom()
  {
    return extObjAtom;
  }

  public void setExtObjAtom(AnimationInfoAtom extObjAtom)
  {
    this.extObjAtom = extObjAtom;
  }

  public PptRecordItem[] getChildren()
  {
    return children;
  }

  /**
   * The find methods loop over this array, so it must not be set to null.
   */
  public void setChildren(PptRecordItem[] children)
  {
    this.children = children;
  }

  /* Utility methods for dealing with arbitrary children */
  
  public BinaryDataRecord findBinaryDataRecord()
  {
    // Returns the first BinaryDataRecord in file order, or null; the other two find methods use
    // the same scan for their own class.
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof BinaryDataRecord)
        return (BinaryDataRecord)children[i];
    return null;
  }
  
  public BinaryPayloadAtom findBinaryPayloadAtom()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof BinaryPayloadAtom)
        return (BinaryPayloadAtom)children[i];
    return null;
  }
  
  public BinaryDataAtom findBinaryDataAtom()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof BinaryDataAtom)
        return (BinaryDataAtom)children[i];
    return null;
  }
}
