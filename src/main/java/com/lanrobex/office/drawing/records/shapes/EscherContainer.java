package com.lanrobex.office.drawing.records.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing record whose data is a sequence of child records.
 */
public class EscherContainer extends PropertySet
{
	/** Record id of a group of shapes. */
	public static final short GROUP_CONTAINER = (short) 0xF003;

	private final List<PropertySet> children = new ArrayList<PropertySet>();

	@Override
	public int readFields(final byte[] source, final int offset, final PropertyParser parser)
	{
		final int length = readHeader(source, offset);
		int pos = offset + HEADER_SIZE;
		final int end = pos + length;
		while (pos <= end - HEADER_SIZE)
		{
			final PropertySet child = parser.createRecord(source, pos);
			pos += child.readFields(source, pos, parser);
			child.setParent(this);
			this.children.add(child);
		}
		return HEADER_SIZE + length;
	}

	@Override
	public int getSize()
	{
		int size = HEADER_SIZE;
		for (final PropertySet child : this.children)
			size += child.getSize();
		return size;
	}

	@Override
	public List<PropertySet> getChildren()
	{
		return this.children;
	}

	/**
	 * The first group of shapes held here, or null.
	 */
	public EscherContainer getNestedContainer()
	{
		for (final PropertySet child : this.children)
		{
			if (child instanceof EscherContainer && child.getTypeCode() == GROUP_CONTAINER)
				return (EscherContainer) child;
		}
		return null;
	}

	/**
	 * The shape record held here, or null.
	 */
	public ShapeAtom getShapeAtom()
	{
		for (final PropertySet child : this.children)
		{
			if (child instanceof ShapeAtom)
				return (ShapeAtom) child;
		}
		return null;
	}

	/**
	 * The id of the shape held here, 0 when there is none.
	 */
	public int getId()
	{
		final ShapeAtom shape = getShapeAtom();
		return shape != null ? shape.getShapeId() : 0;
	}
}
