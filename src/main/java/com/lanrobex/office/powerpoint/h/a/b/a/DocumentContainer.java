/*
 * Parses a container body into child records, then walks the children once and keeps direct
 * references to the key ones. Single-valued children fill typed fields. ShapeRecord children of
 * kind 2 or 3 and every ElementRecord are collected into arrays. All children remain in the
 * inherited children array; the fields are only shortcuts into it.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

public class DocumentContainer extends ContainerRecord
{
	public static final int RECORD_ID = 1;

	/** Record type of the DocumentContainer (61765). */
	public static final int RECORD_TYPE = 0xf145;

	private ShapeAnchorAtom environment;
	private ShapeGroupContainer slideList;
	private FillStyleContainer masterPosition;
	private ShapeClientContainer notesList;
	private ShapeFlagsContainer pictures;
	private ShapeGroupContainer2 documentInfo;

	private ShapeRecord[] slideAtoms;

	private ShapeRecord[] notesAtoms;
	private ElementRecord[] soundAtoms;

	public DocumentContainer(final byte[] source, final int startPos, final int len)
	{
		// Set up our header details
		readHeader(source, startPos);

		// Grab children in turn
		children = PptRecordItem.parseRecords(source, startPos + 8, len - 8);

		// Grab shortcuts to key important records
		final ArrayList<ShapeRecord> slideAtomList = new ArrayList<ShapeRecord>();
		final ArrayList<ShapeRecord> notesAtomList = new ArrayList<ShapeRecord>();
		final ArrayList<ElementRecord> soundAtomList = new ArrayList<ElementRecord>();

		// For each single shortcut, a later child of the same type replaces an earlier one. Atoms
		// are all kept, in file order.
		for (int i = 0; i < children.length; i++)
		{
			// The first matching instanceof test wins. A child that is an instance of two listed
			// types fills only the earlier branch's field, so reordering these branches changes
			// where it lands.
			if (children[i] instanceof ShapeAnchorAtom)
			{
				environment = (ShapeAnchorAtom) children[i];
			}
			else if (children[i] instanceof ShapeGroupContainer)
			{
				slideList = (ShapeGroupContainer) children[i];
			}
			else if (children[i] instanceof FillStyleContainer)
			{
				masterPosition = (FillStyleContainer) children[i];
			}
			else if (children[i] instanceof ShapeClientContainer)
			{
				notesList = (ShapeClientContainer) children[i];
			}
			else if (children[i] instanceof ShapeFlagsContainer)
			{
				pictures = (ShapeFlagsContainer) children[i];
			}
			else if (children[i] instanceof ShapeGroupContainer2)
			{
				documentInfo = (ShapeGroupContainer2) children[i];
			}
			else if (children[i] instanceof ShapeRecord)
			{
				// slide or note atom
				final ShapeRecord shapeRecord = (ShapeRecord) children[i];
				// Kind 2 goes to the slide list and kind 3 to the notes list. Any other kind stays
				// only in children.
				switch (shapeRecord.getKind())
				{
				case 2:
					slideAtomList.add(shapeRecord);
					break;
				case 3:
					notesAtomList.add(shapeRecord);
					break;
				}
			}
			else if (children[i] instanceof ElementRecord)
			{
				soundAtomList.add((ElementRecord) children[i]);
			}
		}
		// These arrays are empty, never null, when nothing matched, whereas an unmatched single
		// shortcut stays null.
		slideAtoms = slideAtomList.toArray(new ShapeRecord[slideAtomList.size()]);
		notesAtoms = notesAtomList.toArray(new ShapeRecord[notesAtomList.size()]);
		soundAtoms = soundAtomList.toArray(new ElementRecord[soundAtomList.size()]);
	}

	public ShapeAnchorAtom getEnvironment()
	{
		return environment;
	}

	/**
	 * Setters replace only the shortcut; the parsed children array is left as it was.
	 */
	public void setEnvironment(final ShapeAnchorAtom environment)
	{
		this.environment = environment;
	}

	public ShapeGroupContainer getSlideList()
	{
		return slideList;
	}

	public void setSlideList(final ShapeGroupContainer slideList)
	{
		this.slideList = slideList;
	}

	public FillStyleContainer getMasterPosition()
	{
		return masterPosition;
	}

	public void setMasterPosition(final FillStyleContainer masterPosition)
	{
		this.masterPosition = masterPosition;
	}

	public ShapeClientContainer getNotesList()
	{
		return notesList;
	}

	public void setNotesList(final ShapeClientContainer notesList)
	{
		this.notesList = notesList;
	}

	public ShapeFlagsContainer getPictures()
	{
		return pictures;
	}

	public void setPictures(final ShapeFlagsContainer pictures)
	{
		this.pictures = pictures;
	}

	public ShapeGroupContainer2 getDocumentInfo()
	{
		return documentInfo;
	}

	public void setDocumentInfo(final ShapeGroupContainer2 documentInfo)
	{
		this.documentInfo = documentInfo;
	}

	public ShapeRecord[] getSlideAtoms()
	{
		return slideAtoms;
	}

	public void setSlideAtoms(final ShapeRecord[] slideAtoms)
	{
		this.slideAtoms = slideAtoms;
	}

	public ShapeRecord[] getNotesAtoms()
	{
		return notesAtoms;
	}

	public void setNotesAtoms(final ShapeRecord[] notesAtoms)
	{
		this.notesAtoms = notesAtoms;
	}

	public ElementRecord[] getSoundAtoms()
	{
		return soundAtoms;
	}

	public void setSoundAtoms(final ElementRecord[] soundAtoms)
	{
		this.soundAtoms = soundAtoms;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

}
