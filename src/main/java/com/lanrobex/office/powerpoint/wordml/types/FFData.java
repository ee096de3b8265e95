/*
 * Gathers the parts of a form field's data. Every one of the ten child kinds is appended to its
 * own list, including name and enabled, which might read as single settings. So repeats are all
 * kept, and each list keeps document order for its own kind only. createChild dispatches on the
 * tag name and throws for any other name; there are no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFData extends ElementNode {
	/* tag name: name */
	public List<FFName> names = new ArrayList<FFName>();
	/* tag name: enabled */
	public List<OnOff> enabled = new ArrayList<OnOff>();
	/* tag name: calcOnExit */
	public List<OnOff> calcOnExit = new ArrayList<OnOff>();
	/* tag name: entryMacro */
	public List<MacroName> entryMacros = new ArrayList<MacroName>();
	/* tag name: exitMacro */
	public List<MacroName> exitMacros = new ArrayList<MacroName>();
	/* tag name: helpText */
	public List<FFHelpText> helpTexts = new ArrayList<FFHelpText>();
	/* tag name: statusText */
	public List<FFStatusText> statusTexts = new ArrayList<FFStatusText>();
	/* tag name: checkBox */
	public List<FFCheckBox> checkBoxes = new ArrayList<FFCheckBox>();
	/* tag name: ddList */
	public List<FFDDList> ddLists = new ArrayList<FFDDList>();
	/* tag name: textInput */
	public List<FFTextInput> textInputs = new ArrayList<FFTextInput>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("name".equals(name)) {
			FFName r = new FFName();
			names.add(r);
			ret = r;
		} else if ("enabled".equals(name)) {
			// enabled and calcOnExit both produce OnOff nodes but go to different lists, so the
			// list that holds a node is the only record of which tag it came from.
			OnOff r = new OnOff();
			enabled.add(r);
			ret = r;
		} else if ("calcOnExit".equals(name)) {
			OnOff r = new OnOff();
			calcOnExit.add(r);
			ret = r;
		} else if ("entryMacro".equals(name)) {
			// entryMacro and exitMacro likewise share the MacroName type and are told apart only
			// by their list.
			MacroName r = new MacroName();
			entryMacros.add(r);
			ret = r;
		} else if ("exitMacro".equals(name)) {
			MacroName r = new MacroName();
			exitMacros.add(r);
			ret = r;
		} else if ("helpText".equals(name)) {
			FFHelpText r = new FFHelpText();
			helpTexts.add(r);
			ret = r;
		} else if ("statusText".equals(name)) {
			FFStatusText r = new FFStatusText();
			statusTexts.add(r);
			ret = r;
		} else if ("checkBox".equals(name)) {
			// checkBox, ddList and textInput become full nodes whose own createChild handles their
			// inner settings.
			FFCheckBox r = new FFCheckBox();
			checkBoxes.add(r);
			ret = r;
		} else if ("ddList".equals(name)) {
			FFDDList r = new FFDDList();
			ddLists.add(r);
			ret = r;
		} else if ("textInput".equals(name)) {
			FFTextInput r = new FFTextInput();
			textInputs.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_FFData' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}
