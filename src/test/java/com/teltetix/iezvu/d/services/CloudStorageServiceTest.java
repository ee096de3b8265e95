package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AuthActivity;
import com.teltetix.ezdisplay.activity.ExcelViewerFragment;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.fragment.DropboxListFragment;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.cloud.CloudStandIn;

/**
 * The cloud storage button: after signing in, the storage server's folders are listed, and a
 * workbook picked there is downloaded, shown and sent to the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudStorageServiceTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();
	private final ServiceStage stage = new ServiceStage();
	private CloudStandIn cloud;

	@Before
	public void setUp() throws Exception {
		cloud = new CloudStandIn().setStorageFolder(storage.getRoot());
		System.setProperty("dropbox.api.url", cloud.getBaseUrl());
		stage.start();
	}

	@After
	public void tearDown() {
		System.clearProperty("dropbox.api.url");
		try {
			stage.stop();
		} finally {
			cloud.stop();
		}
	}

	private static ListView listOf(DropboxListFragment list) {
		return (ListView) list.getView().findViewById(R.id.listview);
	}

	/** waits for the listing, then taps the entry with this name */
	private static void tap(ListView list, String name) throws Exception {
		int position = awaitListed(list, name);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	/** waits until the entry with this name is listed; its position */
	private static int awaitListed(final ListView list, final String name) throws Exception {
		final int[] found = {-1};
		assertTrue(name + " listed", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				if (list.getAdapter() == null) return false;
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					Object item = list.getAdapter().getItem(i);
					if (item instanceof DropboxAPI.Entry && name.equals(((DropboxAPI.Entry) item).fileName())) {
						found[0] = i;
						return true;
					}
				}
				return false;
			}
		}));
		return found[0];
	}

	/** the storage screen as the cloud storage list opens it for Dropbox */
	private DropboxListFragment openStorage() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_CLOUD_STORAGE.getBitmask())
				.putExtra("com.teltetix.iezvu.newflow.service.cloudstorage.key", "Dropbox")
				.putExtra("com.teltetix.BaseEZCastActivity.device_info", stage.info);
		stage.controller = Robolectric.buildActivity(EzCastActivity.class, intent).setup();
		ServiceStage.idle();
		return (DropboxListFragment) stage.controller.get().getFragmentManager().findFragmentById(R.id.ezcast_container);
	}

	/** signing in opens the sign-in page, which gets a token of the storage server */
	private void signIn(DropboxListFragment list) throws Exception {
		View login = list.getView().findViewById(R.id.btn_login);
		assertEquals("not signed in yet", View.VISIBLE, login.getVisibility());
		login.performClick();
		Intent signIn = shadowOf(stage.controller.get()).getNextStartedActivity();
		assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
		final Activity page = Robolectric.buildActivity(AuthActivity.class, signIn).setup().get();
		assertTrue("signed in", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isFinishing();
			}
		}));
		stage.controller.pause().resume();
		assertEquals(View.INVISIBLE, login.getVisibility());
	}

	@Test
	public void theSignInIsKeptUntilSigningOut() throws Exception {
		storage.newFolder("Shared");
		signIn(openStorage());
		stage.controller.pause().stop().destroy();

		// the next visit lists the storage at once
		DropboxListFragment list = openStorage();
		View login = list.getView().findViewById(R.id.btn_login);
		assertEquals(View.INVISIBLE, login.getVisibility());
		awaitListed(listOf(list), "Shared");

		shadowOf(stage.controller.get()).clickMenuItem(R.id.menu_dropbox_logout);
		assertEquals(View.VISIBLE, login.getVisibility());
		stage.controller.pause().stop().destroy();
		list = openStorage();
		assertEquals("signed out", View.VISIBLE, list.getView().findViewById(R.id.btn_login).getVisibility());
	}

	@Test
	public void aWorkbookListedInTheStorageIsDownloadedShownAndSent() throws Exception {
		File reports = storage.newFolder("Reports");
		XSSFWorkbook book = new XSSFWorkbook();
		book.createSheet("Sales").createRow(0).createCell(0).setCellValue("Quarter");
		FileOutputStream out = new FileOutputStream(new File(reports, "sales.xlsx"));
		book.write(out);
		out.close();

		DropboxListFragment list = openStorage();
		EzCastActivity activity = stage.controller.get();
		signIn(list);

		tap(listOf(list), "Reports");
		tap(listOf(list), "sales.xlsx");
		assertTrue("downloaded and shown", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return stage.controller.get().getFragmentManager().findFragmentById(R.id.file_list_container) instanceof ExcelViewerFragment;
			}
		}));
		Fragment viewer = activity.getFragmentManager().findFragmentById(R.id.file_list_container);
		assertNotNull("the sheet reaches the device", stage.awaitFrame(viewer.getView().findViewById(R.id.capture_view), 5000));
	}

	@Test
	public void aFolderThatCannotBeListedGivesTheListBack() throws Exception {
		File reports = storage.newFolder("Reports");
		final DropboxListFragment list = openStorage();
		signIn(list);
		awaitListed(listOf(list), "Reports");
		reports.delete(); // the listing now fails
		tap(listOf(list), "Reports");
		assertTrue("told", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals(View.INVISIBLE, list.getView().findViewById(R.id.progressbar).getVisibility());
		assertEquals(View.VISIBLE, listOf(list).getVisibility());
		assertFalse("back leaves the storage", list.canDismiss());
	}

	@Test
	public void aSongWhoseLinkCannotBeFetchedIsNotPlayed() throws Exception {
		File song = storage.newFile("song.mp3");
		DropboxListFragment list = openStorage();
		signIn(list);
		awaitListed(listOf(list), "song.mp3");
		song.delete(); // the link request now fails
		tap(listOf(list), "song.mp3");
		assertTrue("told", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		Intent started;
		while ((started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			assertFalse("no player", MediaPlayerWindow.class.getName().equals(started.getComponent().getClassName()));
		}
	}

	/** a document app the system picker shows: one workbook */
	public static class DocumentsApp extends ContentProvider {
		static File workbook;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
			cursor.addRow(new Object[] {workbook.getName(), workbook.length()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(workbook, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void aWorkbookPickedWithTheSystemPickerIsShownAndSent() throws Exception {
		DocumentsApp.workbook = storage.newFile("budget.xlsx");
		XSSFWorkbook book = new XSSFWorkbook();
		book.createSheet("Budget").createRow(0).createCell(0).setCellValue("Total");
		FileOutputStream out = new FileOutputStream(DocumentsApp.workbook);
		book.write(out);
		out.close();
		Robolectric.setupContentProvider(DocumentsApp.class, "documents.standin");

		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_CLOUD_STORAGE.getBitmask())
				.putExtra("com.teltetix.iezvu.newflow.service.cloudstorage.key", "SAF")
				.putExtra("com.teltetix.BaseEZCastActivity.device_info", stage.info);
		stage.controller = Robolectric.buildActivity(EzCastActivity.class, intent).setup();
		EzCastActivity activity = stage.controller.get();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://documents.standin/document/1")));

		// the picked file is copied and opened in its viewer, whose sheet reaches the device
		final android.app.FragmentManager fm = activity.getFragmentManager();
		assertTrue("shown", ServiceStage.idleUntil(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return fm.findFragmentByTag(ExcelViewerFragment.class.toString()) != null;
			}
		}));
		Fragment viewer = fm.findFragmentByTag(ExcelViewerFragment.class.toString());
		assertNotNull("the sheet reaches the device", stage.awaitFrame(viewer.getView().findViewById(R.id.capture_view), 5000));
	}

	@Test
	public void closingThePickerClosesTheScreen() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_CLOUD_STORAGE.getBitmask())
				.putExtra("com.teltetix.iezvu.newflow.service.cloudstorage.key", "SAF");
		stage.controller = Robolectric.buildActivity(EzCastActivity.class, intent).setup();
		EzCastActivity activity = stage.controller.get();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}
}
