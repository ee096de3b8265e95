/*
 * Activity whose only work is setting the gallery picker layout as its content.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.delta.qumicast.R;

public class GalleryPickerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_picker);
	}
}
