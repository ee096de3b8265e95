package com.lanrobex.office.powerpoint.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.sl.usermodel.TextParagraph.TextAlign;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The paragraph masks (CharacterProperties) and run masks (ShapeProperties) of a text box's style
 * atom name the fields POI wrote: each getter reads the field its mask bit stands for.
 */
public class TextPropertyMasksTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DualListAtom writeAndReadStyles(String text) throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFTextBox box = show.createSlide().createTextBox();
		box.setText(text);
		box.setAnchor(new Rectangle2D.Double(100, 100, 300, 50));
		HSLFTextParagraph paragraph = box.getTextParagraphs().get(0);
		paragraph.setTextAlign(TextAlign.CENTER);
		paragraph.setLeftMargin(36.0);
		paragraph.setIndent(9.0);
		paragraph.setSpaceBefore(150.0);
		paragraph.setBullet(true);
		paragraph.setBulletChar('\u2022');
		HSLFTextRun run = paragraph.getTextRuns().get(0);
		run.setBold(true);
		run.setFontSize(24.0);
		run.setFontColor(Color.RED);
		File file = folder.newFile("styled.ppt");
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		show.close();

		CompoundFile compoundFile = new CompoundFile(file);
		compoundFile.open();
		ReferencedElement entry = compoundFile.getEntry("PowerPoint Document");
		byte[] stream = new byte[entry.getSize()];
		entry.getTarget().read(stream);
		compoundFile.close();
		for (PptRecordItem record : PptRecordItem.readRecords(stream, 0, stream.length)) {
			if (record.getType() == 1006) {
				InteractionContainer[] texts = ((SlideContainer2) record).getDrawingContainer().getEntries();
				DualListAtom styles = texts[0].getDualListAtom();
				styles.parseLists(text.length());
				return styles;
			}
		}
		throw new AssertionError("no slide");
	}

	@Test
	public void masksNameTheFieldsWritten() throws Exception {
		DualListAtom styles = writeAndReadStyles("Styled text");

		CharacterProperties paragraph = styles.getFirstList()[0].getProperties();
		assertTrue(paragraph.isAlignmentSet());
		assertEquals(1, paragraph.getAlignment()); // centre
		// margins are in master units, 576 an inch
		assertTrue(paragraph.isMarginSet());
		assertEquals(288, paragraph.getMargin());
		assertTrue(paragraph.isIndentSet());
		assertEquals(72, paragraph.getIndent());
		assertTrue(paragraph.isSpaceBeforeSet());
		assertEquals(150, paragraph.getSpaceBefore());
		assertFalse(paragraph.isSpaceAfterSet());
		assertTrue(paragraph.isBulletFlagsSet());
		assertTrue(paragraph.hasBullet());
		assertTrue(paragraph.isBulletCharSet());
		assertEquals('\u2022', (char) paragraph.getBulletChar());

		ShapeProperties run = styles.getSecondList()[0].getChild();
		assertTrue(run.isBoldSet());
		assertTrue(run.isBold());
		assertFalse(run.isItalicSet());
		assertTrue(run.isFontSizeSet());
		assertEquals(24, run.getFontSize());
		assertTrue(run.isColorSet());
		// red, flagged 0xFE as an RGB value rather than a scheme index
		assertEquals(0xFE0000FF, run.getColor().getValue());
	}

	@Test
	public void oneFlagsShortServesTheWrapBitsAndFieldsFollowInRecordOrder() {
		// mask: word wrap (bit 18), left margin (bit 8), alignment (bit 11), then the fields in
		// the record's order: alignment, margin, wrap flags
		byte[] data = new byte[10];
		LittleEndian.setInt(data, 0, CharacterProperties.BIT_18 | CharacterProperties.BIT_8 | CharacterProperties.BIT_11);
		LittleEndian.setShort(data, 4, 2);
		LittleEndian.setShort(data, 6, 100);
		LittleEndian.setShort(data, 8, 0x2);
		CharacterProperties props = new CharacterProperties();
		assertEquals(10, props.readFrom(data, 0));
		assertEquals(2, props.getAlignment());
		assertEquals(100, props.getMargin());
		assertTrue(props.isWordWrapSet());
		assertFalse(props.isCharWrapSet());
		assertTrue(props.isWordWrap());
		assertFalse(props.isOverflow());
		assertFalse(props.isBulletFlagsSet());
		assertFalse(props.hasBullet());
	}

	@Test
	public void numberingBitTakesTheSchemeAndStartPair() {
		// bit 25 alone: the numbering scheme (3) and start number (2), two shorts
		byte[] data = new byte[8];
		LittleEndian.setInt(data, 0, 0x2000000);
		LittleEndian.setShort(data, 4, 3);
		LittleEndian.setShort(data, 6, 2);
		BulletStyle style = new BulletStyle();
		assertEquals(8, style.readFrom(data, 0));
		assertFalse(style.hasType());
		assertTrue(style.hasNumbering());
		assertEquals(3, style.getNumbering().getScheme());
		assertEquals(2, style.getNumbering().getStartAt());
	}
}
