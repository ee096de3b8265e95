package com.lanrobex.office.drawing.records.shapes;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * A shape's client anchor (top, left, right, bottom) comes out as the rectangle POI placed it at.
 */
public class ShapeAnchorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void clientAnchorGivesTheShapeRectangle() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFTextBox box = show.createSlide().createTextBox();
		box.setText("Anchored");
		// points; the file holds master units, 8 to a point
		box.setAnchor(new Rectangle2D.Double(100, 50, 300, 40));
		File file = folder.newFile("anchored.ppt");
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
		ShapeAnchor anchor = null;
		for (PptRecordItem record : PptRecordItem.readRecords(stream, 0, stream.length)) {
			if (record instanceof SlideContainer2) {
				EscherContainer group = ((SlideContainer2) record).getDrawingContainer().getRootContainer().getGroupContainer();
				Iterator<PropertySet> shapes = group.childIterator();
				shapes.next(); // the group's own shape
				anchor = ((EscherContainer) shapes.next()).getAnchor();
			}
		}
		assertEquals(800, anchor.left);
		assertEquals(400, anchor.top);
		assertEquals(2400, anchor.width);
		assertEquals(320, anchor.height);
	}
}
