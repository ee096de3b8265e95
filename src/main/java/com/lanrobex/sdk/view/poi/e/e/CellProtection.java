package com.lanrobex.sdk.view.poi.e.e;

/**
 * Protection flags of a cell: isLocked() and isHidden().
 */
public interface CellProtection {

	boolean isLocked();

	boolean isHidden();
}
