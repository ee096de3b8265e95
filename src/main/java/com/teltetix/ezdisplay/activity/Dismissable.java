/*
 * Declares a single yes-or-no check for whether something may currently be dismissed.
 */
package com.teltetix.ezdisplay.activity;

public interface Dismissable {
	boolean canDismiss();
}
