/*
 * RC4 cipher whose 16-byte key is derived from a password and a 16-byte salt with MD5. On the
 * writing path, construction fills an Rc4KeyData with a random salt and verifier and stores both
 * in encrypted form. On the reading path, it decrypts the stored verifier, hashes it, and compares
 * the result with the stored hash, throwing WrongPasswordException on a mismatch. Either way the
 * KeyHolder ends up filled. setBlockIndex rekeys the RC4 state from five key bytes and a block
 * number, so it must run before crypt for each block. One MessageDigest serves every step, and
 * each step ends with digest(), which resets it.
 */
package com.lanrobex.office.crypto2;

import com.lanrobex.office.exceptions.CryptoException;
import com.lanrobex.office.exceptions.WrongPasswordException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PasswordRc4Cipher extends Rc4Base 
{
	/**
	 * Holds the derived key bytes. Only this class can create one, and the KeyHolder constructor
	 * of the cipher lets another instance reuse a key without knowing the password.
	 */
	public static class KeyHolder
	{
		private byte[] keyBytes;
		
		private KeyHolder()
		{
			this.keyBytes = new byte[0x00000010];
		}
	}
		
	
	private KeyHolder key;
	
	private MessageDigest digest;
	
	
	private void initDigest() throws CryptoException
	{
		try 
		{
			this.digest = MessageDigest.getInstance("MD5");
		
		} catch (NoSuchAlgorithmException e) 
		{
			throw new CryptoException();
		}
	}
		
	
	/**
	 * The password is written into a 64-byte buffer as UTF-16LE, two bytes per char, and hashed to
	 * basekey. The first five bytes of basekey and the 16-byte salt are then repeated 16 times as
	 * one MD5 input, and that final hash becomes the key.
	 */
	private void deriveKey(String password, byte[] salt) 
	{
		byte[] basekey;
		
		byte[] dummy;
		
		int sixty_four = 0x00000040;
        int sixteen = 0x00000010;
        int five = 0x00000005;
        int two = 0x00000002;
		
		char password_data;
		char[] passwordArray;
		
		int dummyFill;
		int length;
		int keyParts;
		int nextKeyParts;
		int basekeyIndex;

        // At most 16 chars fit, since each takes two bytes and 16 chars fill 32 of the 64 buffer
        // bytes. The error is thrown directly rather than through an assert statement.
        if (password.length() > sixteen) {
            throw new AssertionError();
        }
		
		try 
		{
			dummy = new byte[sixty_four];
			length = password.length();
			passwordArray = password.toCharArray();
			
			for (int charIndex = 0; charIndex < length; charIndex++) 
			{
                password_data = passwordArray[charIndex];
				int offsetIndex = charIndex * two;
                dummy[offsetIndex] = (byte) (password_data & 0xFF);
                dummy[offsetIndex + 1] = (byte) ((password_data >> 8) & 0xFF);
            }
			
            for (int charIndex = length * two; charIndex < sixty_four; charIndex++) 
            {
                dummy[charIndex] = (byte) 0;
			}
            
            this.digest.update(dummy, 0, password.length() * two);
            
            // MD5 of the encoded password. An empty password hashes zero bytes.
            basekey = this.digest.digest();
            
            dummyFill = 0;
            
            basekeyIndex = 0;
            
            keyParts = five;

			// 16 rounds of 5 hash bytes followed by the 16-byte salt, hashed in 64-byte blocks
			while (true) 
			{
				// When fewer than five bytes are left in the block, only that many hash bytes are
				// copied. For example, at fill 63 just basekey[0] is copied and the block is
				// flushed.
				if ((sixty_four - dummyFill) < five) 
				{
					keyParts = (sixty_four - dummyFill);
                }
                
				System.arraycopy(basekey, basekeyIndex, dummy, dummyFill, keyParts);
				dummyFill += keyParts;

				if (dummyFill != sixty_four) 
				{
					System.arraycopy(salt, 0x00000000, dummy, dummyFill, sixteen);
					
                    dummyFill += sixteen;
                    
                    keyParts = 0;
                    nextKeyParts = five;
                } 
				else 
				{
					this.digest.update(dummy, 0, sixty_four);
					
					// The remaining hash bytes of this round start the next block
					nextKeyParts = five - keyParts;
                	dummyFill = 0;
                }
                
				// A round adds 21 bytes, and 21·r mod 64 first equals 16 at r = 16. At that point
				// 336 = 5·64 + 16 bytes have been fed in, five full blocks plus the last salt, and
				// the digest goes straight into the key holder.
				if (dummyFill == sixteen) 
				{
					this.digest.update(dummy, 0, sixteen);
					this.digest.digest(this.key.keyBytes, 0, sixteen);
		            break;
                }

				// After a salt, the next round starts again at basekey[0]. After a flush mid-round
				// it resumes at the split point, for example one byte and then four starting at
				// index 1.
				basekeyIndex = keyParts;
				keyParts = nextKeyParts;
	        }
		}
		catch (DigestException e) 
		{
	    	throw new RuntimeException(e);
		}
    }
	
	/**
	 * Fills the caller's salt and verifier in place with random bytes, derives the key from the
	 * salt, writes MD5 of the verifier into verifierHash, and then encrypts the verifier and its
	 * hash in place. The key data therefore holds the encrypted forms that verifyPassword later
	 * decrypts.
	 */
	private void generateKey(String password, Rc4KeyData keyData) 
    {
		int length;
		
		byte[] salt; 
		byte[] verifier;
		
		int sixteen = 0x00000010;
		
        if (password.length() > sixteen) {
        	throw new AssertionError();
        }
        
        /*
         * The salt and verifier must both be 16 bytes long.
         */
        salt = keyData.salt;
        verifier = keyData.verifier;
        length = salt.length;
        
        if (length != sixteen || verifier.length != sixteen) {
        	throw new AssertionError();
        }
        
        /*
         * Generate random data for salt and verifier.
         */
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(verifier);
        
        /*
         * Use the password for generating a key.
         */
        this.deriveKey(password, salt);
        
        /*
         * Compute hash of verifier.
         */
        this.digest.update(verifier, 0, verifier.length);
        
        try 
        {
			// verifierHash needs room for the 16-byte MD5 result. A DigestException is only
			// printed, and the hash array is then left as it was.
			this.digest.digest(keyData.verifierHash, 0, keyData.verifierHash.length);
		
        } 
        catch (DigestException e) 
        {
			e.printStackTrace();
		}
        
        /*
         * Encrypt verifier and hashedVerifier
         */
        this.setBlockIndex(0);
        // Both arrays run through one keystream from block 0, verifier first. verifyPassword
        // decrypts them in the same order, so that order must not change.
        this.crypt(verifier, 0, verifier.length);
        this.crypt(keyData.verifierHash, 0, keyData.verifierHash.length);
    }
	
	
	/**
	 * Works on copies, so a wrong password never alters the stored key data. The early length
	 * check also keeps deriveKey from throwing its AssertionError.
	 */
	private void verifyPassword(String password, Rc4KeyData keyData) throws WrongPasswordException
	{
		int sixteen = 0x00000010;
		
		byte[] localVerifier;
		byte[] localVerifierHash;
				
        /*
         * Passwords longer than 16 characters are rejected right away.
         */
        if (password.length() > sixteen) {
            throw new WrongPasswordException();
        }
        try {
            /*
             * Derive the key from the password, then use it to decrypt
             * the verifier and its hash.
             */
            deriveKey(password, keyData.salt);
            localVerifier = new byte[sixteen];
            localVerifierHash = new byte[sixteen];
            
            System.arraycopy(keyData.verifier, 0x00000000, localVerifier, 0x00000000, sixteen);
            System.arraycopy(keyData.verifierHash, 0x00000000, localVerifierHash, 0x00000000, sixteen);
            
            this.setBlockIndex(0);
            this.crypt(localVerifier, 0x00000000, sixteen);
            this.crypt(localVerifierHash, 0x00000000, sixteen);

            /*
             * Compute hash of decrypted verifier.
             */
            this.digest.update(localVerifier, 0, sixteen);
            // The MD5 of the decrypted verifier overwrites localVerifier, which is then compared
            // byte by byte with the decrypted stored hash.
            this.digest.digest(localVerifier, 0, sixteen);

            /*
             * If the two buffers don't compare, throw a WrongPasswordException
             */
            for (int i = sixteen; --i >= 0;) {
                if (localVerifier[i] != localVerifierHash[i]) {
                    throw new WrongPasswordException();
                }
            }
        } catch (DigestException e) {
            throw new RuntimeException();
        }
    }
	
	
	/**
	 * No derivation takes place. The holder's bytes are used as they are, and setBlockIndex must
	 * be called before crypt because the RC4 state is still unkeyed.
	 */
	public PasswordRc4Cipher(KeyHolder keyHolder)
	{
		this.initDigest();
		this.key = keyHolder;
	}
	
	/**
	 * With verifyOnly false, new random salt and verifier values are written into keyDataHolder.
	 * With true, its stored values are only read and checked.
	 */
	public PasswordRc4Cipher(String password, Rc4KeyData keyDataHolder, boolean verifyOnly) 
    	throws CryptoException, WrongPasswordException
	{
	    this.initDigest(); 
		this.key = new PasswordRc4Cipher.KeyHolder();
        if (verifyOnly == false) {
            this.generateKey(password, keyDataHolder);
        } else {
            this.verifyPassword(password, keyDataHolder);
        }
    }
	
	/**
	 * crypt and skip lock this instance; setBlockIndex takes no lock.
	 */
	@Override
    public synchronized void crypt(byte[] data, int offset, int length) 
    {
        super.crypt(data, offset, length);
    }
	
	
	public KeyHolder getKey()
	{
		return this.key;
	}
	
	
	/**
	 * Hashes the first five key bytes followed by blockIndex as four little-endian bytes, for
	 * example 1 becomes 01 00 00 00. The full 16-byte hash becomes the RC4 key, which resets the
	 * keystream for that block.
	 */
	public void setBlockIndex(int blockIndex) 
    {
        byte[] block;
		
		int five = 0x00000005;
		
		digest.update(this.key.keyBytes, 0x00000000, five);
        digest.update((byte)((blockIndex >> 0x00000000) & 0x000000FF));
        digest.update((byte)((blockIndex >> 0x00000008) & 0x000000FF));
        digest.update((byte)((blockIndex >> 0x00000010) & 0x000000FF));
        digest.update((byte)((blockIndex >> 0x00000018) & 0x000000FF));
        
        block = this.digest.digest();
        
        this.setKey(block, 0x00000010);
    }
	
	
	@Override
	public synchronized void skip(int amount) 
	{
        super.skip(amount);
    }
}
