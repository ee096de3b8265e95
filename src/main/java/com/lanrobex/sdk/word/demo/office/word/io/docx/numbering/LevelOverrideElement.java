/*
 * Parses a level override element and forwards the result to a Callback, which NumElement
 * implements. enterElement resets the state and reads the required ilvl attribute. The
 * startOverride child records a start value, and the nested lvl child hands its finished
 * LevelProperties back through applyLevel. exitElement then adds the start value under key 901,
 * wraps the properties in a LevelReferenceValue and passes them on with this element's ilvl.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.numbering;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.property.LevelReferenceValue;

import org.xml.sax.Attributes;

/** Provides handling for level override elements. */
public class LevelOverrideElement extends ChoiceElement implements
		LevelElement.Callback {
	public static interface Callback {
		/** Receives an overridden level. */
		public void applyLevel(LevelReferenceValue levels, int index)
				throws ParseException2;
	}

	public LevelOverrideElement(Callback callback, DocumentHandler handler) {
		super("lvlOverride");

		this.callback = callback;
		rules = new ChildRule[] {
				new ExternalPart("startOverride", new IntegerHandler(
						"startOverride", new StartOverrideListener(this))),
				new ExternalPart("lvl", new LevelElement(this, handler)) };
	}

	@Override
	public void applyLevel(LevelProperties level, int index) {
		// The level number reported by the inner lvl element is ignored, because the ilvl of the
		// override decides the slot.
		levelProperties = level;
	}

	@Override
	protected void exitElement(XmlContentHandler handler)
			throws ParseException2 {
		super.exitElement(handler);

		// Nothing is forwarded when no lvl child was parsed, so a startOverride without a lvl
		// child is dropped.
		if (callback == null || levelProperties == null || level == -1)
			return;

		if (startOverride != -1)
			levelProperties.setProperty(901, IntValue
					.fromValue(startOverride));

		LevelReferenceValue source = new LevelReferenceValue(levelProperties);
		callback.applyLevel(source, level);
	}

	@Override
	public void enterElement(String url, Attributes attrs,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(url, attrs, handler);

		// These are reset before ilvl is parsed, so values from the previous override never carry
		// over, even when this one throws.
		this.levelProperties = null;
		this.level = -1;
		this.startOverride = -1;
		String val = getAttribute(attrs, "ilvl", handler);

		if (val == null)
			throw new ParseException2();

		// Only the first character is read as a digit, and 0 to 8 are accepted. "9" or a letter
		// throws ParseException2.
		int level = val.charAt(0) - '0';
		if (level < 0 || level > 8)
			throw new ParseException2();

		this.level = level;
	}

	static class StartOverrideListener extends
			OwnerHandler<LevelOverrideElement> implements
			IntegerHandler.IntegerCallback {
		public StartOverrideListener(LevelOverrideElement parent) {
			super(parent);
		}

		@Override
		public void onValue(IntegerProperty property)
				throws ParseException2 {
			int val = property.getValue().intValue();

			// An out-of-range value leaves startOverride at -1, so key 901 is not set. For
			// example, -1 and 70000 are both ignored.
			if (val < 0 || val > 65535)
				return;

			owner.get().startOverride = val;
		}
	}

	protected Callback callback;
	protected LevelProperties levelProperties;
	protected int level;
	protected int startOverride;
}
