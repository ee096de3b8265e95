/*
 * Unchecked exception that ExcelLoader throws when a sheet is requested before any workbook has
 * loaded.
 */
package com.lanrobex.sdk.view.excel.loader;

public class LoaderException extends RuntimeException {
    
    private static final long serialVersionUID = -1749524611010908479L;
    
    public LoaderException(String message) {
        super(message);
    }
}
