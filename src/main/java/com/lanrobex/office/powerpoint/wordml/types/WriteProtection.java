/*
 * Reads the attributes of a write protection element; every attribute is optional and leaves its
 * field null when missing. Text attributes are copied as strings, and cryptAlgorithmSid and
 * cryptSpinCount are parsed as longs. algIdExt, cryptProviderTypeExt, hash and salt keep their
 * text as bytes. No child elements are accepted.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WriteProtection extends ElementNode {

	public String recommended;
	public String cryptProviderType;
	public String cryptAlgorithmClass;
	public String cryptAlgorithmType;
	public BigInteger cryptAlgorithmSid;
	public BigInteger cryptSpinCount;
	public String cryptProvider;
	/**
	 * The byte array fields hold the characters of the attribute text in the platform default
	 * charset. The text is not decoded, so an ASCII value of n characters gives n bytes.
	 */
	public byte[] algIdExt;
	public String algIdExtSource;
	public byte[] cryptProviderTypeExt;
	public String cryptProviderTypeExtSource;
	public byte[] hash;
	public byte[] salt;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "recommended");
		if (tmp != null) {
			this.recommended = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType");
		if (tmp != null) {
			this.cryptProviderType = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass");
		if (tmp != null) {
			this.cryptAlgorithmClass = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType");
		if (tmp != null) {
			this.cryptAlgorithmType = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid");
		if (tmp != null) {
			// cryptAlgorithmSid="4" gives BigInteger 4. Non-numeric text, or a value beyond the
			// long range, throws NumberFormatException and leaves the later attributes unread.
			this.cryptAlgorithmSid = BigInteger.valueOf(Long.parseLong(tmp));
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount");
		if (tmp != null) {
			// The spin count goes through the same long parsing, so it is limited to the long
			// range even though it is stored as a BigInteger.
			this.cryptSpinCount = BigInteger.valueOf(Long.parseLong(tmp));
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider");
		if (tmp != null) {
			this.cryptProvider = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt");
		if (tmp != null) {
			this.algIdExt = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource");
		if (tmp != null) {
			this.algIdExtSource = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt");
		if (tmp != null) {
			this.cryptProviderTypeExt = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource");
		if (tmp != null) {
			this.cryptProviderTypeExtSource = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash");
		if (tmp != null) {
			// hash and salt are read last, so they stay null if an earlier numeric attribute fails
			// to parse.
			this.hash = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt");
		if (tmp != null) {
			this.salt = new String(tmp).getBytes();
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_WriteProtection' sholdn't have child element '" + localpart + "'!");
	}
}
