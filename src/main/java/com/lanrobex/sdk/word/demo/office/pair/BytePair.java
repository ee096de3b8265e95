/*
 * Serializable holder for two byte arrays; the String constructor converts each string with
 * getBytes, which uses the platform default charset.
 */
package com.lanrobex.sdk.word.demo.office.pair;

import java.io.Serializable;

public class BytePair implements Serializable
{
	private static final long serialVersionUID = -2354168119754690866L;

	public byte[] first;
	public byte[] second;
	
	public BytePair(byte[] first, byte[] second)
	{
		this.first = first;
		this.second = second;
	}
	
	public BytePair(String first, String second)
	{
		this.first = first.getBytes();
		this.second = second.getBytes();
	}
};
