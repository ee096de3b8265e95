package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DimensionValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;

import java.io.IOException;

/**
 * Base of the sprm readers: knows the document they read for and the operand size of a sprm,
 * and reads the border, shading and colour operands they share.
 */
public abstract class PropertyHandler {
	/** Border style of each border type code of the file (brcType). */
	protected static final int[] borderTypes = { BorderValue.BorderStyle.NONE,
			BorderValue.BorderStyle.SINGLE, BorderValue.BorderStyle.THICK,
			BorderValue.BorderStyle.DOUBLE, BorderValue.BorderStyle.SINGLE,
			BorderValue.BorderStyle.SINGLE, BorderValue.BorderStyle.DOTTED,
			BorderValue.BorderStyle.DASHED, BorderValue.BorderStyle.DOT_DASH,
			BorderValue.BorderStyle.DOT_DOT_DASH, BorderValue.BorderStyle.TRIPLE, 0x0A, 0x0B,
			0x0C, 0x0D, 0x0E, 0x0F, 0x10, 0x11, 0x12, BorderValue.BorderStyle.WAVE,
			BorderValue.BorderStyle.DOUBLE_WAVE, BorderValue.BorderStyle.DASH_SMALL_GAP,
			BorderValue.BorderStyle.DASH_DOT_STROKED, BorderValue.BorderStyle.THREE_D_EMBOSS,
			BorderValue.BorderStyle.THREE_D_ENGRAVE, BorderValue.BorderStyle.OUTSET,
			BorderValue.BorderStyle.INSET };

	/** Shading pattern code of each pattern of the file (ipat), 1 (clear) where none matches. */
	private static final int[] patterns = { 1, 2, 15, 16, 19, 20, 21, 24, 26, 28, 31, 32, 33, 36, 3,
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 17, 18, 1, 1, 1,
			1, 22, 23, 1, 25, 1, 1, 27, 1, 29, 30, 1, 1, 1, 1, 34, 35, 1, 37, 1, 1 };

	protected Document document;

	protected PropertyHandler(Document document) {
		this.document = document;
	}

	/**
	 * Operand size by the sprm's size code (its top three bits); variable operands (code 6) read
	 * their one-byte length here.
	 */
	protected int sprmOperandSize(LittleEndianInput in, byte type, short id) throws IOException {
		switch (type) {
		case 0:
		case 1:
			return 1;
		case 2:
		case 4:
		case 5:
			return 2;
		case 3:
			return 4;
		case 7:
			return 3;
		default:
			return in.readUnsignedByte();
		}
	}

	/** A COLORREF: 0xFF in the top byte is automatic, otherwise red, green, blue bytes. */
	protected ColorValue toColor(int colorRef) {
		if ((colorRef >>> 24) == 0xFF)
			return ColorValue.AUTO_INSTANCE;
		return new ColorValue(((colorRef & 0xFF) << 16) | (colorRef & 0xFF00)
				| ((colorRef >> 16) & 0xFF));
	}

	private ColorValue indexedColor(int ico) {
		return ico == 0 ? ColorValue.AUTO_INSTANCE : new ColorValue(DimensionValue.getColor(ico));
	}

	private int borderStyle(int type) {
		return type < borderTypes.length ? borderTypes[type] : BorderValue.BorderStyle.SINGLE;
	}

	/** A border of the 4-byte form (Brc80): width, type, colour index, spacing. */
	protected BorderValue toBorder(int brc) {
		if (brc == -1)
			return BorderValue.NONE_BORDER;
		int type = (brc >> 8) & 0xFF;
		return BorderValue.create(borderStyle(type), (brc >> 24) & 0x1F,
				indexedColor((brc >> 16) & 0xFF));
	}

	/** A border of the 8-byte form (Brc): colour, width, type, spacing; null for none. */
	protected BorderValue readBorder(LittleEndianInput in) throws IOException {
		int color = in.readInt();
		in.readUnsignedByte();
		int type = in.readUnsignedByte();
		int flags = in.readUShort();
		if (type == 0xFF && color == -1)
			return null;
		return BorderValue.create(borderStyle(type), flags & 0x1F, toColor(color));
	}

	protected void readPackedBorder(LittleEndianInput in, IdGroup target, int id)
			throws IOException {
		target.setProperty(id, toBorder(in.readInt()));
	}

	protected void readBorderProperty(LittleEndianInput in, IdGroup target, int id)
			throws IOException {
		BorderValue border = readBorder(in);
		target.setProperty(id, border != null ? border : BorderValue.NONE_BORDER);
	}

	/** Shading of the 2-byte form (Shd80): foreground and background colour index, pattern. */
	protected void applyPackedShading(short shd, IdGroup target, int patternId, int fillId,
			int colorId) {
		target.setProperty(colorId, indexedColor(shd & 0x1F));
		target.setProperty(fillId, indexedColor((shd >> 5) & 0x1F));
		target.setProperty(patternId, IntValue.fromValue(pattern((shd >> 10) & 0x3F)));
	}

	protected void readPackedShading(LittleEndianInput in, IdGroup target, int patternId,
			int fillId, int colorId) throws IOException {
		applyPackedShading(in.readShort(), target, patternId, fillId, colorId);
	}

	/** Shading of the 10-byte form (Shd): foreground and background COLORREF, pattern. */
	protected void applyColorShading(int foreground, int background, short pattern,
			IdGroup target, int patternId, int fillId, int colorId) {
		target.setProperty(colorId, toColor(foreground));
		target.setProperty(fillId, toColor(background));
		target.setProperty(patternId, IntValue.fromValue(pattern((pattern & 0xFFFF))));
	}

	protected void readShading(LittleEndianInput in, IdGroup target, int patternId, int fillId,
			int colorId) throws IOException {
		int foreground = in.readInt();
		int background = in.readInt();
		applyColorShading(foreground, background, in.readShort(), target, patternId, fillId,
				colorId);
	}

	private static int pattern(int ipat) {
		if (ipat == 0xFFFF)
			return 0;
		return ipat < patterns.length ? patterns[ipat] : 1;
	}
}
