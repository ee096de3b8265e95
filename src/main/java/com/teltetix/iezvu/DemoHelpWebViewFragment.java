package com.teltetix.iezvu;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.delta.qumicast.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DemoHelpWebViewFragment extends Fragment implements Dismissable {

    private WebView webView;
    private Handler handler = null;
    private View progressView;
    private AnimationDrawable progressAnimation;
    private Bundle savedState = new Bundle();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.demo_help_fragment, container, false);
        progressAnimation = (AnimationDrawable) view.findViewById(R.id.progressImage).getBackground();
        progressView = view.findViewById(R.id.progress_view);
        getActivity().getActionBar().hide();
        LinearLayout back = (LinearLayout) view.findViewById(R.id.linearlayout_exit_to_main);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        setupWebView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(getActivity().getMainLooper());
    }

    @TargetApi(19)
    private void setupWebView(final View v, final Bundle savedInstanceState) {
        webView = (WebView) v.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".pdf")) {
                    showProgress();
                    OnFileReadyListener listener = new OnFileReadyListener() {
                        @Override
                        public void onFileReady(final File file) {
                            if (isAdded()) {
                                DemoHelpWebViewFragment.this.hideProgress();
                                Intent intent = new Intent(DemoHelpWebViewFragment.this.getActivity(), EzCastActivity.class);
                                intent.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceBitmask.ServiceType.SERVICE_DOCUMENT.getBitmask());
                                intent.putExtra("content_uri", Uri.fromFile(file));
                                intent.putExtra("com.teltetix.DocViewerFragment.open_file_add_to_backstack", false);
                                startActivityForResult(intent, 0);
                            }
                        }
                    };
                    downloadPdf(url, listener);
                } else {
                    view.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (savedState.size() == 0) {
            String url = getDefaultUrl();
            webView.loadUrl(url);
        } else {
            webView.restoreState(savedState);
        }
    }

    private String getDefaultUrl() {
        return getArguments().getString("default_url", getString(R.string.default_web_page));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.saveState(savedState);
            webView.freeMemory();
            webView.stopLoading();
            webView.loadData("", "text/html", "utf-8");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && webView != null) {
            String lastUrl = webView.getUrl();
            outState.putString("lastVisitedUrl", lastUrl);
            webView.saveState(outState);
        }
    }

    private boolean goBack() {
        boolean backed = false;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            backed = true;
        }
        return backed;
    }

    @Override
    public boolean canDismiss() {
        return goBack();
    }

    private interface OnFileReadyListener {
        void onFileReady(File file);
    }

    private void downloadPdf(final String url, final OnFileReadyListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Date date = new Date();
                    SimpleDateFormat format;
                    format = new SimpleDateFormat("EEE, MMM d, ''yy");
                    String path = Environment.getExternalStorageDirectory() + "/EZCast/" + format.format(date)
                            + "DownloadedFile.pdf";

                    final File file = new File(path);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }

                    URL u = new URL(url);
                    InputStream is;
                    is = u.openStream();

                    byte[] b = readAll(is);
                    saveFile(b, path);
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFileReady(file);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Download failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private byte[] readAll(InputStream input) throws IOException, Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    private void saveFile(byte[] bytes, String path)
            throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(bytes);
        fos.close();
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        progressAnimation.start();
    }

    public void hideProgress() {
        progressView.setVisibility(View.INVISIBLE);
        progressAnimation.stop();
    }

}
