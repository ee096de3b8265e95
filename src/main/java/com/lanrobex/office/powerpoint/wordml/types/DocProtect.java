/*
 * Captures document-protection settings as plain fields, filled by readAttributes from attributes
 * in the WordprocessingML main namespace. Every attribute is optional: each is looked up, and its
 * field is set only when the attribute is present, so absent ones stay null. Text attributes are
 * copied as strings, the two numeric ones become BigInteger, and hash, salt and the two extension
 * values are kept as bytes of their text. The element takes no children, so createChild always
 * throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocProtect extends ElementNode {
	/* attribute: edit */
	public String edit;
	/* attribute: formatting */
	public String formatting;
	/* attribute: enforcement */
	public String enforcement;
	/* attribute: cryptProviderType */
	public String cryptProviderType;
	/* attribute: cryptAlgorithmClass */
	public String cryptAlgorithmClass;
	/* attribute: cryptAlgorithmType */
	public String cryptAlgorithmType;
	/* attribute: cryptAlgorithmSid */
	public BigInteger cryptAlgorithmSid;
	/* attribute: cryptSpinCount */
	public BigInteger cryptSpinCount;
	/* attribute: cryptProvider */
	public String cryptProvider;
	/* attribute: algIdExt */
	public byte[] algIdExt;
	/* attribute: algIdExtSource */
	public String algIdExtSource;
	/* attribute: cryptProviderTypeExt */
	public byte[] cryptProviderTypeExt;
	/* attribute: cryptProviderTypeExtSource */
	public String cryptProviderTypeExtSource;
	/* attribute: hash */
	public byte[] hash;
	/* attribute: salt */
	public byte[] salt;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// One temporary is reused for every lookup. Each lookup is by namespace URI plus local
		// name, so an attribute of the same local name in no namespace or another namespace is not
		// found.
		String strValTmp;
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"edit");
		if (strValTmp != null) {
			edit = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"formatting");
		if (strValTmp != null) {
			formatting = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"enforcement");
		if (strValTmp != null) {
			enforcement = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptProviderType");
		if (strValTmp != null) {
			cryptProviderType = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptAlgorithmClass");
		if (strValTmp != null) {
			cryptAlgorithmClass = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptAlgorithmType");
		if (strValTmp != null) {
			cryptAlgorithmType = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptAlgorithmSid");
		// The text is parsed as a long first, so it must be a decimal integer within the long
		// range. For example, "100000" becomes BigInteger 100000, while "abc" or a value above
		// 9223372036854775807 throws NumberFormatException and stops the remaining attributes from
		// being read.
		if (strValTmp != null) {
			cryptAlgorithmSid = BigInteger.valueOf(Long
					.parseLong(strValTmp));
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptSpinCount");
		// Same long-bounded parse as cryptAlgorithmSid.
		if (strValTmp != null) {
			cryptSpinCount = BigInteger.valueOf(Long
					.parseLong(strValTmp));
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptProvider");
		if (strValTmp != null) {
			cryptProvider = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"algIdExt");
		// The attribute text is turned into bytes with the platform default charset, and no other
		// conversion is done here. With an ASCII-compatible default, the text "AB" gives the array
		// {65, 66}.
		if (strValTmp != null) {
			algIdExt = (new String(strValTmp)).getBytes();
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"algIdExtSource");
		if (strValTmp != null) {
			algIdExtSource = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptProviderTypeExt");
		if (strValTmp != null) {
			// cryptProviderTypeExt uses the same text-to-bytes conversion as algIdExt.
			cryptProviderTypeExt = (new String(strValTmp)).getBytes();
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"cryptProviderTypeExtSource");
		if (strValTmp != null) {
			cryptProviderTypeExtSource = new String(strValTmp);
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"hash");
		if (strValTmp != null) {
			// hash uses the same text-to-bytes conversion as algIdExt.
			hash = (new String(strValTmp)).getBytes();
		}
		strValTmp = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"salt");
		if (strValTmp != null) {
			// salt uses the same text-to-bytes conversion as algIdExt.
			salt = (new String(strValTmp)).getBytes();
		}
	}

	@Override
	public ElementNode createChild(String name) {

		// Any child is rejected, whatever its name, with a RuntimeException naming it.
		throw new RuntimeException(
				"Element 'CT_DocProtect' sholdn't have child element '" + name
						+ "'!");
	}

}
