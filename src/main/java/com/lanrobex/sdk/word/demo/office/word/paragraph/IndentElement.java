package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Specifies the set of indents to place around the text within a paragraph:
 * left, right, hanging and firstLine.
 */
public class IndentElement extends Element2 {
	protected WeakReference<IndentListener> listener;

	public interface IndentListener {
		public void setLeft (IntValue left);
		public void setRight (IntValue right);
		public void setHanging (IntValue hanging);
		public void setFirstLine (IntValue firstLine);
	}

	public IndentElement(IndentListener listener) {
		super("ind");
		if(listener != null) {
			this.listener = new WeakReference<IndentListener>(listener);
		}
	}

	/**
	 * Parses the left, right, hanging and firstLine attributes and passes them to the listener.
	 * @param uri
	 * @param attributes
	 * @param handler
	 * @throws ParseException2
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		IndentListener ls = listener.get();

		// Attributes are read only while the listener is alive.
		if (ls != null) {
			//Retrieve the namespace prefix of the loaded document, used as prefix for the attribute names.
			String namespace = handler.findNamespaceByIndex(-1).getPrefix();
			//Generates a representation of an integer property.
			IntegerProperty val = new IntegerProperty();

			String leftStr = attributes.getValue(namespace + "left");
			if (leftStr != null) {
				val.setFromString (leftStr);
				IntValue iv = IntValue.fromValue(val.getValue().intValue());
				ls.setLeft (iv);
			}

			String rightStr = attributes.getValue(namespace + "right");
			if (rightStr != null) {
				val.setFromString (rightStr);
				IntValue iv = IntValue.fromValue(val.getValue().intValue());
				ls.setRight (iv);
			}

			//the hanging indentation is stored as a negative value
			String hangingStr = attributes.getValue(namespace + "hanging");
			if (hangingStr != null) {
				val.setFromString (hangingStr);
				// Negated on the way out. For example, hanging="360" is reported as -360.
				IntValue iv = IntValue.fromValue(-val.getValue().intValue());
				ls.setHanging (iv);
			}

			String firstLineStr = attributes.getValue(namespace + "firstLine");
			if (firstLineStr != null) {
				val.setFromString(firstLineStr);
				IntValue iv = IntValue.fromValue(val.getValue().intValue());
				ls.setFirstLine(iv);
			}
		}
	}
}
