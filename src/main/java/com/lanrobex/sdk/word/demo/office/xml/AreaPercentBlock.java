package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

/**
 * A child rule that takes any one of several element names, each with its own processor (which may
 * be null to skip the element).
 */
public class AreaPercentBlock extends ChildRule {

	protected HashMap<String, ElementProcessor> choices;

	public AreaPercentBlock(int namespaceIndex, HashMap<String, ElementProcessor> choices) {
		super(namespaceIndex, null);
		this.choices = choices;
	}

	@Override
	public boolean matches(String localName, XmlContentHandler handler, ElementProcessor[] processor) {
		Namespace ns = handler.findNamespaceByIndex(this.namespaceIndex);
		for (String name : this.choices.keySet()) {
			if (ElementProcessor.matchesName(localName, name, handler, ns)) {
				processor[0] = this.choices.get(name);
				return true;
			}
		}
		return false;
	}
}
