/*
 * Comment record that draws nothing; read skips recordSize bytes so the stream moves past the
 * whole payload.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class CommentRecord extends AbstractRecord
{

	public CommentRecord()
	{
		super(EmrRecordType.EMR_COMMENT.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		// Skipping rather than parsing means any comment content is ignored.
		reader.skip(recordSize);	
	}
	
	

}
