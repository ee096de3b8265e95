/*
 * Subclass that only passes its constructor arguments to PresentationView.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.util.AttributeSet;

public class PersentationView extends PresentationView{

	public PersentationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
