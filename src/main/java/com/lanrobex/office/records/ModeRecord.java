/*
 * Reads which object slot a META_DELETEOBJECT record refers to and leaves the action to
 * ModeRecordBase.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.ModeRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ModeRecord extends ModeRecordBase {

    public ModeRecord() {
        super(RecordType.META_DELETEOBJECT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // The index is unsigned, from 0 to 65535, and is stored in the inherited objectIndex
        // field.
        objectIndex = reader.readUInt16();
    }


}
