/*
 * Shows a web page in a WebView on behalf of a demo device, loading either the URL built by
 * WebUrlBuilder or one supplied by a notification intent. Page starts and finishes show and
 * dismiss a progress dialog. mailto links go to an external app, and URLs UrlEventHandler supports
 * are handled by it. Links containing ".pdf" are downloaded on a background thread into external
 * storage and opened in EzCastActivity as a document. The thread reports back through mainHandler,
 * and both outcomes check isFinishing before touching the views.
 */
package com.teltetix.iezvu.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.connect.DemoHandler;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.demo.DemoInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.url.event.UrlEventHandler;
import com.delta.qumicast.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShoppingHelpActivity extends Activity {
	private WebView webView;
	private DemoDeviceInfo deviceInfo;
	private DemoHandler demoHelper;
	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper in onCreate, so the download thread can post its results to the UI
	 * thread.
	 */
	private Handler mainHandler = null;
	private AnimationDrawable loadingAnimation;
	private View progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demowebview);
		webView = (WebView) findViewById(R.id.webview);
		mainHandler = new Handler(getMainLooper());
		loadingAnimation = (AnimationDrawable) findViewById(R.id.progressImage).getBackground();
		progressView = findViewById(R.id.progress_view);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Uri uri = Uri.parse(url);
				boolean isHandled;
				
				Activity context = (Activity) view.getContext();
				
				if (uri.getScheme().toLowerCase().startsWith("mailto")) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					isHandled = true;
				}
				else if (UrlEventHandler.isSupported(url)) {
					isHandled = new UrlEventHandler(url).handle(ShoppingHelpActivity.this);
				}
				else {
					// A .pdf link starts a download and still falls through to the default
					// WebViewClient result, which is false, so the WebView also navigates to the
					// link.
					if (url.contains(".pdf")) {
						showLoading();
						DownloadCallback downloadCallback = new DownloadCallback() {
							@Override
							public void onFileReady(final File file) {
								// Runs on the main thread through mainHandler and is skipped once
								// the activity is finishing, so no new screen is started from a
								// closing one.
								if (!ShoppingHelpActivity.this.isFinishing()) {
									hideLoading();
									hideProgress();

									final Uri fileUri = Uri.fromFile(file);

									Intent intent = new Intent(ShoppingHelpActivity.this, EzCastActivity.class);
									// The document service bit and the file URI tell
									// EzCastActivity what to open; deviceInfo is the demo device
									// built in initDemoDevice.
									intent.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceBitmask.ServiceType.SERVICE_DOCUMENT.getBitmask());
									intent.putExtra("content_uri", fileUri);
									intent.putExtra("com.teltetix.DocViewerFragment.open_file_add_to_backstack", false);
									intent.putExtra("com.teltetix.BaseEZCastActivity.device_info", deviceInfo);
									startActivityForResult(intent, 0);
								}
							}
						};
						downloadPdf(url, downloadCallback);
					}
					isHandled = super.shouldOverrideUrlLoading(view, url);
				}
				return isHandled;
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page start shows the dialog and each finish dismisses it. The PDF paths
				// dismiss it as well, because a download begins inside a navigation.
				showProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgress();
			}
		});
		 
		ActionBar actionBar = getActionBar();
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
		actionBar.setSplitBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Must run before the URL is built, since it creates both deviceInfo and demoHelper, which
		// are used on the next line.
		initDemoDevice();
		progressDialog = new ProgressDialog(this);
		progressBar = new ProgressBar(this);
		String url = WebUrlBuilder.getWebUrl(this, deviceInfo, demoHelper.getTypeQuery(AppManager.getInstance().getDeviceInfo()));
		Intent intent = getIntent();
		if (intent != null) {
			// A non-null URL in this extra replaces the built one.
			String requestURL = intent.getStringExtra("actions.ezcast.notification.intent,data");
			if (requestURL != null)
				url = requestURL;
		}

		webView.loadUrl(url);
	}
	
	private void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
			// Replaces the dialog's own content with the bare ProgressBar each time it is shown.
			progressDialog.setContentView(progressBar);
		}
	}
	
	private void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void initDemoDevice() {
		DemoInfo demoInfo = new DemoInfo();
		// The demo device has no address; only its name and vendor are set.
		demoInfo.setIpAddress((InetAddress) null);
		demoInfo.setName("EZCastDemo");
		demoInfo.setVendor("Demo");
		deviceInfo = new DemoDeviceInfo(demoInfo);
		demoHelper = new DemoHandler(this);
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the screen only when no history is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean isSuperHandled;
        switch (item.getItemId()) {
        case android.R.id.home:
            // app icon in action bar clicked; close this screen
            finish();
            isSuperHandled = true;
            break;
        default:
        	isSuperHandled = super.onOptionsItemSelected(item);
            break;
        }
        return isSuperHandled;
    }

	private void downloadPdf(final String url, final DownloadCallback callback) {
		Thread thread = new Thread(new Runnable() {
			public void run(){
				try {
					Date now = new Date();
					// The file name comes from the current day, so every download on the same day
					// goes to one path and overwrites the previous one.
					SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, ''yy");
					String tmpFile = Environment.getExternalStorageDirectory() + "/EZCast/" + format.format(now) + "DownloadedFile.pdf";
					final File file =  new File(tmpFile);
					// Missing parent folders and an empty file are created first; writeFile then
					// replaces the file's content.
					if(!file.exists())
					{
						File parent = file.getParentFile();
						parent.mkdirs();
						file.createNewFile();
					}
					InputStream inStream;
					URL u = new URL(url);

					inStream = u.openStream();
					// The whole response is buffered in memory before anything is written.
					byte[] byteData = readStream(inStream);

					writeFile(byteData, tmpFile);
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onFileReady(file);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!ShoppingHelpActivity.this.isFinishing()) {
									hideLoading();
									hideProgress();
									Toast.makeText(ShoppingHelpActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}
			}
		});

		thread.start();
	}

	private byte[] readStream(InputStream inStream) throws IOException, Exception {
		ByteArrayOutputStream outputStream= new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		// read returns -1 at end of stream, and each pass copies only the len bytes actually read
		// into the 1024-byte buffer.
		while((len = inStream.read(buffer)) != -1){
			outputStream.write(buffer, 0, len);
		}
		return outputStream.toByteArray();
	}

	private void writeFile(byte[] byteData, String tmpFile) throws IOException {
		FileOutputStream fileOutStream =null;
		// Opening without append mode truncates an existing file, so stale content from an earlier
		// download does not remain.
		fileOutStream = new FileOutputStream(tmpFile);
		fileOutStream.write(byteData);
		fileOutStream.close();
	}

	/**
	 *  Callback for  downloadPdf method
	 *
	 */
	private interface DownloadCallback {
		/**
		 * Called on the main thread with the written file, only after a successful download.
		 */
		void onFileReady(File file);
	}

	/** Shows the progress view and starts the loading animation. */
	public void showLoading() {
		progressView.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}

	/** Hides the progress view and stops the loading animation. */
	public void hideLoading()
	{
		progressView.setVisibility(View.INVISIBLE);
		loadingAnimation.stop();
	}
}
