/*
 * Loads a spreadsheet file and draws it through a TableView. openExcelFile records the path, and
 * createWorkbook starts a loader chosen by the file extension. Every loader reports back through
 * the single FileLoader.Listener built in the constructor, which stores the WorkbookModel, shows
 * the current sheet and forwards progress, errors and password prompts to the optional
 * IProgressListener. changeSheet and getSheetsName work only after that callback has delivered a
 * workbook; before that they throw LoaderException. Printing first splits a sheet into page-sized
 * tiles with getPrintPageCount, then printPageAsImages renders each tile through printPage and
 * writes it as a JPEG.
 */
package com.lanrobex.sdk.view.excel.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.lanrobex.sdk.view.excel.loader2.DecryptLoader;
import com.lanrobex.sdk.view.excel.loader2.FileLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.PageCount;
import com.lanrobex.sdk.view.excel.viewer.api.PageSize;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;
import com.lanrobex.sdk.view.excel.viewer.api.event.PrintProgressListener;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ExcelLoader implements WorkBookViewController {


	/**
	 * Stays null until the loader callback's onLoaded stores a model, and changeSheet and
	 * getSheetsName test for that null.
	 */
	private WorkbookModel workbook = null;
    private TableView tableView = null;
    private String filePath = null;
    private Context context = null;
    private IProgressListener progressListener;
    
    /**
     * Index of the sheet shown when a load completes; this class only ever sets it to 0, so a
     * fresh load shows the first sheet.
     */
    private int currentSheet = 0;
    
    private TableView.FileFormat fileType;
    
    private boolean busy = false;
    
    /**
     * Read by createWorkbook when it builds a loader, so it must be set before openExcelFile for
     * that load to use it.
     */
    private String password;
    /**
     * Wraps the app cache directory and is handed to every loader this instance starts.
     */
    private TempFilesManager cacheDir;
    
    /**
     * One listener instance is shared by every loader this object starts, so all loads report to
     * the same progress listener field.
     */
    private FileLoader.Listener loadCallback;
    
    public ExcelLoader(Context context, TableView tableView) {
        this(context, tableView, null);
    }
    
    /**
     * The listener may be null; every callback below checks it before forwarding.
     */
    public ExcelLoader(Context context, TableView tableView, IProgressListener listener) {
        this.tableView = tableView;
        this.context = context;
        this.progressListener = listener;
        this.cacheDir = new TempFilesManager(context.getCacheDir());
        loadCallback = new FileLoader.Listener() {
            @Override
            public void onProgress(int percent) {
                if (progressListener != null)
                    progressListener.setProgress(percent);
            }
            
            // Stores the workbook and loads sheet currentSheet into the view before calling
            // loaded(), so the listener is told only after the sheet is on screen.
            @Override
            public void onLoaded(WorkbookModel document) {
                setWorkbook(document);
                setWorkbook(document);
                changeSheet(currentSheet);
                if (progressListener != null)
                    progressListener.loaded();
            }
            
            @Override
            public void onError(Throwable e) {
                if (progressListener != null)
                    progressListener.failed(e);
            }
            
            @Override
            public void onPasswordRequired() {
                if (progressListener != null) 
                    progressListener.encrypted();
            }
            
            @Override
            public void onPasswordIncorrect() {
                if (progressListener != null)
                    progressListener.wrongPassword();
            }
            
        };
    }
    
    /**
     * The extension test ignores case, so "Book.XLSX" takes the DecryptLoader branch; a null path
     * or any other extension starts nothing, leaves fileType unchanged and triggers no callback.
     */
    private void createWorkbook() {
    	new TempFilesManager(context.getCacheDir());
        if (filePath != null) {
            if (filePath.toLowerCase().endsWith(".xls")) {
                fileType = TableView.FileFormat.XLS;
                new FileLoader(filePath, password, loadCallback, cacheDir).start();
            } 
            else if (filePath.toLowerCase().endsWith(".xlsx")) {
                fileType = TableView.FileFormat.XLSX;
                new DecryptLoader(filePath, password, loadCallback, cacheDir).start();
            }
        }
    }
    
    private void setWorkbook(WorkbookModel hssfworkbook) {
        this.workbook = hssfworkbook;
    }

    public WorkbookModel getWorkbook() {
        return this.workbook;
    }

	/**
	 * This overload replaces the progress listener before loading, so every later callback goes to
	 * the new one; the single-argument overload keeps the current listener.
	 */
	@Override
	public void openExcelFile(File documentFile, IProgressListener listener) {
		filePath = documentFile.getAbsolutePath();
        this.progressListener = listener;
        createWorkbook();
	}

	@Override
	public void setPassword(String password) {
        this.password = password;		
	}

	@Override
	public void openExcelFile(File documentFile) {
        filePath = documentFile.getAbsolutePath();
        createWorkbook();
	}

	/**
	 * sheetNumber is passed to loadSheet unchanged, and the grid is turned off again after every
	 * sheet load.
	 */
	@Override
	public void changeSheet(int sheetNumber) {
        if(workbook == null)
            throw new LoaderException("Method \"openExcelFile\" not called before or failed");
        tableView.loadSheet(sheetNumber, workbook);
        tableView.setShowGrid(false);
	}

	@Override
	public ArrayList<String> getSheetsName() {
        if(workbook == null)
        {
            throw new LoaderException("Method \"openExcelFile\" not called before or failed");
        }
        return workbook.getSheetNames();
	}

	@Override
	public void zoomIn() {
        tableView.zoomIn();		
	}

	@Override
	public void zoomOut() {
        tableView.zoomOut();		
	}

	@Override
	public void scrollBy(int dx, int dy) {
        tableView.scrollBy(dx, dy);		
	}

	/**
	 * SheetNumber is 1-based, because 1 is subtracted before getSheetAt. Page counts use ceiling
	 * division of the pixel position TableView reports for the last column and row. For example,
	 * ColLen 1250 with pageW 500 gives 2 remainder 250, so 3 column pages; RowLen 1000 with pageH
	 * 500 gives exactly 2 row pages. A loaded workbook and a non-zero page width and height are
	 * required.
	 */
	@Override
	public PageCount getPrintPageCount(int SheetNumber, PageSize pageSize) {
        int pageW = pageSize.width;
        int pageH = pageSize.height;
        SheetModel sheet = workbook.getSheetAt(SheetNumber-1);
        int Col = sheet.getLastColumn();
        int Row = sheet.getLastRowNum();
        int ColLen = tableView.getCellX(Col);
        int RowLen = tableView.getCellY(Row);
        
        Log.i("SheetWidth", ColLen+"");
        Log.i("SheetHeight", RowLen+"");

        int setColPage = ColLen % pageW == 0 ? ColLen / pageW : ColLen / pageW + 1;        
        int setRowPage = RowLen % pageH == 0 ? RowLen / pageH : RowLen / pageH + 1;
        
        // PageCount takes rows first, then columns.
        PageCount aPageCount =  new PageCount(setRowPage, setColPage);
        aPageCount.setPageSize(pageSize);
        
        
        Log.i("SheetPages->rows", aPageCount.columns+"");
        Log.i("SheetPages->rowPages", aPageCount.rows+"");
        return aPageCount;
	}

	@Override
	public float getPrintPageAspectRatio(int PageNumber) {
		return 0;
	}

	/**
	 * Empties storePath of every existing file, then reuses one bitmap for all pages, erasing it
	 * to white before each tile is drawn. Progress is reported as 0 first, then as the running
	 * count after each image is written. An IOException while writing is rethrown with the cause's
	 * text in its message.
	 */
	@Override
	public void printPageAsImages(PageCount pageCount, int imageWidth, int imageHeight, File storePath, PrintProgressListener listener)  throws IOException{		
		if (!storePath.exists()){  
			storePath.mkdirs();  
		}
		File[] oldFiles = storePath.listFiles();
		if (oldFiles != null) {
			for (File file : oldFiles) {
				file.delete();
			}
		}
		
        int pageCountNum = 0;
        int pageNum = 0;
        if (listener != null) listener.onProgress(pageNum);
        
        Bitmap imPage = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
        Canvas cImp = new Canvas(imPage);
        for (int colMove = 0; colMove < pageCount.columns; colMove++) {
            for(int rowMove = 0; rowMove < pageCount.rows; rowMove++){
            	// Pages are numbered down each column first: with 2 rows, colMove 1 and rowMove 0
            	// give 0 + 1*2 + 1 = 3, saved as "3.jpg".
            	pageNum = rowMove + (colMove * pageCount.rows) + 1;
                imPage.eraseColor(Color.WHITE);
                this.printPage(cImp, pageCount, colMove, rowMove, imageWidth, imageHeight);                
                Log.e("PageNum", pageNum+""); 
                Log.e("RowMove-ColMove", colMove+"-"+rowMove);
                
                try {
                	File imageFile = new File(storePath, pageNum+".jpg"); 
                	FileOutputStream imageFos1 = new FileOutputStream(imageFile);  
                	imPage.compress(Bitmap.CompressFormat.JPEG, 100, imageFos1);
                	imageFos1.close();  
                }
                catch(IOException e) {
                    throw new IOException("Error saving image file: " + e);
                }
                
                pageCountNum++;
                if (listener != null) listener.onProgress(pageCountNum);
            }
        }        
        // The bitmap is recycled only after the last page is written; it can't be drawn again
        // afterwards.
        imPage.recycle();
        Toast.makeText(context, "Generate Pictures success!!!", Toast.LENGTH_SHORT);
	}

	/**
	 * Scrolls the table by the tile's offset, lays it out at page size, and draws it scaled to fit
	 * the image while keeping the page's aspect ratio, centred along the spare axis. Afterwards it
	 * scrolls back by the same amount. For example, a 500x1000 page (ratio 0.5) into an 800x800
	 * image (ratio 1.0) takes the first branch: scale 800/1000 = 0.8, drawn width 400, transX (800
	 * - 400) / 2 = 200.
	 */
	@Override
	public void printPage(Canvas canvas, PageCount pageCount, int rowMove, int colMove, int imWidth, int imHeight) {
        int scrX = colMove * pageCount.pageSize.width;
        int scrY = rowMove * pageCount.pageSize.height;       
        tableView.scrollBy(scrX, scrY);
        tableView.measure(pageCount.pageSize.width, pageCount.pageSize.height);
        tableView.layout(0, 0, pageCount.pageSize.width, pageCount.pageSize.height);

        float pageRate = 1.0F * pageCount.pageSize.width / pageCount.pageSize.height;
        float imageRate = 1.0F * imWidth / imHeight;
        float scaleValue = 0;
        float transX = 0;
        float transY = 0;

        if (imageRate > pageRate) {
            scaleValue = (float)imHeight / (float)pageCount.pageSize.height;
            transX = ((float) imWidth - scaleValue * pageCount.pageSize.width) / 2f;
        }
        else{
            scaleValue = (float)imWidth / (float)pageCount.pageSize.width;
            transY = ((float) imHeight - scaleValue * pageCount.pageSize.height) / 2f;
        }
        
        // Saving and restoring keeps the translate and scale from leaking into the caller's
        // canvas, which printPageAsImages reuses for every page.
        int checkPoint = canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scaleValue, scaleValue);
        tableView.setShowGrid(false);
        tableView.draw(canvas);
        canvas.restoreToCount(checkPoint);
        tableView.scrollBy(-scrX, -scrY);

	}
	


}
