/*
 * Parses a type-1006 container record the same way as the type-1008 container. The header is read,
 * the body after the 8-byte header is split into child records, and a single pass sorts them.
 * Eight kinds of child are kept in single fields, with the last of each kind winning. Several
 * other kinds are gathered in file order into the children array. Getters and setters expose the
 * fields, and each find method returns the first child of its class in that array, or null.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.records2.BinaryDataRecord;
import com.lanrobex.office.powerpoint.records2.BinaryPayloadAtom;
import com.lanrobex.office.powerpoint.records2.ExtendedColorAtom;
import com.lanrobex.office.powerpoint.records2.ExtendedSlideAtom;
import com.lanrobex.office.powerpoint.records2.PersistentBinaryAtom;
import com.lanrobex.office.powerpoint.records2.SlideNumberAtom;
import com.lanrobex.office.powerpoint.records2.StyleRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.interaction.HyperlinkAtom;

import java.util.ArrayList;

/**
 * Container record of type 1006 with its known child records
 * 
 */
public class SlideContainer2 extends IndexedContainer
{
  /** Record's type number (1006L) */
  public static final int TYPE = 1006;

  /** None container type */
  public static final int CONTAINER_NONE = 0x00;
  
  /* Known Children */
  /** Header subrecord of this record, if exists (may be null) */
  private SlideHeaderAtom slideHeaderAtom;
  /**
   * Holds the HyperlinkAtom child, or null when the body has none.
   */
  private HyperlinkAtom placeholderRecord;
  private DiffRecordContainer diffRecordContainer;
  private StyleRecord styleRecord;
  private DrawingContainer drawingContainer;
  private ColorSchemeAtom colorSchemeAtom;
  private CStringRecord textAtom;
  /**
   * Set from a child with header instance 0 and type 5000; null otherwise.
   */
  private AnimationInfoAtom extObjAtom;

  /** Array with the other recognized child records */
  private PptRecordItem[] children;
  
  /**
   * Returns type number of this record, which is SlideContainer2.TYPE (1006L)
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
  public SlideContainer2(byte[] source, int record, int size)
  {
    readHeader(source, record);
    // size includes the 8 header bytes, so the body starts at record + 8 and spans size - 8 bytes.
    childRecords = PptRecordItem.createChildRecords(source, record + 8, size - 8);
    
    //Look for known children
    ArrayList<PptRecordItem> otherRecords = new ArrayList<PptRecordItem>();
    // Tests run in the order written, and the first match ends the iteration through continue. The
    // order of these checks therefore decides which field or list a child lands in. Children that
    // match no test remain only in childRecords.
    for (int i = 0; i != childRecords.length; ++i)
    {
      if (childRecords[i] instanceof SlideHeaderAtom)
      {
        slideHeaderAtom = (SlideHeaderAtom)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof HyperlinkAtom)
      {
        placeholderRecord = (HyperlinkAtom)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof DiffRecordContainer)
      {
        diffRecordContainer = (DiffRecordContainer)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof StyleRecord)
      {
        styleRecord = (StyleRecord)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof DrawingContainer)
      {
        drawingContainer = (DrawingContainer)childRecords[i];
        continue;
      }
      // DocumentContainer matches its color scheme by header instance and type. This test goes by
      // class alone, so a ColorSchemeAtom with any instance is taken.
      if (childRecords[i] instanceof ColorSchemeAtom)
      {
        colorSchemeAtom = (ColorSchemeAtom)childRecords[i];
        continue;
      }
      if (childRecords[i] instanceof CStringRecord)
      {
        textAtom = (CStringRecord)childRecords[i];
        continue;
      }
      // Matched by header instance 0 and type 5000 rather than by class; the cast relies on that
      // child having been built as an AnimationInfoAtom.
      if (childRecords[i].getRecordInstance() == 0 && 5000 == childRecords[i].getHeaderRecordType())
      {
        extObjAtom = (AnimationInfoAtom)childRecords[i];
        continue;
      }
      // From here on, matches are appended rather than stored, so repeated records of these kinds
      // are all kept, in file order.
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
      if (childRecords[i] instanceof ExtendedSlideAtom)
      {
      	otherRecords.add((ExtendedSlideAtom)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof StyleRecord)
      {
      	otherRecords.add((StyleRecord)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof SlideNumberAtom)
      {
      	otherRecords.add((SlideNumberAtom)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof PersistentBinaryAtom)
      {
      	otherRecords.add((PersistentBinaryAtom)childRecords[i]);
      	continue;
      }
      if (childRecords[i] instanceof ExtendedColorAtom)
      {
      	otherRecords.add((ExtendedColorAtom)childRecords[i]);
      	continue;
      }
    }
    // An empty list yields a zero-length array, so after construction the find methods can loop
    // over children without a null check.
    children = otherRecords.toArray(new PptRecordItem[otherRecords.size()]);
  }
  
  /**
   * Returns the SlideHeaderAtom field; its paired setter is setSlideHeaderAtom.
   */
  public SlideHeaderAtom getSlideAtom()
  {
    return slideHeaderAtom;
  }
  
