package com.lanrobex.office.crypto2;

/**
 * Salt, encrypted verifier and encrypted verifier hash of the RC4 encryption header.
 */
public class Rc4KeyData
{
	protected byte[] salt = new byte[0x00000010];
	
	protected byte[] verifier = new byte[0x00000010];
	
	protected byte[] verifierHash = new byte[0x00000010];
	
	
	public Rc4KeyData()
	{
	}
}
