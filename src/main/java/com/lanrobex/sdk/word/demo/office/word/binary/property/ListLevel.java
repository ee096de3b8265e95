/*
 * Holds one level of a list, either read from a binary stream or built from values: a start
 * number, a number format, a flags byte that packs a style id and a marker-suppressed bit, an
 * alignment byte, the level text, and raw paragraph and character property bytes. The stream
 * constructor reads the fixed fields, then the two property blobs, then the text, in stream order.
 * getSizeInBytes reports how many bytes that record spans. toDescriptor turns the level into
 * LevelProperties by mapping its fields to numeric property ids and by parsing the property bytes
 * through the sprm handlers.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.office.powerpoint.bytes.BitField;
import com.lanrobex.office.powerpoint.bytes.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.loader.BufferWriter;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.StyleReferenceValue;

import java.io.IOException;
import java.util.Arrays;

/**
 * A list level - this contains the properties used by this level of the list
 *
 *
 */
public final class ListLevel {
	/**
	 * Number of opaque bytes read into extraBytes between the flags byte and the alignment byte.
	 */
	private static final int FIXED_LEN = 9;
	/**
	 * Bits 0 and 1 of flags hold the style id, 0 to 3, and bit 2 (mask 4) marks a suppressed
	 * marker.
	 */
	private static BitField STYLE_MASK = BitFieldFactory.getInstance(3);
	private static BitField SUPPRESS_MASK = BitFieldFactory.getInstance(4);
	private static BitField NUMBERED_MASK = BitFieldFactory.getInstance(16);
	private int startAt;
	private byte numberFormat;
	private byte[] extraBytes;
	private byte alignment;
	private int restartAt;
	private int listTemplateId;
	private int charPropsLen;
	private int paraPropsLen;
	private short extraFlags;
	private byte[] paraProps;
	private byte[] charProps;
	private byte flags;
	private String levelText = null;

	/**
	 * Builds a level from values. flags starts at zero, so only the style bits get set; extraBytes
	 * stays null and both stored property lengths stay zero.
	 */
	public ListLevel(int startAt, int numberFormat, int numbered, byte[] charp,
			byte[] parap, String text) {
		this.startAt = startAt;
		this.numberFormat = (byte) numberFormat;
		flags = (byte) STYLE_MASK.setValue(flags, numbered);
		this.charProps = charp;
		this.paraProps = parap;
		levelText = text;
	}

	public ListLevel(StreamReader reader) throws IOException {
		startAt = reader.readInt();
		numberFormat = reader.readByte();
		flags = reader.readByte();
		extraBytes = new byte[FIXED_LEN];
		reader.read(extraBytes);
		alignment = reader.readByte();
		restartAt = reader.readInt();
		listTemplateId = reader.readInt();
		// Both lengths are single unsigned bytes, so each blob holds 0 to 255 bytes.
		charPropsLen = reader.readUByte();
		paraPropsLen = reader.readUByte();
		extraFlags = reader.readShort();
		paraProps = new byte[paraPropsLen];
		charProps = new byte[charPropsLen];
		// Paragraph bytes come before character bytes in the stream, the reverse of the order in
		// which their lengths were read.
		reader.read(paraProps);
		reader.read(charProps);
		short numCharacters = reader.readShort();
		// A zero or negative count gives an empty text and reads nothing further.
		if (numCharacters <= 0) {
			levelText = "";
		} else
			levelText = reader.readString(numCharacters);
	}

	@Override
	public boolean equals(Object o1) {
		// Equal only when every stored field matches, with arrays compared by content and the text
		// compared by compareTo; a null argument gives false.
		boolean same = false;
		if (o1 != null) {
			ListLevel o2 = (ListLevel) o1;
			if (o2.charPropsLen == charPropsLen
					&& o2.paraPropsLen == paraPropsLen
					&& o2.listTemplateId == listTemplateId
					&& o2.restartAt == restartAt
					&& Arrays.equals(o2.charProps, charProps)
					&& Arrays.equals(o2.paraProps, paraProps)
					&& o2.flags == flags && o2.startAt == startAt
					&& o2.alignment == alignment
					&& o2.numberFormat == numberFormat
					&& o2.levelText.compareTo(levelText) == 0
					&& Arrays.equals(o2.extraBytes, extraBytes)
					&& o2.extraFlags == extraFlags)
				same = true;
		}

		return same;
	}

	public int getStyleId() {
		return STYLE_MASK.getValue(flags);
	}

	/**
	 * Picks the text that follows the marker from the alignment byte: 0 gives a tab, 1 gives a
	 * space, and any other value gives nothing.
	 */
	public String getSuffix() {
		switch (alignment) {
		case 0:
			return "\t";
		case 1:
			return " ";
		default:
			return "";
		}
	}

	public byte[] getParaProps() {
		return paraProps;
	}

