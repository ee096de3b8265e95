package com.lanrobex.office.powerpoint.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PptxFixture;
import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.SlideParser;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.model.Shape2;
import com.lanrobex.office.powerpoint.model.Slide;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The root relations lead to the main part, and a slide part parses into its element tree. */
	@Test
	public void slidePartParsesIntoElementTree() throws Exception {
		File file = PptxFixture.write(tmp.getRoot(), new String[] {
				PptxFixture.textBox(2, "Hello", 914400, 914400, 4572000, 914400)
						+ PptxFixture.filledRect(3, "FF0000", 914400, 3000000, 2000000, 2000000),
				PptxFixture.textBox(2, "Second", 914400, 914400, 4572000, 914400) });
		try (ZipFile zip = new ZipFile(file)) {
			RootRelsResolver root = new RootRelsResolver(zip);
			RelationshipsParser rootRels = (RelationshipsParser) root.loadRootRelationships();
			assertEquals("ppt/presentation.xml", root.getPresentationPath(rootRels));

			RelationshipsParser presRels = (RelationshipsParser) new PresentationLoader(zip)
					.loadRelationships("ppt/presentation.xml");
			assertEquals(6, ((Relationships) presRels.getRoot()).relationships.size());

			SlideParser parser = (SlideParser) new SystemPartLoader(zip).loadPart("ppt/slides/slide1.xml");
			Slide slide = (Slide) parser.getRoot();
			assertEquals(2, slide.cSld.spTree.children.size());
			Shape2 box = (Shape2) slide.cSld.spTree.children.get(0);
			RegularTextRun run = (RegularTextRun) box.txBody.paragraphs.get(0).runs.get(0);
			assertEquals("Hello", run.text.text);
			assertTrue(slide.cSld.spTree.children.get(1) instanceof Shape2);
		}
	}
}
