package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.CharsetNotSupportedException;
import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import com.lanrobex.office.exceptions.WrongPasswordException;
import com.lanrobex.sdk.view.poi.d.CompoundFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 处理被用户加密的MS-OFFICE文件.
 */
public class CryptoFiles {

    /**
     * 判定是否是加密文件.
     *
     * @param file 需要判定的文件
     * @return 是则true，不是则false.
     * @throws java.io.IOException IO错误.
     */
    public static boolean isEncryptedFile(File file) throws IOException {
        FileInputStream input = new FileInputStream(file);
        // Only the first byte is checked against 0xD0, so other OLE2 files also match.
        int first = input.read();
        input.close();
        return first == 0xD0;
    }

    /**
     * 检查密码.
     *
     * @param file 文件名称
     * @param password 密码
     * @return 如果密码正确则true，否则false.
     * @throws CompoundFileException OLE2格式错误
     * @throws UnsupportedEncryptionException 不支持的加密格式
     * @throws CorruptFileException 文件损坏或格式无效
     * @throws java.io.IOException IO错误.
     */
    public static boolean checkPassword(String file, String password) throws CompoundFileException, UnsupportedEncryptionException,
            CorruptFileException, IOException {
        try {
        	// The input stream is never closed on this path.
        	FileInputStream input = new FileInputStream(file);
        	EncryptionInfo wrapper = new EncryptionInfo(input);
            new DecryptedDocument(wrapper, password, null);
            return true;
        } catch (WrongPasswordException ex) {
            // Only a wrong password maps to false; the other failures propagate.
            return false;
        }
    }

    /**
     * 解密文档.
     *
     * @param file 待解密的文档
     * @param password 密码
     * @throws CompoundFileException OLE2格式错误
     * @throws UnsupportedEncryptionException 不支持的加密模式
     * @throws CorruptFileException 文件损坏或格式无效
     * @throws java.io.IOException IO错误.
     * @throws CharsetNotSupportedException 字符编码不支持
     * @throws WrongPasswordException 密码错误
     */
    public static void decryptFile(File file, File outputFile, String password) throws CompoundFileException,
            UnsupportedEncryptionException, CorruptFileException, IOException, CharsetNotSupportedException,
            WrongPasswordException {
    	FileInputStream in = new FileInputStream(file);
        EncryptionInfo wrapper = new EncryptionInfo(in);
        // A null password decrypts nothing and leaves the output file untouched.
        if (password != null) {

            DecryptedDocument decryptedDocument = new DecryptedDocument(wrapper, password, null);
            InputStream inputStream = decryptedDocument.getDecryptedStream();
            // Opened with "rw" and truncated, so an existing longer file keeps no old tail
            // bytes.
            RandomAccessFile out = new RandomAccessFile(outputFile, "rw");
            out.setLength(0);
            int count = 0;
            byte bytes[] = new byte[1024];
            while ((count = inputStream.read(bytes)) > 0) {
            	out.write(bytes, 0, count);
            }

            if(inputStream!=null){
            	inputStream.close();
            }

            if(out!=null) {
            	out.close();
            }
        }
    }
}
