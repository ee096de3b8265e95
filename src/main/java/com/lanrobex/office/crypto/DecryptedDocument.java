/*
 * Turns a password into an AES key, checks that key against the file's encrypted verifier, and
 * then exposes the decrypted EncryptedPackage content as a stream. The constructor derives the key
 * through PasswordKeyDerivation, using the SHA-1 digest held in VerifierContext. A wrong password
 * is rejected with WrongPasswordException, and the plaintext size is read from the package's first
 * 8 bytes. After that, getDecryptedStream may be called repeatedly, and each call reopens the
 * package and builds a fresh cipher from the stored key.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.LimitedInputStream;
import com.lanrobex.office.crypto2.EncryptionHeader;
import com.lanrobex.office.crypto2.EncryptionVerifier;
import com.lanrobex.office.exceptions.CharsetNotSupportedException;
import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import com.lanrobex.office.exceptions.WrongPasswordException;
import com.lanrobex.office.progress.ProgressReporter;
import com.lanrobex.sdk.view.poi.d.CompoundFileException;
import com.lanrobex.sdk.view.poi.d.e.CompoundStorage;
import com.lanrobex.sdk.view.poi.d.e.CompoundStreamInput;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class DecryptedDocument {

    /**
     * Plaintext length taken from the package header; it is never negative once the constructor
     * has returned.
     */
    private long size;
    private byte[] key;
    private CompoundStorage tree;

    /**
     * Bundles the parsed header and verifier with the SHA-1 digest and the current cipher; as a
     * ProgressReporter it relays key-derivation progress to the optional listener.
     */
    private static class VerifierContext extends ProgressReporter {

        private EncryptionVerifier verifier;
        private EncryptionHeader header;
        private Cipher cipher;
        private MessageDigest digest;
        private ProgressListener listener;

        public VerifierContext(EncryptionHeader header, EncryptionVerifier verifier,
                ProgressListener progress) throws UnsupportedEncryptionException {
            this.header = header;
            this.verifier = verifier;
            listener = progress;
            try {
                digest = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException ex) {
                throw new UnsupportedEncryptionException();
            }
        }

        public Cipher getCipher() {
            return cipher;
        }

        public void initCipher(byte[] key) throws UnsupportedEncryptionException {
            cipher = createCipher(key);
        }

        /**
         * setProgress delivers 0..1000 here, so dividing by 10 yields a percentage; 999 becomes
         * 99.
         */
        @Override
        public void onProgress(int value) {
            if (listener != null)
                listener.onProgress(value / 10);
        }

        public MessageDigest getDigest() {
            return digest;
        }
    }

    /**
     * Decrypts both verifier fields with the candidate key, hashes the first 16 bytes of the
     * decrypted verifier, and accepts the key only when that hash matches the decrypted verifier
     * hash. Any cipher or array failure becomes UnsupportedEncryptionException rather than a false
     * result.
     */
    protected static boolean verifyKey(VerifierContext ctx, byte[] key) throws UnsupportedEncryptionException {
        try {
            ctx.initCipher(key);
            Cipher cipher = ctx.getCipher();
            byte[] verifierHash = cipher.doFinal(ctx.verifier.getEncryptedVerifier());
            byte[] verifierHashHash = cipher.doFinal(ctx.verifier.getEncryptedVerifierHash());

            MessageDigest md = ctx.getDigest();
            md.update(verifierHash, 0, 16);
            byte[] hash = md.digest();

            // Compares from the last byte down, checking only hash.length bytes (20 for SHA-1), so
            // the decrypted verifier hash must be at least that long.
            for (int i = hash.length; i > 0;) {
                if (verifierHashHash[--i] != hash[i]) {
                    return false;
                }
            }

            return true;
        } catch (Exception ex) {
            throw new UnsupportedEncryptionException();
        }
    }

    protected static Cipher createCipher(byte[] key) throws UnsupportedEncryptionException {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            // With ECB and no padding, input must be whole 16-byte AES blocks, and the key must be
            // 16, 24 or 32 bytes.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher;
        } catch (Exception ex) {
            throw new UnsupportedEncryptionException();
        }
    }

    public DecryptedDocument(EncryptionInfo info, String password,
            ProgressListener progress) throws CharsetNotSupportedException, WrongPasswordException,
            UnsupportedEncryptionException, IOException, CorruptFileException, CompoundFileException {
        VerifierContext ctx = new VerifierContext(info.getHeader(),
                info.getVerifier(), progress);

        // The header stores the key size in bits, so a 128-bit header asks for 16 key bytes.
        key = PasswordKeyDerivation.deriveKey(ctx.verifier.getSalt(),
                ctx.getDigest(), password, ctx, ctx.verifier.getVerifierHashSize(),
                ctx.header.getKeySize() / 8);

        if (!verifyKey(ctx, key)) {
            throw new WrongPasswordException();
        }

        readPackageSize(info);
    }

    private void readPackageSize(EncryptionInfo info) throws CompoundFileException, IOException {
        tree = info.getRoot();
        CompoundStreamInput input = tree.openStream("EncryptedPackage");
        size = LittleEndianUtil.readLong(input);
        input.close();

        if (size < 0) {
            throw new CorruptFileException();
        }
    }

    public InputStream getDecryptedStream() throws IOException, CorruptFileException,
            UnsupportedEncryptionException, CompoundFileException {
        final CompoundStreamInput i = tree.openStream("EncryptedPackage");
        // Skip the 8-byte package size that precedes the encrypted data
        if (i.skip(8) != 8)
            throw new CorruptFileException();
        // Decryption yields whole 16-byte blocks, so the plaintext size read by the constructor is
        // passed to LimitedInputStream along with the decrypting stream.
        return new LimitedInputStream(new CipherInputStream(i, createCipher(key)), size);
    }

    public long getSize() {
        return size;
    }

    public interface ProgressListener {

        public void onProgress(int percent);
    }
}
