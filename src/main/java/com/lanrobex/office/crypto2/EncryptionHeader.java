package com.lanrobex.office.crypto2;

import com.lanrobex.office.exceptions.InvalidHeaderException;
import com.lanrobex.sdk.view.poi.f.t;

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
		
		size = t.a(stream);
		
		this.__flags = t.a(stream);
		
		final int tempMin = 4;
		
		spare = t.a(stream);
		
		size -= tempMin + 4;
		
		if(spare != 0)
		{	
			throw new InvalidHeaderException();
		}
		
		this.__algId = t.a(stream);
		this.__algIdHash = t.a(stream);
		this.__keySize = t.a(stream);
		this.__providerType = t.a(stream);
		size -= (4 * 4);
		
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
