/*
 * Copies the attributes of one verifier element into fields and allows no children. Seven
 * attributes are read unconditionally and the five extension attributes only when present, so a
 * missing required value throws during reading instead of leaving a field null or zero.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ModifyVerifier extends ElementNode {

	public String cryptProviderType;

	public String cryptAlgorithmClass;

	public String cryptAlgorithmType;

	/**
	 * Parsed from text as a long; a missing or non-numeric value throws NumberFormatException.
	 */
	public long cryptAlgorithmSid;

	public long spinCount;

	/**
	 * saltData and hashData are kept as the raw attribute text; nothing here decodes them.
	 */
	public String saltData;

	public String hashData;

	public String cryptProvider;

	/**
	 * The long extension fields stay 0 when their attributes are absent, so an absent value cannot
	 * be told apart from an explicit "0".
	 */
	public long algIdExt;

	public String algIdExtSource;

	public long cryptProviderTypeExt;

	public String cryptProviderTypeExtSource;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_cryptProviderType = attrs.getValue("cryptProviderType");
		// Required: a missing cryptProviderType reaches new String as null and throws
		// NullPointerException, and the same holds for the other unchecked string attributes
		// below.
		cryptProviderType = new String(value_cryptProviderType);
		String value_cryptAlgorithmClass = attrs
				.getValue("cryptAlgorithmClass");
		cryptAlgorithmClass = new String(value_cryptAlgorithmClass);
		String value_cryptAlgorithmType = attrs.getValue("cryptAlgorithmType");
		cryptAlgorithmType = new String(value_cryptAlgorithmType);
		String value_cryptAlgorithmSid = attrs.getValue("cryptAlgorithmSid");
		cryptAlgorithmSid = Long.parseLong(value_cryptAlgorithmSid);
		String value_spinCount = attrs.getValue("spinCount");
		spinCount = Long.parseLong(value_spinCount);
		String value_saltData = attrs.getValue("saltData");
		saltData = new String(value_saltData);
		String value_hashData = attrs.getValue("hashData");
		hashData = new String(value_hashData);
		String value_cryptProvider = attrs.getValue("cryptProvider");
		if (value_cryptProvider != null) {
			cryptProvider = new String(value_cryptProvider);
		}
		String value_algIdExt = attrs.getValue("algIdExt");
		if (value_algIdExt != null) {
			algIdExt = Long.parseLong(value_algIdExt);
		}
		String value_algIdExtSource = attrs.getValue("algIdExtSource");
		if (value_algIdExtSource != null) {
			algIdExtSource = new String(value_algIdExtSource);
		}
		String value_cryptProviderTypeExt = attrs
				.getValue("cryptProviderTypeExt");
		if (value_cryptProviderTypeExt != null) {
			cryptProviderTypeExt = Long.parseLong(value_cryptProviderTypeExt);
		}
		String value_cryptProviderTypeExtSource = attrs
				.getValue("cryptProviderTypeExtSource");
		if (value_cryptProviderTypeExtSource != null) {
			cryptProviderTypeExtSource = new String(
					value_cryptProviderTypeExtSource);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_ModifyVerifier' sholdn't have child element '"
						+ localName + "'!");
	}

}
