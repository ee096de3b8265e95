/*
 * Collects the custom tab stops inside a tabs element and delivers them to a weakly held listener
 * as one ArrayValueList. enterElement starts a fresh list. handleElement appends a TripleValue of
 * type, position and leader for each tab child that has both val and pos. exitElement hands the
 * list over, so each tabs element yields one setTabStops call, which is empty if no tab qualified.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.ArrayValueList;
import com.lanrobex.sdk.word.demo.office.word.property.TripleValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * See the MSDN documentation on the 'tabs' element
 */
public class TabStopsParser extends Element2 {
	public interface TabStopsListener {
		void setTabStops(ArrayValueList val);
	}

	public TabStopsParser(TabStopsListener listener) {
		super("tabs");
		assert listener != null;
		this.listener = new WeakReference<TabStopsListener>(listener);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String nsName,
			Attributes atts) throws SAXException {
		String tabName = localName(nsName, handler);

		if (tabName.compareTo("tab") == 0) {
			String valStr = getAttribute(atts, "val", handler);
			String posStr = getAttribute(atts, "pos", handler);
			if (valStr != null && posStr != null) {
				String leaderStr = getAttribute(atts, "leader", handler);
				// Leader stays 0 when the attribute is absent or names none of the six known
				// styles; "none" maps to 1, not 0.
				int leader = 0;
				if (leaderStr != null) {
					if (leaderStr.compareTo("none") == 0) {
						leader = 1;
					}
					if (leaderStr.compareTo("dot") == 0) {
						leader = 2;
					}
					if (leaderStr.compareTo("hyphen") == 0) {
						leader = 3;
					}
					if (leaderStr.compareTo("underscore") == 0) {
						leader = 4;
					}
					if (leaderStr.compareTo("heavy") == 0) {
						leader = 5;
					}
					if (leaderStr.compareTo("middleDot") == 0) {
						leader = 6;
					}
				}
				// Integer.decode reads the position and throws NumberFormatException on text that
				// is not an integer; a leading minus sign is accepted.
				int position = Integer.decode(posStr);
				// Type also defaults to 0, which is the same code as "clear".
				int type = 0;
				if (valStr.compareTo("clear") == 0) {
					type = 0;
				}
				if (valStr.compareTo("left") == 0) {
					type = 1;
				}
				if (valStr.compareTo("center") == 0) {
					type = 2;
				}
				if (valStr.compareTo("right") == 0) {
					type = 3;
				}
				if (valStr.compareTo("decimal") == 0) {
					type = 4;
				}
				if (valStr.compareTo("bar") == 0) {
					type = 5;
				}
				if (valStr.compareTo("num") == 0) {
					type = 6;
				}

				// Example: val="right", pos="9350", leader="dot" gives TripleValue(3, 9350, 2).
				TripleValue tripleValue = new TripleValue(type, position,
						leader);
				tabStops.add(tripleValue);

				/*
				 * tab ()
				 * 指定了一个单独的自定义制表符停靠到另一个伴随制表符停靠的设置。每一个设置都具有相对于段落的左边缘的位置、制表符引导字符类型，以及相关的制表符类型。
				 * val (Tab Settings)
				 * 指定了相应的自定义制表符的类型。
				 * pos (Tab Stop Position)
				 * 指定此自定义制表符出现的位置，如上载在任一方向上自安置此文档所在的段落的左边。
				 * 
				 * leader
				 * 指定相应的制表符引导字符的字符类型，如果存在。当驱动光标以该自定义制表符停靠时将显示该字符，后跟普通文本。引导被用于通过点状引导将左侧文字分成一个目录视
				 * 图，例如。
				 */
				handler.startSubHandler();
			}
		}
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		// The list is replaced on every tabs element so stops from an earlier element are not
		// carried over.
		tabStops = new ArrayList<TripleValue>();
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		super.exitElement(handler);
		listener.get().setTabStops(new ArrayValueList(tabStops));
	}

	protected WeakReference<TabStopsListener> listener;
	protected ArrayList<TripleValue> tabStops;
}
