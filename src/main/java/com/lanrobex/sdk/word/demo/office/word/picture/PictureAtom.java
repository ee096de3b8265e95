/*
 * Record type with no fields or behaviour of its own; both constructors defer to BaseRecord, the
 * stream one reading through it.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.binary.loader.record.BaseRecord;

import java.io.IOException;

public class PictureAtom extends BaseRecord
{

	public PictureAtom()
	{
	}

	public PictureAtom(LittleEndianInput dataStream) throws IOException
	{
		super(dataStream);
	}

}
