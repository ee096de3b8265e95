/*
 * Parses one length-prefixed header record of little-endian ints from the stream. The record holds
 * a size, flags, a field that must be zero, then algorithm, hash algorithm, key size and provider
 * type. Any trailing bytes that the size still covers are skipped, so the stream ends up just past
 * the record. Getters return the parsed values; the provider type is read but has no getter.
 */
package com.lanrobex.office.crypto2;

import com.lanrobex.office.exceptions.InvalidHeaderException;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionHeader 
{
	private int __flags;
	
	private int __algId;
	
	private int __algIdHash;
	
	private int __keySize;
	
	private int __providerType;
	
	public EncryptionHeader(InputStream stream) throws IOException, 
	InvalidHeaderException 
	{
		int size;
		int spare;
		
		size = LittleEndianUtil.readInt(stream);
		
		this.__flags = LittleEndianUtil.readInt(stream);
		
		final int tempMin = 4;
		
		spare = LittleEndianUtil.readInt(stream);
		
		// The size counts the bytes after the size field itself, so the flags and spare ints just
		// read are subtracted. For example, size 32 leaves 24 here, and after the four ints below
		// 8 bytes remain to skip.
		size -= tempMin + 4;
		
		if(spare != 0)
		{	
			throw new InvalidHeaderException();
		}
		
		this.__algId = LittleEndianUtil.readInt(stream);
		this.__algIdHash = LittleEndianUtil.readInt(stream);
		this.__keySize = LittleEndianUtil.readInt(stream);
		this.__providerType = LittleEndianUtil.readInt(stream);
		size -= (4 * 4);
		
		// skip can return fewer bytes than asked for at the end of the stream, and any such
		// shortfall is rejected as an invalid header.
		if(size != stream.skip(size))
		{	
			throw new InvalidHeaderException();
		}
	}
	
	
	public int getAlgorithmId()
	{
		return this.__algId;
	}
	
	
	public int getHashAlgorithmId()
	{
		return this.__algIdHash;
	}
	
	
	public int getFlags()
	{
		return this.__flags;
	}
	
	
	public int getKeySize()
	{
		return this.__keySize;
	}
}
