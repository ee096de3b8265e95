/*
 * Reads a password verifier block. It holds a salt-size int that must be 16, a 16-byte salt, a
 * 16-byte encrypted verifier, a hash-size int, and an encrypted verifier hash whose length is the
 * caller's blockSize. Any read that does not return exactly the expected count raises
 * InvalidHeaderException. The getters return the internal arrays themselves, so callers share them
 * with this object.
 */
package com.lanrobex.office.crypto2;

import com.lanrobex.office.exceptions.InvalidHeaderException;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionVerifier 
{
	private byte[] __expectedKey;
	
	private int __expectedKeySize;
	
	private byte[] __actualKey;
	
	private byte[] __salt;
		
	public EncryptionVerifier(InputStream stream, int blockSize) 
		throws IOException, InvalidHeaderException
	{
		int saltSize;
		int keySize;
		
		if(LittleEndianUtil.readInt(stream) != 0x00000010)
		{
			throw new InvalidHeaderException();
		}
		
		this.__salt = new byte[saltSize = 0x00000010];
		
		// A count other than 16 from this single read call is rejected, whether it comes from a
		// partial read or from -1 at end of stream.
		if(saltSize != stream.read(this.__salt))
		{
			throw new InvalidHeaderException();
		}
		
		this.__expectedKey = new byte[keySize = 0x00000010];
				
		if(keySize != stream.read(this.__expectedKey))
		{
			throw new InvalidHeaderException();
		}
		
		// Stored as read; the length of the verifier hash below comes from blockSize, not from
		// this value.
		this.__expectedKeySize = LittleEndianUtil.readInt(stream);
		this.__actualKey = new byte[blockSize];
		
		if(blockSize != stream.read(this.__actualKey))
		{
			throw new InvalidHeaderException();
		}
	}
	
	
	public byte[] getEncryptedVerifier()
	{
		return this.__expectedKey;
	}
	
	
	public byte[] getEncryptedVerifierHash()
	{
		return this.__actualKey;
	}
	
	
	public byte[] getSalt()
	{
		return this.__salt;
	}
	
	
	public int getVerifierHashSize()
	{	
		return this.__expectedKeySize;
	}
}
