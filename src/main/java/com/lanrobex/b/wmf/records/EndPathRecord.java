/*
 * Typed as EMR_CLOSEFIGURE: attach closes the sink's current figure, appends it to the sink's path
 * and clears the current figure, and logs a warning when either path is missing.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.util.Log;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class EndPathRecord extends AbstractRecord
{

	public EndPathRecord()
	{
		super(EmrRecordType.EMR_CLOSEFIGURE.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		if (g.getPath()!=null && g.getCurrentPath()!=null)
		{
			g.getCurrentPath().close();
			g.getPath().addPath(g.getCurrentPath());
			// Clearing it keeps a later MoveToRecord inside the bracket from adding the same
			// figure to the path twice.
			g.setCurrentPath((Path)null);
		}
		else
		{
			Log.w("MFWARN", "path null");
		}
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
	}
}
