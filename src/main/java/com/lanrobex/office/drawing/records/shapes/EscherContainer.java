package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.drawing.shape.constants.ChartSeriesElement;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A drawing record whose data is a sequence of child records.
 */
public class EscherContainer extends PropertySet
{
	/** Record id of the picture store. */
	public static final short BLIP_STORE = (short) 0xF001;
	/** Record id of a group of shapes. */
	public static final short GROUP_CONTAINER = (short) 0xF003;
	/** Record id of one shape. */
	public static final short SHAPE_CONTAINER = (short) 0xF004;

	public static final short SOLVER_CONTAINER = (short) 0xF005;

	public static final short GROUP_SHAPE = (short) 0xF009;

	public static final short CHILD_ANCHOR = (short) 0xF00F;

	public static final short CLIENT_ANCHOR = (short) 0xF010;

	private final List<PropertySet> children = new ArrayList<PropertySet>();
	private InteractionContainer interaction;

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
		return findContainer(GROUP_CONTAINER);
	}

	/**
	 * The shape record held here, or null.
	 */
	public ShapeAtom getShapeAtom()
	{
		return findChild(ShapeAtom.class);
	}

	/**
	 * The id of the shape held here, 0 when there is none.
	 */
	public int getId()
	{
		final ShapeAtom shape = getShapeAtom();
		return shape != null ? shape.getShapeId() : 0;
	}

	public Iterator<PropertySet> childIterator()
	{
		return getChildIterator();
	}

	/**
	 * The first child record of the given class, or null.
	 */
	private <T extends PropertySet> T findChild(final Class<T> type)
	{
		for (final PropertySet child : this.children)
		{
			if (type.isInstance(child))
				return type.cast(child);
		}
		return null;
	}

	/**
	 * A shape's anchor: its client anchor (top, left, right, bottom as shorts) or, inside a
	 * group, its child anchor (left, top, right, bottom as ints); null when it has neither.
	 */
	public ShapeAnchor getAnchor()
	{
		final PropertySet client = findRecord(CLIENT_ANCHOR);
		if (client != null)
		{
			final byte[] data = client.getData();
			return new ShapeAnchor(LittleEndian.getShort(data, 2), LittleEndian.getShort(data, 0),
					LittleEndian.getShort(data, 4), LittleEndian.getShort(data, 6));
		}
		final PropertySet child = findRecord(CHILD_ANCHOR);
		return child != null ? readIntRectangle(child.getData()) : null;
	}

	/**
	 * A group's coordinate space for its children (the group shape record of its first shape).
	 */
	public ShapeAnchor getChildAnchor()
	{
		final EscherContainer groupShape = getFirstShape();
		final PropertySet record = groupShape != null ? groupShape.findRecord(GROUP_SHAPE) : null;
		return record != null ? readIntRectangle(record.getData()) : null;
	}

	/**
	 * Where a group lies in its parent: the anchor of its first shape.
	 */
	public ShapeAnchor getGroupAnchor()
	{
		final EscherContainer groupShape = getFirstShape();
		return groupShape != null ? groupShape.getAnchor() : null;
	}

	private static ShapeAnchor readIntRectangle(final byte[] data)
	{
		return new ShapeAnchor(LittleEndian.getInt(data, 0), LittleEndian.getInt(data, 4),
				LittleEndian.getInt(data, 8), LittleEndian.getInt(data, 12));
	}

	/**
	 * The first child record with the given record id, or null.
	 */
	private PropertySet findRecord(final short recordId)
	{
		for (final PropertySet child : this.children)
		{
			if (child.getTypeCode() == recordId)
				return child;
		}
		return null;
	}

	/**
	 * The first child container with the given record id, or null.
	 */
	private EscherContainer findContainer(final short recordId)
	{
		for (final PropertySet child : this.children)
		{
			if (child instanceof EscherContainer && child.getTypeCode() == recordId)
				return (EscherContainer) child;
		}
		return null;
	}

	public int getShapeId()
	{
		return getId();
	}

	/**
	 * The name of the shape's preset type, e.g. "Trapezoid"; null when there is no shape record.
	 */
	public String getShapeName()
	{
		final ShapeAtom shape = getShapeAtom();
		return shape != null ? ChartSeriesElement.getShapeName(shape.getShapeType()) : null;
	}

	public HorizontalBarBlock getOptions()
	{
		return (HorizontalBarBlock) findRecord(HorizontalBarBlock.RECORD_ID);
	}

	public TertiaryOptions getTertiaryOptions()
	{
		return findChild(TertiaryOptions.class);
	}

	public ClientData getClientData()
	{
		return findChild(ClientData.class);
	}

	public InteractionProperty getTextbox()
	{
		return findChild(InteractionProperty.class);
	}

	/**
	 * The text records of the shape's text box, or null when it has none.
	 */
	public InteractionContainer getInteraction()
	{
		if (this.interaction == null && getTextbox() != null)
		{
			this.interaction = new InteractionContainer(getTextbox());
			this.interaction.setShapeId(getShapeId());
		}
		return this.interaction;
	}

	public EscherContainer getGroupContainer()
	{
		return findContainer(GROUP_CONTAINER);
	}

	/**
	 * The first shape of a group: the group's own shape.
	 */
	public EscherContainer getFirstShape()
	{
		return findContainer(SHAPE_CONTAINER);
	}

	/**
	 * The shape a drawing holds outside its group of shapes: its background.
	 */
	public EscherContainer getBackgroundShape()
	{
		return findContainer(SHAPE_CONTAINER);
	}

	/**
	 * The drawing's solver container (the rules of its connectors), or null.
	 */
	public EscherContainer getSolverContainer()
	{
		return findContainer(SOLVER_CONTAINER);
	}

	public EscherContainer getBlipStore()
	{
		return findContainer(BLIP_STORE);
	}

	public List<BlipStoreEntry> getBlipEntries()
	{
		final List<BlipStoreEntry> entries = new ArrayList<BlipStoreEntry>();
		for (final PropertySet child : this.children)
		{
			if (child instanceof BlipStoreEntry)
				entries.add((BlipStoreEntry) child);
		}
		return entries;
	}
}