	public LevelProperties toDescriptor(Document document) throws IOException {
		LevelProperties props = new LevelProperties();
		props.setProperty(902,
				IntValue.fromValue(numberFormat));
		props.setProperty(900,
				IntValue.fromValue(startAt));

		// Style ids 0, 1 and 2 pass through unchanged as property 908, and the remaining value 3
		// falls back to 0.
		switch (getStyleId()) {
		case 0:
			props.setProperty(908,
					IntValue.fromValue(0));
			break;

		case 1:
			props.setProperty(908,
					IntValue.fromValue(1));
			break;

		case 2:
			props.setProperty(908,
					IntValue.fromValue(2));
			break;

		default:
			props.setProperty(908,
					IntValue.fromValue(0));
			break;
		}

		// Property 905 is written only when the marker is suppressed, so an unsuppressed level
		// carries no 905 at all.
		if (isMarkerSuppressed())
			props.setProperty(905,
					BooleanValue.TRUE_VALUE);
		props.setProperty(906,
				IntValue.fromValue(alignment));
		props.setProperty(907,
				new StringValue(encodeLevelText(levelText)));

		// Paragraph sprms are parsed first, through SprmApplier into a ParaSink whose properties
		// become 909. The character bytes then go into the same writer, and CharacterSprmHandler
		// parses them into 910.
		SprmApplier applier = new SprmApplier(document);
		BufferWriter bw = new BufferWriter();

		bw.write(paraProps, 0, paraProps.length);
		ParaSink style = new ParaSink();
		applier.parseSprmLoop(bw, null, style);
		props.setProperty(909,
				new StyleReferenceValue(
						style.properties));

		CharacterSprmHandler handler = new CharacterSprmHandler(
				document);

		bw.write(charProps, 0, charProps.length);
		CharSink sink = new CharSink();
		handler.parseInto(bw, sink, null);
		props.setProperty(910,
				new StyleReferenceValue(
						sink.properties
				));

		return props;
	}

	public int getNumberFormat() {
		return numberFormat;
	}

	public byte[] getCharProps() {
		return charProps;
	}

	/**
	 * Returns an empty string when no text is held, where getLevelText would return null.
	 */
	public String getLevelTextCopy() {
		if (levelText != null)
			return new String(levelText);

		else
			return "";
	}

	public String getLevelText() {
		return levelText;
	}

	public byte[] getFixedData() {
		return extraBytes;
	}

	/**
	 * The fixed fields read by the stream constructor take 28 bytes (9 opaque plus 19), followed
	 * by the two blobs, a 2-byte character count and 2 bytes per text character. For example,
	 * blobs of 10 and 20 bytes with a 3-character text give 28+10+20+2+6 = 66. The blob sizes come
	 * from the length fields set while reading, not from arrays passed to the setters.
	 */
	public int getSizeInBytes() {
		int size = FIXED_LEN;
		size += 19;
		size += charPropsLen;
		size += paraPropsLen;
		size += 2;
		if (levelText != null)
			size += levelText.length() * 2;
		return size;
	}

	public int getStartAt() {
		return startAt;
	}

	public boolean isMarkerSuppressed() {
		return SUPPRESS_MASK.isSet(flags);
	}

	/**
	 * Rewrites characters 0 to 8 as a percent sign followed by the digit one higher, so character
	 * 0 becomes "%1" and character 2 becomes "%3"; all other characters are copied unchanged.
	 */
	private String encodeLevelText(String s) {
		String encoded = new String();

		for (int i = 0; i < s.length(); i++) {
			int c = s.charAt(i);

			if (c <= 8) {
				if (c != '%')
					encoded += "%" + (char) (c + '1');
				else
					encoded += "%%";
			} else
				encoded += (char) c;
		}

		return encoded;
	}

	private String decodeLevelText(String num, byte[] levelLocations) {
		String text = new String();
		for (int i = 0; i < num.length(); i++) {
			char c = num.charAt(i);
			if (c != '%') {
				text += c;
			} else {
				i++;
				if (i >= num.length()) {
					text += c;
					break;
				}
				char next = num.charAt(i);

				switch (next) {
				case '%':
					text += '%';
					break;

				default:
					if (next >= '1' && next <= '9') {
						char index = (char) (next - '1');
						text += index;
						levelLocations[index] = (byte) text.length();
					} else
						text += (char) (next - '%');

					break;
				}
			}
		}
		for (int i = 0; i < levelLocations.length; i++) {
			if (levelLocations[i] == 0)
				continue;
			for (int j = i; j < levelLocations.length; j++) {
				levelLocations[j - i] = levelLocations[j];
			}

			break;
		}

		return text;
	}

	/**
	 * Stores styleId in the style bits of flags, where getStyleId reads it back.
	 */
	public void setFlagBits(int styleId) {
		flags = (byte) STYLE_MASK.setValue(flags, styleId);
	}

	public void setMarkerSuppressed(boolean suppressed) {
		flags = SUPPRESS_MASK.setFlag(flags, suppressed);
	}

	public void setParaProps(byte[] parap) {
		this.paraProps = parap;

	}

	public void setNumberFormat(int numberFormat) {
		this.numberFormat = (byte) numberFormat;
	}

	public void setCharProps(byte[] charp) {
		this.charProps = charp;
	}

	public void setStartAt(int startAt) {
		this.startAt = startAt;
	}

}
