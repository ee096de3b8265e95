/*
 * Parses the EncryptionInfo stream of a compound file and keeps the header, verifier and root
 * storage that DecryptedDocument needs. Values are read in stream order: version, flags, header,
 * then verifier. A value outside the accepted set throws before anything after it is read.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.crypto2.EncryptionHeader;
import com.lanrobex.office.crypto2.EncryptionVerifier;
import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import com.lanrobex.sdk.view.poi.d.CompoundFileException;
import com.lanrobex.sdk.view.poi.d.e.CompoundStorage;
import com.lanrobex.sdk.view.poi.d.e.CompoundStreamInput;
import com.lanrobex.sdk.view.poi.d.e.CompoundFileReader;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo
{
    /**
     * Clearing bit 0 lets both 0x24 and 0x25 pass; any other value, for example 0x20, raises
     * CorruptFileException.
     */
    protected static void checkVersion(int version) throws CorruptFileException {
        if ((version & ~0x1) != 0x24) {
            throw new CorruptFileException();
        }
    }

    private EncryptionHeader header;
    private EncryptionVerifier verifier;
    private CompoundStorage root;

    public EncryptionInfo(InputStream stream) throws IOException, CompoundFileException, UnsupportedEncryptionException,
            CorruptFileException
    {
        this(new CompoundFileReader(stream).getRoot());
    }

    public EncryptionInfo(CompoundStorage rootEntry) throws IOException, CompoundFileException, UnsupportedEncryptionException,
            CorruptFileException
    {
        this.root = rootEntry;
        CompoundStreamInput stream = rootEntry.openStream("EncryptionInfo");
        int major = LittleEndianUtil.readUShort(stream);
        int minor = LittleEndianUtil.readUShort(stream);
        // Only versions 3.2 and 4.2 are accepted; 2.2 or 4.3 raises
        // UnsupportedEncryptionException.
        if ((major < 0x3 || 0x4 < major) || minor != 0x2) {
            throw new UnsupportedEncryptionException();
        }
        int flags = LittleEndianUtil.readInt(stream);
        checkVersion(flags);
        header = new EncryptionHeader(stream);
        // The header repeats the flags and must pass the same check.
        checkVersion(header.getFlags());
        int keySize;
        // The algorithm id fixes the expected key size in bits, and the header's own key size must
        // then equal it; for example, 0x660F with a header size of 128 fails.
        switch (header.getAlgorithmId()) {
            case 0x660E:
                keySize = 128;
                break;
            case 0x660F:
                keySize = 192;
                break;
            case 0x6610:
                keySize = 256;
                break;
            default:
                throw new CorruptFileException();
        }
        if (header.getKeySize() != keySize) {
            throw new CorruptFileException();
        }
        if (header.getHashAlgorithmId() != 0x8004) {
            throw new CorruptFileException();
        }
        // The verifier is read last because it follows the header in the stream.
        verifier = new EncryptionVerifier(stream, 32);
    }

    EncryptionHeader getHeader() {
        return this.header;
    }

    CompoundStorage getRoot() {
        return this.root;
    }

    EncryptionVerifier getVerifier() {
        return this.verifier;
    }
}
