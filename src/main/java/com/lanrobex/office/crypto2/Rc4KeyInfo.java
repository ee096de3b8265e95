/*
 * Parses a 52-byte key record from a byte array at a given offset. The record is a 4-byte
 * little-endian version that must equal 0x00010001, followed by a 16-byte salt, verifier and
 * verifier hash at offsets 4, 20 and 36. These are copied into the arrays inherited from
 * Rc4KeyData, which must already exist and hold at least 16 bytes each. The no-arg constructor
 * leaves them as Rc4KeyData creates them.
 */
package com.lanrobex.office.crypto2;

import com.lanrobex.office.exceptions.CryptoException;
import com.lanrobex.office.exceptions.TruncatedDataException;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

public class Rc4KeyInfo extends Rc4KeyData
{
	public Rc4KeyInfo()
	{
		super();
	}
	
	
	public Rc4KeyInfo(byte[] data) throws TruncatedDataException, CryptoException
	{
        this(data, 0x00000000);
    }
	
	
	public Rc4KeyInfo(byte[] data, int offset) 
		throws TruncatedDataException, CryptoException
    {
		int compatible;
		int compatible_value;
		
		int sixteen = 0x00000010;
		int twenty = 0x00000014;
		int thirty_six = 0x00000024;
		int fifty_two = 0x00000034;
		
		compatible = 0x00000000;
		compatible_value = 0x00000000;
		
		// The whole record is checked before any read. For example, offset 10 needs a data length
		// of at least 62.
		if (fifty_two + offset > data.length) {
            throw new TruncatedDataException();
        }
		
		compatible = LittleEndianUtil.getInt(data, offset);
		compatible_value = 0x00010001;
		
		if(compatible != compatible_value)
		{
			throw new CryptoException();
		}
		
	    System.arraycopy(data, offset + 0x00000004, this.salt, 0x00000000, sixteen);
	    System.arraycopy(data, offset + twenty, this.verifier, 0x00000000, sixteen);
	    System.arraycopy(data, offset + thirty_six, this.verifierHash, 0x00000000, sixteen);
	}

}
