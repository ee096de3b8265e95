/*
 * Pairs a viewer's Android View with its controller and lets callers release it.
 */
package com.lanrobex.sdk.word.demo.api;

import android.view.View;

/**
 * The basic interface of all document viewer views.
 */
public interface DocumentView {
	View asView();
	DocumentViewController getController();
	void destroy();
}
