package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An encrypted .xls or .xlsx asks for its password, refuses a wrong one and opens with the right
 * one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExcelPasswordTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void encryptedXlsNeedsItsPassword() throws Exception {
		File file = new File(folder.getRoot(), "locked.xls");
		HSSFWorkbook book = new HSSFWorkbook();
		book.createSheet("Locked").createRow(0).createCell(0).setCellValue("Secret text");
		Biff8EncryptionKey.setCurrentUserPassword("pass123");
		try {
			FileOutputStream out = new FileOutputStream(file);
			book.write(out);
			out.close();
		} finally {
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
		book.close();

		TableView view = new TableView(RuntimeEnvironment.getApplication());
		WorkBookViewController controller = view.getController();
		assertEquals("encrypted", open(controller, file));
		controller.setPassword("wrong");
		assertEquals("wrongPassword", open(controller, file));
		controller.setPassword("pass123");
		assertEquals("loaded", open(controller, file));
		assertEquals("Locked", controller.getSheetsName().get(0));
		view.goToCell(0, 0);
		assertEquals("Secret text", view.getCellText(false));
	}

	@Test
	public void encryptedXlsxNeedsItsPassword() throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		book.createSheet("Vault").createRow(0).createCell(0).setCellValue("Hidden text");
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		book.write(plain);
		book.close();
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
		encryptor.confirmPassword("key42");
		OutputStream os = encryptor.getDataStream(fs);
		os.write(plain.toByteArray());
		os.close();
		File file = new File(folder.getRoot(), "locked.xlsx");
		FileOutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		fs.close();

		TableView view = new TableView(RuntimeEnvironment.getApplication());
		WorkBookViewController controller = view.getController();
		assertEquals("encrypted", open(controller, file));
		controller.setPassword("wrong");
		assertEquals("wrongPassword", open(controller, file));
		controller.setPassword("key42");
		assertEquals("loaded", open(controller, file));
		assertEquals("Vault", controller.getSheetsName().get(0));
		view.goToCell(0, 0);
		assertEquals("Hidden text", view.getCellText(false));
	}

	/** Opens the file and returns the name of the listener call that ended the load. */
	private static String open(WorkBookViewController controller, File file) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final String[] outcome = new String[1];
		controller.openExcelFile(file, new IProgressListener() {
			public void setProgress(int progress) {
			}

			public void loaded() {
				outcome[0] = "loaded";
				done.countDown();
			}

			public void encrypted() {
				outcome[0] = "encrypted";
				done.countDown();
			}

			public void wrongPassword() {
				outcome[0] = "wrongPassword";
				done.countDown();
			}

			public void failed(Throwable e) {
				outcome[0] = "failed: " + e;
				done.countDown();
			}
		});
		assertTrue("load ended in time", done.await(30, TimeUnit.SECONDS));
		return outcome[0];
	}
}
