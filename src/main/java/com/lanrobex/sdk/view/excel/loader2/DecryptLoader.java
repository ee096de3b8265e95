/*
 * Loads a workbook on a background thread, first decrypting the source file when it is encrypted.
 * An encrypted file without a password ends with onPasswordRequired, and a wrong one with
 * onPasswordIncorrect; otherwise it is decrypted to a temp file in the options directory and that
 * path is loaded instead. WorkbookConverter then opens and converts the file, with this loader as
 * its progress listener, and the workbook receives the password before onLoaded.
 */
package com.lanrobex.sdk.view.excel.loader2;

import com.lanrobex.office.crypto.CryptoFiles;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.excel.parts.WorkbookConverter;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.io.File;
import java.io.IOException;

public class DecryptLoader extends FileLoader {

    protected String sourcePath;

    private String password2;

    private File decryptedFile;

    /**
     * Path actually opened: the source, or the decrypted copy once decryption succeeds.
     */
    private String loadPath;

    public DecryptLoader(String fileName, Listener result, TempFilesManager td) {
        this(fileName, null, result, td);
    }

    /**
     * The password is kept here as well as passed on, because this run replaces FileLoader's and
     * reads only this class's fields plus listener and options.
     */
    public DecryptLoader(String fileName, String password2, Listener result,
                         TempFilesManager td) {
        super(fileName, password2, result, td);
        this.sourcePath = fileName;
        this.password2 = password2;
        this.loadPath = sourcePath;
    }

    @Override
    public void reportProgress(int progress) {
        listener.onProgress(progress);
    }
    
    @Override
    public void run() {
        try {
            if (CryptoFiles.isEncryptedFile(new File(sourcePath))) {
                if (password2 == null) {
                    listener.onPasswordRequired();
                    return;
                } else if (!CryptoFiles.checkPassword(sourcePath, password2)) {
                    listener.onPasswordIncorrect();
                    return;
                }

                // The decrypted copy uses the same fixed file name under the options directory on
                // every load.
                this.decryptedFile = new File(options.getDirectory()
                        .getAbsolutePath()
                        + "/" + "_decrypted_temp.xlsx");
                CryptoFiles.decryptFile(new File(sourcePath), decryptedFile, password2);
                loadPath = decryptedFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
            return;
        }

        // The open and convert failures are reported through onError and return before
        // getWorkbook and onLoaded below. A listener gets only one of the two callbacks.
        WorkbookConverter converter = null;
        try {
            converter = new WorkbookConverter();
            converter.setProgressListener(this);
            if (!converter.open(loadPath, options)) {
                Throwable t = new Throwable();
                listener.onError(t);
                return;
            }
            
            if (!converter.convert()) {
                RuntimeException t = new RuntimeException();
                listener.onError(t);
                return;
            }

        } catch (Throwable t) {
            System.gc();
            listener.onError(t);
            return;
        }

        if (converter != null) {
            WorkbookModel wb = converter.getWorkbook();

            // A failure to store the password is only logged; the workbook is still delivered.
            try {
                wb.setPassword(password2);
            } catch (IOException e) {
                e.printStackTrace();
            }

            listener.onLoaded(wb);
            System.gc();
        }
    }

}
