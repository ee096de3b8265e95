package com.lanrobex.office.powerpoint.shapebuild;

import static org.junit.Assert.assertArrayEquals;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Slide ids come from the document's slides list (instance 0) and master ids from its masters
 * list (instance 1), each kept only when the store holds its container under that persist id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlideIdLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void slidesAndMastersComeFromTheirOwnLists() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		show.createSlide();
		show.createSlide();
		File file = folder.newFile("lists.ppt");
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
		List<SlideContainer2> slides = new ArrayList<SlideContainer2>();
		for (PptRecordItem record : PptRecordItem.readRecords(stream, 0, stream.length)) {
			if (record instanceof DocumentContainer)
				document = (DocumentContainer) record;
			else if (record instanceof ShapeContainer)
				master = (ShapeContainer) record;
			else if (record instanceof SlideContainer2)
				slides.add((SlideContainer2) record);
		}

		EntityStore store = new EntityStore(new PPTContext(file, RuntimeEnvironment.getApplication()));
		add(store, new PartName("/", "DocumentContainer"), document);
		SlideListContainer.PersistEntry[] slideEntries = document.getSlidePersists().getPersistEntries();
		Integer[] slideIds = new Integer[slideEntries.length];
		for (int i = 0; i != slideEntries.length; ++i) {
			slideIds[i] = slideEntries[i].getPersistAtom().getPersistId();
			add(store, new PartName("/", "SlideContainer", slideIds[i]), slides.get(i));
		}
		int masterId = document.getMasterPersists().getPersistEntries()[0].getPersistAtom().getPersistId();
		add(store, new PartName("/", "MainMasterContainer", masterId), master);

		SlideIdLoader loader = new SlideIdLoader();
		assertArrayEquals(slideIds, loader.loadSlideIds(store));
		assertArrayEquals(new Integer[] { masterId }, loader.loadMasterIds(store));
	}

	private static void add(EntityStore store, PartName name, PptRecordItem record) {
		RelationEntity entity = new RelationEntity(name);
		entity.setElement(record);
		store.add(entity);
	}
}
