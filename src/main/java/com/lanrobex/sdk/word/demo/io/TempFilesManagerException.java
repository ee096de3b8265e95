package com.lanrobex.sdk.word.demo.io;

import java.io.IOException;

/**
 * Thrown when a TempFilesManager is used after markClosed().
 */
public class TempFilesManagerException extends IOException {

	private static final long serialVersionUID = 9151736813144624833L;
	
	/**
     * Constructs the exception with the current stack trace and the 
     * specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public TempFilesManagerException(String detailMessage) {
        super(detailMessage);
    }
    
    public TempFilesManagerException(){
    	super();
    }
}
