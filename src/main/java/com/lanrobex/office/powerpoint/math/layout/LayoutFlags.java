/*
 * Distinct int constants 0 through 4 used as layout flag identifiers.
 */
package com.lanrobex.office.powerpoint.math.layout;

/**
 * 布局使用的标识。
 * */
public interface LayoutFlags {
	int FORMULA_TYPE=0;
	int NO_F=1;
	int DIFF_STY=2;
	int LIMIT_LOCATION=3; 
	int COMPACT=4;
}
