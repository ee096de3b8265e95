/*
 * A plain mutable RC4 state whose public fields are read and written directly by the Rc4Base
 * static methods. A new state has an all-zero sbox and zero indices until initState fills them.
 */
package com.lanrobex.office.crypto2;

/**
 * The state consists of two 8-bit index variables, i and j,
 * and a permutation of the numbers 0 to 255.
 * 
 * Let indexI = i & 0xFF and indexJ = j & 0xFF.
 * 
 * <ul>
 * 	<li> indexI is used to index the permutation (and i is
 * 	continously incremented module 256). </li>
 * 	<li> indexJ always contains a random number (controlled by the permutation
 * 	array). It is used to pick numbers from the permutation, thereby
 * 	permuting it all the time.</li>
 * </ul>
 * 
 * The permutation (sbox array) initially contains the identity
 * permutation.
 *   
 */
public class Rc4State 
{
	/** j&0xFF */
	public byte indexJ;
	/** Permutation of the numbers 0-255 */
	public byte[] sbox;
	/** i&0xFF */
	public byte indexI;

	
	public Rc4State()
	{
		// One entry per byte value. Rc4Base uses this length as its modulus.
		this.sbox = new byte[0x00000100];
	}
}
