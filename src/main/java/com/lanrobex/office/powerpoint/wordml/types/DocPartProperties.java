/*
 * Gathers a document part's properties from its children: names, styles, categories, types,
 * behaviors, descriptions and guids. Every kind goes into its own list in document order, even
 * kinds that may occur once, so a reader takes the first entry or all of them as needed. style and
 * description both become StringValue nodes and are told apart only by the list that holds them.
 * There are no attributes, and unknown child names throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartProperties extends ElementNode {

	/**
	 * All lists start empty, so a kind that never appears reads as an empty list rather than null.
	 */
	public List<DocPartName> names = new ArrayList<DocPartName>();
	public List<StringValue> styles = new ArrayList<StringValue>();
	public List<DocPartCategory> categories = new ArrayList<DocPartCategory>();
	public List<DocPartTypes> types = new ArrayList<DocPartTypes>();
	public List<DocPartBehaviors> behaviors = new ArrayList<DocPartBehaviors>();
	public List<StringValue> descriptions = new ArrayList<StringValue>();
	public List<Guid> guids = new ArrayList<Guid>();
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("name".equals(name)){
			newChild = new DocPartName();
			names.add((DocPartName) newChild);
		}else if("style".equals(name)){
			newChild = new StringValue();
			styles.add((StringValue) newChild);
		}else if("category".equals(name)){
			newChild = new DocPartCategory();
			categories.add((DocPartCategory) newChild);
		}else if("types".equals(name)){
			newChild = new DocPartTypes();
			types.add((DocPartTypes) newChild);
		}else if("behaviors".equals(name)){
			newChild = new DocPartBehaviors();
			behaviors.add((DocPartBehaviors) newChild);
		}else if("description".equals(name)){
			newChild = new StringValue();
			descriptions.add((StringValue) newChild);
		}else if("guid".equals(name)){
			newChild = new Guid();
			guids.add((Guid) newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_DocPartPr' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
