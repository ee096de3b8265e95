/*
 * Holds one Rc4State. setKey runs the key schedule, crypt XORs keystream bytes into a buffer in
 * place and advances the state, and skip discards keystream bytes. Because XOR is its own inverse,
 * the same call both encrypts and decrypts, as long as the state is at the same position. The
 * static helpers act on whatever state they are given.
 */
package com.lanrobex.office.crypto2;

/**
 * Implements bulk RC4 stream encryption/decryption, given a key.
 */
class Rc4Base
{
    /*
     * State information for the random number generator.
     */
    private Rc4State state;

    /*
     * Buffer, useful when skipping bytes.
     */
    private byte[] scratch;
    

	protected Rc4Base()
    {
        this.state = new Rc4State();
        // A one-byte buffer that skip encrypts to advance the keystream. Its contents never
        // matter, only the state change does.
        this.scratch = new byte[1];
    }
    
	
    /**
     * Encrypt or decrypt the supplied buffer in place.
     *
     * @param data the buffer
     * @param offset the offset
     * @param length the length
     */
    public void crypt(byte[] data, int offset, int length)
    {
    	cryptWithState(data, offset, length, this.state);
    }
    
	
    /**
     * The first keyLength bytes of key are cycled across the 256 schedule steps, so keyLength must
     * be at least 1 and no larger than key.length. A 16-byte key is used 16 times.
     */
    protected void setKey(byte[] key, int keyLength)
    {
        initState(key, keyLength, this.state);
    }
     
	
    /**
     * Skips a given number of bytes.
     *
     * @param n The number of bytes to skip
     */
    public void skip(int n)
    {
        // A value of zero or below does nothing. Each skipped byte costs one full crypt call.
        while (n > 0)
        {
        	n--;
        	
            this.crypt(this.scratch, 0, 1);
        }
    }
	
    /**
     * Initialises the given state with the specified key.
     * 
     * Resets the state (indices and permutation).
     */
    static void initState(byte key[], int keyLength, Rc4State state)
    {
    	int counter;
    	int ceil;
    	
    	int keyPos;
    	int j;
    	
    	byte x;
    	
        byte[] sbox = state.sbox;
        
        counter = 0;
        ceil = sbox.length;
        
        while (counter < ceil)
        {
        	// Values 128 to 255 are stored as negative bytes, and every read masks them with 0xFF
        	// to get them back.
        	sbox[counter] = (byte) counter;
           
            counter++;
        }
                
        // Table is now trivially permuted.
        
        state.indexI = 0;
        state.indexJ = 0;
        
        j = 0;
        keyPos = 0;
        
        counter = 0;
        ceil = sbox.length;
        
        while (counter < ceil)
        {
        	// j stays in 0 to 255, and keyPos wraps to 0 after the last key byte.
        	j = (j + (0xFF & key[keyPos]) + (0xFF & sbox[counter])) % 0x100;
            
        	x = sbox[counter];
        	
         	sbox[counter] = sbox[j];
	        sbox[j] = x;
	        
	        counter++;
	        
        	keyPos++;
        	keyPos %= keyLength;
        }
    }
    
    /**
     * Encrypts or decrypts the specified bytes. The state (indices and
     * permutation) of this cipher is changed.
     */
    static void cryptWithState(byte buf[], int off, int len, Rc4State state)
    {
    	int counter;
    	int sboxValuesAtN;
    	
    	int indexI;
    	int indexJ;
    	byte x;

    	// The indices are stored as signed bytes, so masking turns a stored -1 back into 255.
    	indexI = 0xFF & state.indexI;
    	indexJ = 0xFF & state.indexJ;
        
    	byte[] sbox = state.sbox;
        
        counter = 0;

        while (counter < len)
        {
        	// i advances before it is used, so the first byte after keying uses sbox[1].
        	indexI++;
            indexI %= sbox.length;
            
            indexJ += 0xFF & sbox[indexI];
            indexJ %= sbox.length;
            
            x = sbox[indexI];
            
         	sbox[indexI] = sbox[indexJ];
	        sbox[indexJ] = x;
	        
        	// The output byte is sbox[(S[i] + S[j]) mod 256], taken after the swap.
        	sboxValuesAtN = (0xFF & sbox[indexI]) + (0xFF & sbox[indexJ]);
            
        	sboxValuesAtN %= sbox.length;
            
        	buf[off + counter] ^= sbox[sboxValuesAtN];   
        	
        	counter++;
        }

        // Storing the indices back means several short calls produce the same keystream as one
        // long call.
        state.indexI = (byte) indexI;
        state.indexJ = (byte) indexJ;
    }
}