  /**
   * Setters here replace only their field; childRecords keeps the child parsed from the bytes.
   */
  public void setSlideHeaderAtom(SlideHeaderAtom slideHeaderAtom)
  {
    this.slideHeaderAtom = slideHeaderAtom;
  }
  
  public HyperlinkAtom getPlaceholderRecord()
  {
    return placeholderRecord;
  }
  
  public void setPlaceholderRecord(HyperlinkAtom placeholderRecord)
  {
    this.placeholderRecord = placeholderRecord;
  }
  
  public DiffRecordContainer getDiffRecordContainer()
  {
    return diffRecordContainer;
  }
  
  public void setDiffRecordContainer(DiffRecordContainer diffRecordContainer)
  {
    this.diffRecordContainer = diffRecordContainer;
  }
  
  public StyleRecord getStyleRecord()
  {
    return styleRecord;
  }
  
  public void setStyleRecord(StyleRecord styleRecord)
  {
    this.styleRecord = styleRecord;
  }
  
  public DrawingContainer getDrawingContainer()
  {
    return drawingContainer;
  }
  
  public void setDrawingContainer(DrawingContainer drawingContainer)
  {
    this.drawingContainer = drawingContainer;
  }
  
  public ColorSchemeAtom getColorSchemeAtom()
  {
    return colorSchemeAtom;
  }
  
  public void setColorSchemeAtom(ColorSchemeAtom colorSchemeAtom)
  {
    this.colorSchemeAtom = colorSchemeAtom;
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
   * Every find method below dereferences children, so passing null here makes them throw
   * NullPointerException.
   */
  public void setChildren(PptRecordItem[] children)
  {
    this.children = children;
  }

  /* Utility methods for dealing with arbitrary children */
  
  public BinaryDataRecord findBinaryDataRecord()
  {
    // A linear scan in file order returns the first BinaryDataRecord, or null when none is
    // present. The other find methods repeat this pattern for their own class.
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
  
  public ExtendedSlideAtom findExtendedSlideAtom()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof ExtendedSlideAtom)
        return (ExtendedSlideAtom)children[i];
    return null;
  }
  
  public StyleRecord findStyleRecord()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof StyleRecord)
        return (StyleRecord)children[i];
    return null;
  }
  
  public SlideNumberAtom findSlideNumberAtom()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof SlideNumberAtom)
        return (SlideNumberAtom)children[i];
    return null;
  }
  
  /**
   * Returns the first PersistentBinaryAtom collected by the constructor, or null.
   */
  public PersistentBinaryAtom findPersistentBinaryAtom()
  {
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof PersistentBinaryAtom)
        return (PersistentBinaryAtom)children[i];
    return null;
  }
  
  public ExtendedColorAtom findExtendedColorAtom()
  {
    // Same first-match scan for ExtendedColorAtom; on an empty array the loop body never runs and
    // null is returned.
    for (int i = 0; i != children.length; ++i)
      if (children[i] instanceof ExtendedColorAtom)
        return (ExtendedColorAtom)children[i];
    return null;
  }
}
