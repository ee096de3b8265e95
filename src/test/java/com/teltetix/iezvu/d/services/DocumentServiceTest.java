package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.ListFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;

import com.delta.qumicast.R;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.teltetix.ezdisplay.activity.DocViewerFragment;
import com.teltetix.ezdisplay.activity.ExcelViewerFragment;
import com.teltetix.ezdisplay.activity.FileListFragment;
import com.teltetix.ezdisplay.activity.PdfViewerFragment;
import com.teltetix.ezdisplay.activity.StorageListFragment;
import com.teltetix.ezdisplay.adapter.FileListAdapter;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * The documents button: the browser lists a folder's documents, and a workbook picked there opens
 * in the Excel viewer, whose sheet goes to the device as an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentServiceTest {
	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	private static Fragment shown(EzCastActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.file_list_container);
	}

	private static List<String> names(ListAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			File file = ((FileListAdapter) adapter).getFileAt(i);
			if (file != null) names.add(file.getName());
		}
		return names;
	}

	private static void click(ListFragment list, String name) {
		ListAdapter adapter = list.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			File file = ((FileListAdapter) adapter).getFileAt(i);
			if (file != null && file.getName().equals(name)) {
				list.onListItemClick(list.getListView(), null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " not in " + names(adapter));
	}

	@Test
	public void aWorkbookPickedInTheBrowserIsShownAndSent() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File folder = new File(storage, "Reports");
		folder.mkdirs();
		XSSFWorkbook book = new XSSFWorkbook();
		book.createSheet("Sales").createRow(0).createCell(0).setCellValue("Quarter");
		FileOutputStream out = new FileOutputStream(new File(folder, "sales.xlsx"));
		book.write(out);
		out.close();
		new File(folder, "notes.txt").createNewFile();
		new File(folder, ".hidden.pdf").createNewFile();

		stage.start();
		final EzCastActivity activity = stage.open(ServiceType.SERVICE_DOCUMENT);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.ezcast_container) instanceof DocViewerFragment);

		StorageListFragment storages = (StorageListFragment) shown(activity);
		assertTrue(names(storages.getListAdapter()).contains(storage.getName()));
		click(storages, storage.getName());
		ServiceStage.idle();
		click((FileListFragment) shown(activity), "Reports");
		ServiceStage.idle();
		FileListFragment reports = (FileListFragment) shown(activity);
		assertEquals("only documents are listed", java.util.Arrays.asList("sales.xlsx"), names(reports.getListAdapter()));

		click(reports, "sales.xlsx");
		ServiceStage.idle();
		final Fragment viewer = shown(activity);
		assertTrue("shown: " + viewer, viewer instanceof ExcelViewerFragment);

		// what the screen shows of the sheet goes to the device
		View capture = viewer.getView().findViewById(R.id.capture_view);
		stage.device.images.clear();
		StandInDevice.Frame frame = stage.awaitFrame(capture, 5000);
		assertNotNull("granted and displaying", frame);
		Bitmap sent = BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length);
		assertNotNull("a picture", sent);
		assertEquals(320, sent.getWidth());
	}

	@Test
	public void aPdfHandedToTheScreenOpensAndItsPageIsSent() throws Exception {
		File pdf = new File(Environment.getExternalStorageDirectory(), "red.pdf");
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage(new PDRectangle(200, 300));
		doc.addPage(page);
		PDPageContentStream content = new PDPageContentStream(doc, page);
		content.setNonStrokingColor(1f, 0f, 0f);
		content.addRect(0, 0, 200, 300);
		content.fill();
		content.close();
		doc.save(pdf);
		doc.close();

		stage.start();
		// as other screens open a document in the document screen
		Fragment viewer = shown(stage.openDocument(pdf));
		assertTrue("shown: " + viewer, viewer instanceof PdfViewerFragment);

		// the document screen's stand-by picture may reach the device first
		byte[] standBy = viewer.getResources().openRawResource(R.raw.start_streaming_doc).readAllBytes();
		StandInDevice.Frame frame;
		do {
			frame = stage.awaitFrame(viewer.getView().findViewById(R.id.capture_view), 5000);
			assertNotNull("the page reaches the device", frame);
		} while (java.util.Arrays.equals(standBy, frame.data));
		Bitmap sent = BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length);
		int centre = sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2);
		assertTrue("red page: " + Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60);
	}

	private TableView sheet;

	/**
	 * a workbook of the test resources (written with Apache POI: no theme part) opened in the
	 * document screen, and its sheet as an 800 by 600 screen shows it
	 */
	private Bitmap openSheet(String name) throws Exception {
		stage.start();
		Fragment viewer = shown(stage.openDocument(new File(getClass().getResource(name).toURI())));
		assertTrue("shown: " + viewer, viewer instanceof ExcelViewerFragment);
		sheet = (TableView) viewer.getView().findViewById(R.id.excel_view);
		assertTrue("loaded", ServiceStage.idleUntil(10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sheet.getSheet() != null;
			}
		}));
		sheet.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		sheet.layout(0, 0, 800, 600);
		Bitmap screen = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		sheet.draw(new Canvas(screen));
		return screen;
	}

	@Test
	public void theBarChartOfAWorkbookIsDrawnOverItsCells() throws Exception {
		Bitmap screen = openSheet("chart.xlsx");
		// every pixel of the bars' colour (the first default series colour) lies over D1:J12
		Rect bars = null;
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				if (screen.getPixel(x, y) != 0xff4f81bd) continue;
				if (bars == null) bars = new Rect(x, y, x, y);
				else bars.union(x, y);
			}
		}
		Rect cells = new Rect(sheet.getCellX(3), sheet.getCellY(0), sheet.getCellX(9), sheet.getCellY(12));
		assertTrue("bars " + bars + " over " + cells, bars != null && cells.contains(bars));
	}

	@Test
	public void theWmfPictureOfAWorkbookIsDrawnOverItsCells() throws Exception {
		Bitmap screen = openSheet("wmf-picture.xlsx");
		// a green filled rectangle in the middle of the picture, which spans B3 to E11
		int x = (sheet.getCellX(1) + sheet.getCellX(4)) / 2;
		int y = (sheet.getCellY(2) + sheet.getCellY(10)) / 2;
		assertEquals(Integer.toHexString(screen.getPixel(x, y)), Color.rgb(0, 0xa0, 0), screen.getPixel(x, y));
	}
}
