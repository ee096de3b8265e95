package com.lanrobex.sdk.word.demo.office;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrobex.sdk.word.demo.office.error.ErrorHandler;

/**
 * Shows the message an error handler started it with.
 */
public class ErrorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText(getIntent().getStringExtra(ErrorHandler.EXTRA_ERROR));
		setContentView(message);
	}
}
