package com.lanrobex.sdk.view.poi.e.e;

/**
 * Protection flags of a cell: f() locked, g() hidden.
 */
public interface CellProtection {

	boolean isLocked();

	boolean isHidden();
}
