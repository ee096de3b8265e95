/*
 * Parses a container's child records and routes each one to a typed field, a typed list, or a
 * general list of children. The dispatch is one if/else chain, so a record lands only in the first
 * branch whose test it passes. ColorSchemeAtom and PlaceholderRecord children are collected into
 * arrays. PlaceholderRecords can then be looked up by placeholder type, and the general children
 * list serves the findFirst... lookups. A ColorSchemeAtom that appears after the DrawingContainer
 * is also kept as the placeholder.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.records2.BinaryDataAtomAlt;
import com.lanrobex.office.powerpoint.records2.BinaryDataRecord;
import com.lanrobex.office.powerpoint.records2.BinaryPayloadAtom;
import com.lanrobex.office.powerpoint.records2.ExtendedSlideAtom;
import com.lanrobex.office.powerpoint.records2.FlagsRecord;
import com.lanrobex.office.powerpoint.records2.PersistentBinaryAtom;
import com.lanrobex.office.powerpoint.records2.SlideNumberAtom;
import com.lanrobex.office.powerpoint.records2.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.interaction.HyperlinkAtom;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;

import java.util.ArrayList;
import java.util.List;

public class ShapeContainer extends IndexedContainer {
	public static final int VERSION = 0x0;

	public static final int TYPE = 1016;

	/**
	 * Gets the record type = 1016
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Instance values that route a CStringRecord child to typeTwoAtom or typeThreeAtom. Other
	 * instances are dropped.
	 */
	public static final int SLOT_TWO = 2;

	public static final int SLOT_THREE = 3;

	private SlideHeaderAtom shapeProperties;

	private ColorSchemeAtom[] shapeNodes;

	private PlaceholderRecord[] textProps;

	private BinaryDataAtomAlt clientAnchor;

	private HyperlinkAtom outlineText;

	private DiffRecordContainer shapeAtom;

	private DrawingContainer drawingContainer;

	private ColorSchemeAtom placeholder;

	private CStringRecord typeTwoAtom;

	private CStringRecord typeThreeAtom;

	private AnimationInfoAtom animationInfo;

	/**
	 * Records of several atom types, kept in parse order for the findFirst... and findAll...
	 * lookups.
	 */
	private PptRecordItem[] children;

	/**
	 * @param data
	 *            The data to base the record on.
	 * @param offset
	 *            The offset into the data array to begin at.
	 */
	public ShapeContainer(byte[] data, int offset, int dataLen) {
		readHeader(data, offset);
		this.parsedChildren = PptRecordItem.parse(data, offset + 8,
				dataLen - 8);
		List<ColorSchemeAtom> shapeNodeList = new ArrayList<ColorSchemeAtom>();
		List<PlaceholderRecord> textPropsList = new ArrayList<PlaceholderRecord>();
		List<PptRecordItem> childList = new ArrayList<PptRecordItem>();
		// Single-valued fields keep the last matching child, because later children overwrite
		// earlier ones. The lists and children keep every match in order.
		for (int i = 0; i != this.parsedChildren.length; i++) {
			if (parsedChildren[i] instanceof SlideHeaderAtom) {
				shapeProperties = (SlideHeaderAtom) parsedChildren[i];
			} else if (parsedChildren[i] instanceof ColorSchemeAtom) {
				shapeNodeList.add((ColorSchemeAtom) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof PlaceholderRecord) {
				textPropsList.add((PlaceholderRecord) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof BinaryDataAtomAlt) {
				this.clientAnchor = (BinaryDataAtomAlt) parsedChildren[i];
			} else if (parsedChildren[i] instanceof HyperlinkAtom) {
				this.outlineText = (HyperlinkAtom) parsedChildren[i];
			} else if (0 == parsedChildren[i].getInstance()
					&& 4057 == parsedChildren[i].getType()) {
				this.shapeAtom = (DiffRecordContainer) parsedChildren[i];
			} else if (parsedChildren[i] instanceof DrawingContainer) {
				this.drawingContainer = (DrawingContainer) parsedChildren[i];
			} else if (parsedChildren[i] instanceof CStringRecord) {
				CStringRecord str = (CStringRecord) parsedChildren[i];
				switch (str.getInstance()) {
				case SLOT_TWO:
					this.typeTwoAtom = str;
					break;
				case SLOT_THREE:
					this.typeThreeAtom = str;
					break;
				default:
					break;
				}
			} else if (0 == parsedChildren[i].getInstance()
					&& 5000 == parsedChildren[i].getType()) {
				this.animationInfo = (AnimationInfoAtom) parsedChildren[i];
			} else if (parsedChildren[i] instanceof FlagsRecord) {
				childList.add((FlagsRecord) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof BinaryDataRecord) {
				childList.add((BinaryDataRecord) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof BinaryPayloadAtom) {
				childList.add((BinaryPayloadAtom) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof TextBytesAtom) {
				childList.add((TextBytesAtom) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof BinaryDataAtomAlt) {
				childList.add((BinaryDataAtomAlt) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof SlideNumberAtom) {
				childList.add((SlideNumberAtom) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof PersistentBinaryAtom) {
				childList.add((PersistentBinaryAtom) parsedChildren[i]);
			} else if (parsedChildren[i] instanceof ExtendedSlideAtom) {
				childList.add((ExtendedSlideAtom) parsedChildren[i]);
			}

			// This check runs after the chain for every child, so only ColorSchemeAtoms that come
			// after a DrawingContainer count, and the last of them wins. For example, the order
			// [A, Drawing, B, C] gives shapeNodes [A, B, C] and placeholder C.
			if (drawingContainer != null) {
				if (parsedChildren[i] instanceof ColorSchemeAtom) {
					placeholder = (ColorSchemeAtom) parsedChildren[i];
				}
			}
		}

		// After construction the three arrays are never null; they are empty when nothing matched.
		this.shapeNodes = shapeNodeList.toArray(new ColorSchemeAtom[shapeNodeList.size()]);
		this.textProps = textPropsList.toArray(new PlaceholderRecord[textPropsList.size()]);
		this.children = childList.toArray(new PptRecordItem[childList.size()]);

	}

	public SlideHeaderAtom getShapeProperties() {
		return shapeProperties;
	}

	public void setShapeProperties(SlideHeaderAtom shapeProperties) {
		this.shapeProperties = shapeProperties;
	}

	public ColorSchemeAtom[] getShapeNodes() {
		return shapeNodes;
	}

	public void setShapeNodes(ColorSchemeAtom[] shapeNodes) {
		this.shapeNodes = shapeNodes;
	}

	public PlaceholderRecord[] getTextProps() {
		return textProps;
	}

	/**
	 * Returns the first text props with placeholder type 0 in parse order, or null. The three
	 * methods below do the same for types 1, 4 and 2.
	 */
	public PlaceholderRecord findRootTextProps() {
		for (int i = 0; i != this.textProps.length; i++) {
			if (this.textProps[i].getPlaceholderType() == 0) {
				return this.textProps[i];
			}
		}
		return null;
	}

	public PlaceholderRecord findLevel1TextProps() {
		for (int i = 0; i != this.textProps.length; i++) {
			if (1 == this.textProps[i].getPlaceholderType()) {
				return this.textProps[i];
			}
		}
		return null;
	}

	public PlaceholderRecord findLevel4TextProps() {
		for (int i = 0; i != this.textProps.length; i++) {
			if (4 == this.textProps[i].getPlaceholderType()) {
				return this.textProps[i];
			}
		}
		return null;
	}

	public PlaceholderRecord findLevel2TextProps() {
		for (int i = 0; i != this.textProps.length; i++) {
			if (2 == this.textProps[i].getPlaceholderType()) {
				return this.textProps[i];
			}
		}
		return null;
	}

	public void setTextProps(PlaceholderRecord[] textProps) {
		this.textProps = textProps;
	}

	public BinaryDataAtomAlt getClientAnchor() {
		return clientAnchor;
	}

	public void setClientAnchor(BinaryDataAtomAlt clientAnchor) {
		this.clientAnchor = clientAnchor;
	}

	public HyperlinkAtom getOutlineText() {
		return outlineText;
	}

	public void setOutlineText(HyperlinkAtom outlineText) {
		this.outlineText = outlineText;
	}

	public DiffRecordContainer getShapeAtom() {
		return shapeAtom;
	}

	public void setShapeAtom(DiffRecordContainer shapeAtom) {
		this.shapeAtom = shapeAtom;
	}

	public DrawingContainer getDrawingContainer() {
		return drawingContainer;
	}

	public void setDrawingContainer(DrawingContainer drawingContainer) {
		this.drawingContainer = drawingContainer;
	}

	public ColorSchemeAtom getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(ColorSchemeAtom placeholder) {
		this.placeholder = placeholder;
	}

	public CStringRecord getTypeThreeAtom() {
		return typeThreeAtom;
	}

	public void setTypeThreeAtom(CStringRecord typeThreeAtom) {
		this.typeThreeAtom = typeThreeAtom;
	}

	public AnimationInfoAtom getAnimationInfo() {
		return animationInfo;
	}

	public void setAnimationInfo(AnimationInfoAtom animationInfo) {
		this.animationInfo = animationInfo;
	}

	public PptRecordItem[] getChildren() {
		return children;
	}

	public void setChildren(PptRecordItem[] children) {
		this.children = children;
	}

	public CStringRecord getTypeTwoAtom() {
		return typeTwoAtom;
	}

	public void setTypeTwoAtom(CStringRecord typeTwoAtom) {
		this.typeTwoAtom = typeTwoAtom;
	}

	/**
	 * The findFirst... methods scan children in parse order and return null when no record of the
	 * requested type was routed there.
	 */
	public FlagsRecord findFirstFlagsRecord() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof FlagsRecord) {
				return (FlagsRecord) children[i];
			}
		}
		return null;
	}

	public BinaryDataRecord findFirstBinaryDataRecord() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof BinaryDataRecord) {
				return (BinaryDataRecord) children[i];
			}
		}
		return null;
	}

	public BinaryPayloadAtom findFirstBinaryPayloadAtom() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof BinaryPayloadAtom) {
				return (BinaryPayloadAtom) children[i];
			}
		}
		return null;
	}

	/**
	 * Returns an empty array rather than null when there are no matches.
	 */
	public TextBytesAtom[] findAllTextBytesAtoms() {
		List<TextBytesAtom> res = new ArrayList<TextBytesAtom>();
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof TextBytesAtom) {
				res.add((TextBytesAtom) children[i]);
			}
		}
		return res.toArray(new TextBytesAtom[res.size()]);

	}

	public BinaryDataAtomAlt findFirstBinaryDataAtomAlt() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof BinaryDataAtomAlt) {
				return (BinaryDataAtomAlt) children[i];
			}
		}
		return null;
	}

	public SlideNumberAtom findFirstSlideNumberAtom() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof SlideNumberAtom) {
				return (SlideNumberAtom) children[i];
			}
		}
		return null;
	}

	public PersistentBinaryAtom findFirstPersistentBinaryAtom() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof PersistentBinaryAtom) {
				return (PersistentBinaryAtom) children[i];
			}
		}
		return null;
	}

	public ExtendedSlideAtom findFirstExtendedSlideAtom() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExtendedSlideAtom) {
				return (ExtendedSlideAtom) children[i];
			}
		}
		return null;
	}

}
