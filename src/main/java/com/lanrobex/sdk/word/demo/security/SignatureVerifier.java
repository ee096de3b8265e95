/*
 * Verifies an MD5-with-RSA signature over a message, where the X.509 public key and the signature
 * both arrive as Base64 bytes. Any exception is printed and yields false, so to callers a
 * malformed key looks the same as a bad signature.
 */
package com.lanrobex.sdk.word.demo.security;

import com.lanrobex.office.codec.Base64Utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

	/**
	 * Only the static method is meant to be used.
	 */
	private SignatureVerifier() { }

	public static boolean verify(final byte[] publicKey, final String message, final byte[] signature) {
		boolean successful = false;
		try {
			// Restore the public key
			final X509EncodedKeySpec pubkeySpec =
					new X509EncodedKeySpec(Base64Utils.decode(publicKey));
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			final PublicKey pubkey = keyFactory.generatePublic(pubkeySpec);

			// restore the signature
			final byte[] signatureBytes = Base64Utils.decode(signature);

			// Restore the signature object
			final Signature signatureObj = Signature.getInstance("MD5withRSA");
			signatureObj.initVerify(pubkey);
			// getBytes uses the default charset, so the signer must have encoded the message the
			// same way.
			signatureObj.update(message.getBytes());
			successful = signatureObj.verify(signatureBytes);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		return successful;
	}
}
