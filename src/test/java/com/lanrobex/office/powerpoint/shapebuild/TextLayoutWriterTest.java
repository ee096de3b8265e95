package com.lanrobex.office.powerpoint.shapebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrobex.office.powerpoint.blocklist.BlockList;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;
import com.lanrobex.office.powerpoint.io2.TextTree;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.sl.usermodel.TextParagraph.TextAlign;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * The text of a POI-written text box goes through the text writer into a text store: the
 * characters as written and the paragraph alignment its style atom holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLayoutWriterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void textBoxTextAndAlignmentReachTheTextStore() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFTextBox box = show.createSlide().createTextBox();
		box.setText("Centred words");
		box.setAnchor(new Rectangle2D.Double(100, 100, 300, 50));
		box.getTextParagraphs().get(0).setTextAlign(TextAlign.CENTER);
		File file = folder.newFile("centred.ppt");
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
		DocumentContainer document = null;
		ShapeContainer master = null;
		SlideContainer2 slide = null;
		for (PptRecordItem record : PptRecordItem.readRecords(stream, 0, stream.length)) {
			if (record instanceof DocumentContainer)
				document = (DocumentContainer) record;
			else if (record instanceof ShapeContainer)
				master = (ShapeContainer) record;
			else if (record instanceof SlideContainer2)
				slide = (SlideContainer2) record;
		}
		assertNotNull(master);

		TextLayoutWriter writer = new TextLayoutWriter(1, 1, new HashMap<Integer, ShapeProperties3>());
		writer.setColorScheme(master.getPlaceholder());
		writer.setMasterTextStyles(master.getTextProps());
		writer.setDefaultStyle(document.getEnvironment().getDefaultStyle());
		TextTree text = new TextTree("", true);
		BlockList<FillRegistry> paragraphs = new BlockList<FillRegistry>();
		writer.setTextStyleSet(text);
		writer.setParaProps(paragraphs);
		writer.setCharProps(new BlockList<TextRegistry>());
		InteractionContainer textBox = slide.getDrawingContainer().getEntries()[0];
		writer.writeText(textBox, false);

		assertEquals("Centred words", text.subSequence2(0, text.length2()).toString().trim());
		FillRegistry paragraph = paragraphs.get(0);
		assertEquals(ParagraphEnums.TextAlignment.Center, ((EnumValue<?>) paragraph.findProperty(205)).getValue());
	}
}
