package com.artifex.mupdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.lanrobex.office.pdf.sdk.api.PDFView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The sample file browser lists the documents folder, and a file tapped opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
	@Test
	public void listsTheFolderAndOpensTheFileTapped() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "oliveoffice");
		dir.mkdirs();
		PDDocument doc = new PDDocument();
		for (int i = 0; i < 3; i++) {
			doc.addPage(new PDPage());
		}
		doc.save(new File(dir, "three.pdf"));
		doc.close();

		FileBrowser browser = Robolectric.buildActivity(FileBrowser.class).setup().get();
		ListView list = (ListView) browser.findViewById(R.id.file_browser_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("three.pdf", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(browser).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		MuPDFActivity viewer = Robolectric.buildActivity(MuPDFActivity.class, open).setup().get();
		PDFView pages = (PDFView) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, pages.getPageCount());
	}
}
