/*
 * Lets a part of the compound file write its own bytes.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import java.io.IOException;
import java.io.OutputStream;

public interface Writable {
    public void writeTo(OutputStream out) throws IOException;
}
