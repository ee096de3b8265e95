/*
 * Writes the workbook of an attached TableView to a file path.
 */
package com.lanrobex.sdk.view.excel.util;

import com.lanrobex.sdk.view.excel.view.TableView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TableExporter {

   	private TableView table;

	public TableView getTable() {
		return table;
	}

	public void setTable(TableView table) {
		this.table = table;
	}
	
	 public boolean save(String path) {
	        // Returns true only when both the write and the close complete. An IOException is
	        // printed and yields false.
	        boolean success = false;
	        try {
	            FileOutputStream str = new FileOutputStream(path);
	            table.getWorkbook().write(str);
	            str.close();
	            success = true;
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return success;
	    }
	 public boolean isDirty() {
		 // Always reports no unsaved changes.
		 return false;
	 }
}
