/*
 * Turns one shape's text records into plain text plus two position-keyed property lists: character
 * registries in charProps and paragraph registries in paraProps, with the visible text appended to
 * textStyleSet. writeText is the entry point. It picks the text from the slide list entry chosen
 * by layoutIndex, from the container itself, or from a footer, slide-number or date replacement,
 * and finds the master style record for the numeric text type. It then cuts the text along the
 * bullet and character runs of a DualListAtom, or falls back to key-value pairs or plain
 * carriage-return splitting. buildParagraphProps and buildCharProps resolve each property from the
 * run's own value first and then from a chain of master records chosen by text type. The caller
 * must supply charProps, paraProps, textStyleSet and the style records through the setters before
 * writeText, and every insert passes the index of the last character the entry covers.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.blocklist.PositionalList;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffFlagsAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.interactive.ActionAtom;
import com.lanrobex.office.powerpoint.interactive.ActionFlags;
import com.lanrobex.office.powerpoint.interactive.NameBlockAtom;
import com.lanrobex.office.powerpoint.interactive.BulletNumbering;
import com.lanrobex.office.powerpoint.interactive.BulletStyle;
import com.lanrobex.office.powerpoint.interactive.CharacterProperties;
import com.lanrobex.office.powerpoint.interactive.DualListAtom;
import com.lanrobex.office.powerpoint.interactive.EntryTriple;
import com.lanrobex.office.powerpoint.interactive.IntValueAtom;
import com.lanrobex.office.powerpoint.interactive.IntRecordPair;
import com.lanrobex.office.powerpoint.interactive.IntValueRecord;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;
import com.lanrobex.office.powerpoint.interactive.InteractionSettingsAtom;
import com.lanrobex.office.powerpoint.interactive.KeyValueList;
import com.lanrobex.office.powerpoint.interactive.KeyValuePair;
import com.lanrobex.office.powerpoint.interactive.LineMetric;
import com.lanrobex.office.powerpoint.interactive.MarginInfo;
import com.lanrobex.office.powerpoint.interactive.MarginSet;
import com.lanrobex.office.powerpoint.interactive.PlaceholderEntry;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.interactive.ShapeProperties;
import com.lanrobex.office.powerpoint.interactive.ShortPair;
import com.lanrobex.office.powerpoint.interactive.StringAtom;
import com.lanrobex.office.powerpoint.interactive.TextBytesAtom;
import com.lanrobex.office.powerpoint.interactive.TripleListAtom;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.AutoNumberScheme;
import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.io2.EditableText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds per-shape state that each writeText call overwrites: shapeId, and firstLevel and
 * secondLevel whenever matching records exist. One instance therefore handles one shape at a time,
 * and the sinks keep growing across calls unless the caller swaps them through the setters.
 */
public class TextLayoutWriter
{

	/**
	 * Overwritten from the container at the start of every writeText call; within this class only
	 * the getter reads it back.
	 */
	private int shapeId;

	/**
	 * Receives the plain text of the shape through appendText, with soft breaks stored as single
	 * spaces. It must be set before writeText, which dereferences it on every path that finds
	 * text.
	 */
	private EditableText textStyleSet;

	/**
	 * Character property sink. Every insert passes the index of the last character the entry
	 * covers, computed as start + length - 1, so a 3-character run starting at offset 4 is
	 * inserted at 6.
	 */
	private PositionalList<TextRegistry> charProps;
	/**
	 * Paragraph property sink, filled the same way as charProps: a paragraph of 5 characters
	 * starting at 0 is inserted at 4.
	 */
	private PositionalList<FillRegistry> paraProps;
	/**
	 * Source of the text when the container has a settings atom; the entries returned for
	 * layoutIndex are indexed by the settings value.
	 */
	private SlideListContainer slidePersists;
	/**
	 * Read by resolveColor and toRgbColor when a stored color points into the scheme, and handed
	 * to both builders that writeText creates.
	 */
	private ColorSchemeAtom colorScheme;
	/**
	 * Searched by placeholder type in findTemplate and resolveLevels. When null, no template is
	 * found except the type 4 and type 2 fallbacks, and firstLevel and secondLevel keep whatever
	 * they held.
	 */
	private PlaceholderRecord[] masterTextStyles;
	/**
	 * Record of placeholder type 0 found by resolveLevels; the master fallback chains of text
	 * types 0 and 6 read its entry at the exact indent level only.
	 */
	private PlaceholderRecord firstLevel;
	/**
	 * Record of placeholder type 1 found by resolveLevels; the chains of text types 1, 5, 7 and 8
	 * read its entry at the indent level and its level-0 entry as a base.
	 */
	private PlaceholderRecord secondLevel;
	/**
	 * Fallback template for text type 4 in findTemplate, and the record read by the type-4 chains
	 * at the indent level and at level 0.
	 */
	private PlaceholderRecord defaultStyle;
	/**
	 * Always the template for text type 2, replacing any match from masterTextStyles, and the
	 * record read by the type-2 chains.
	 */
	private PlaceholderRecord notesMasterStyle;

	/**
	 * Supplies the date flags and format, the user date text from atom one and the footer text
	 * from atom two when writeText replaces the shape's text.
	 */
	private DiffRecordContainer headersFooters;

	/**
	 * Bullet style table; hasAutoNumbers scans it for a numbered style and findBulletStyle indexes
	 * it with a run's bullet style index.
	 */
	private TripleListAtom bulletStyles;

	/**
	 * Selects which text entry list of slidePersists writeText reads when the container has a
	 * settings atom.
	 */
	private int layoutIndex;
	/**
	 * Written verbatim as the slide number text, so 12 becomes "12"; it is 0 when the no-argument
	 * constructor is used.
	 */
	private int startNumber;

	/**
	 * Looked up with font indexes for the run fonts and the bullet font, and passed to both
	 * builders; an index missing from the map puts a PropertyValue wrapping null into the
	 * registry.
	 */
	private Map<Integer, ShapeProperties3> colorMap;

	/**
	 * Scans masterTextStyles for a type-0 and a type-1 record and stops as soon as both have been
	 * seen. A later type-0 record before any type-1 replaces the earlier one, so for placeholder
	 * types [0, 0, 1] firstLevel becomes element 1. When nothing matches, the fields keep what an
	 * earlier call stored, since nothing here clears them.
	 */
	private void resolveLevels() {
		// Without master styles firstLevel and secondLevel keep their current values, possibly
		// null, and every chain that reads them then skips that step.
		if (masterTextStyles == null) return;
		boolean firstFound = false;
		boolean secondFound = false;
		for (int i = 0; i != masterTextStyles.length; ++i) {
			if (masterTextStyles[i].getPlaceholderType() == 0) {
				firstLevel = masterTextStyles[i];
				firstFound = true;
			}
			else
			if (1 == masterTextStyles[i].getPlaceholderType()) {
				secondLevel = masterTextStyles[i];
				secondFound = true;
			}
			if (firstFound && secondFound) break;
		}
	}

	/**
	 * Leaves layoutIndex and startNumber at 0 and colorMap null; the sinks and all style records
	 * have to come through the setters.
	 */
	public TextLayoutWriter() {
	}

	/**
	 * colorMap is kept by reference; writeText passes the same map to every builder it creates and
	 * the build methods look fonts up in it.
	 */
	public TextLayoutWriter(int layoutIndex, int startNumber, Map<Integer, ShapeProperties3> colorMap) {
		this();
		this.layoutIndex = layoutIndex;
		this.startNumber = startNumber;
		this.colorMap = colorMap;
	}

	/**
	 * isSubTitle is passed on as the isMaster flag of buildParagraphProps and buildCharProps,
	 * which switches on the master fallback chains. The call writes nothing when the chosen text
	 * is missing, blank after trimming, or the settings value falls outside the entry list, so an
	 * early return leaves the sinks untouched.
	 */
	public void writeText(InteractionContainer interactionContainer, boolean isSubTitle) {
		// Recorded before any check, so even a call that returns early leaves shapeId updated for
		// this container.
		shapeId = interactionContainer.getShapeId();

		// Rerun on every call so the level records follow the current masterTextStyles, which a
		// setter may have replaced since the last shape.
		resolveLevels();

		InteractionSettingsAtom interactionSettingsAtom = interactionContainer.getSettings();
		// A settings atom means the text lives in slidePersists rather than in the container; its
		// value is the index of the entry to read.
		if (interactionSettingsAtom != null) {
			int interactionSettingsValue = interactionSettingsAtom.getValue();
			// Without slidePersists this branch writes nothing at all, even when the container has
			// its own text atoms.
			if (slidePersists != null) {
				SlideListContainer.TextEntry[] entries = slidePersists.getTextEntries(this.layoutIndex);

				// Guards the array index: a settings value of -1, or one equal to entries.length,
				// ends the call before anything is written.
				if (interactionSettingsValue < 0 || interactionSettingsValue >= entries.length)
					return;

				SlideListContainer.TextEntry entry = entries[interactionSettingsValue];

				IntValueRecord textRunTypeRecord = entry.getPlaceholderType();
				StringAtom styleTextAtom = entry.getTextAtom();
				TextBytesAtom styleTextBytesAtom = entry.getTextBytesAtom();

				// The entry must carry a text atom or a byte atom; with neither there is nothing
				// to style and the call ends.
				if (styleTextAtom == null && styleTextBytesAtom == null)
					return;

				// The text atom wins over the byte atom when both exist; the entry's placeholder
				// record supplies the text type that drives conversion and every style lookup
				// below.
				String text = null;
				final int textType = textRunTypeRecord.getValue();
				if (styleTextAtom != null) {
					text = EnumConverter.convertText(styleTextAtom.getText(), textType);
				} else if (styleTextBytesAtom != null) {
					text = EnumConverter.convertText(styleTextBytesAtom.getText(), textType);
				}

				// Whitespace-only text counts as empty and produces neither text nor properties.
				if (text == null || text.trim().length() <= 0) return;

				// For types other than 2 and 4, template is null when no master record has this
				// placeholder type; the later steps that read template.getEntries() need a match.
				PlaceholderRecord template = findTemplate(textType);
				// The text goes to textStyleSet before any property is built, so every position in
				// the property lists refers to this string, with each soft break counted as one
				// space.
				this.appendText(text);
				final DualListAtom dualListAtom = entry.getDualListAtom();
				if (dualListAtom != null) {
					// parseLists receives the text length before the lists are read;
					// writeRunsWithStyles then fills charProps and writeRuns fills paraProps, with
					// no margin set passed on this path.
					dualListAtom.parseLists(text.length());
					this.writeRunsWithStyles(isSubTitle, textType, text, dualListAtom, null, template);
					this.writeRuns(isSubTitle, textType, text, dualListAtom, null, template);
				} else {
					// builder yields the FillRegistry entries for paraProps and styleBuilder the
					// TextRegistry entries for charProps, as writePairs and writeParagraph use
					// them; both see the same font map and color scheme.
					final TextPropertyBuilder builder = new TextPropertyBuilder(colorMap, colorScheme);
					final ShapeStyleBuilder2 styleBuilder = new ShapeStyleBuilder2(colorMap, colorScheme);
					final KeyValueList kvList = interactionContainer.getKeyValueList();
					// Key-value pairs give explicit paragraph starts and indent levels; without
					// them the text is split on carriage returns and styled from level 0 of the
					// template.
					if (kvList != null) {
						final KeyValuePair[] pairs = kvList.getPairs();
						PlaceholderEntry[] defs = template.getEntries();
						if (textType >= 5) {
							writePairs(pairs, defs, textType, builder, styleBuilder);
						} else {
							writePairs(pairs, defs, textType, builder, styleBuilder);
						}
					} else {
						writePlainText(text, textType, template, builder, styleBuilder);
					}
				}
			}
		} else {
			// Without a settings atom the container carries its own text type record, text atoms
			// and run lists, and may have its text replaced by a footer, slide number or date.
			final IntValueRecord textRunTypeRecord = interactionContainer.getTextTypeRecord();
			final StringAtom styleTextAtom = interactionContainer.getTextAtom();
			final TextBytesAtom styleTextBytesAtom = interactionContainer.getTextBytesAtom();

			// As above, a container with neither text atom has nothing to style and the call ends.
			if (styleTextAtom == null && styleTextBytesAtom == null)
				return;

			String text = null;
			final int textType = textRunTypeRecord.getValue();
			if (styleTextAtom != null) {
				text = EnumConverter.convertText(styleTextAtom.getText(), textType);
			} else if (styleTextBytesAtom != null) {
				text = EnumConverter.convertText(styleTextBytesAtom.getText(), textType);
			}

			if (text == null || text.trim().length() <= 0)
				return;

			PlaceholderRecord template = findTemplate(textType);

			// The date flags default to off and dateFormat to -1 when headersFooters or its slide
			// info is absent, which leaves dateText empty below.
			boolean hasTodayDate = false;
			boolean hasUserDate = false;
			short dateFormat = -1;
			if (headersFooters != null) {
				DiffFlagsAtom flagsAtom = headersFooters.getSlideInfo();
				if (flagsAtom != null) {
					flagsAtom.hasDateTime();
					hasTodayDate = flagsAtom.hasTodayDate();
					hasUserDate = flagsAtom.hasUserDate();
					dateFormat = flagsAtom.getDateFormat();
					flagsAtom.hasSlideNumber();
					flagsAtom.hasFooter();
				}
			}
			// These four records decide what is written: with neither an action atom nor a target
			// the shape shows its footer, slide number or own text; with either one present it
			// shows a date.
			final ActionAtom actionAtom = interactionContainer.getActionAtom();
			final NameBlockAtom actionTarget = interactionContainer.getButtonInfo();
			final ActionFlags actionFlags = interactionContainer.getActionFlags();
			final IntValueAtom hyperlinkString = interactionContainer.getHyperlinkAtom();
			// slideNumberText starts empty so the later length test fails unless the hyperlink
			// branch filled it.
			String slideNumberText = "";
			String footerText;
			String dateText;
			// date fields, footer and slide number replace the text of the shape
			if (actionAtom == null && actionTarget == null) {
				// Action flags select the footer text; an empty footer appends nothing, although
				// the shape's own text has already passed the blank check.
				if (actionFlags != null) {
					// Footer text comes from atom two; without headersFooters or that atom the
					// footer is empty.
					if (headersFooters != null && headersFooters.getAtomTwo() != null) {
						footerText = headersFooters.getAtomTwo().getText();
					} else {
						footerText = "";
					}
					if (footerText.length() > 0) {
						appendText(footerText);
					}
					dateText = "";
				} else if (hyperlinkString != null) {
					// The slide number is the constructor's startNumber, e.g. 7 becomes "7";
					// String.valueOf of an int is never empty, so this text is always appended.
					slideNumberText = String.valueOf(startNumber);
					if (slideNumberText.length() > 0) {
						appendText(slideNumberText);
					}
					footerText = "";
					dateText = "";
				} else {
					// Only this branch appends the shape's own text; the footer and slide-number
					// branches append their replacement instead.
					appendText(text);
					footerText = "";
					dateText = "";
				}
			} else {
				// Today's date is formatted from dateFormat; a user date is taken from atom one
				// only when that atom exists, otherwise dateText is empty and nothing is appended.
				if (hasTodayDate) {
					dateText = EnumConverter.formatDate(dateFormat);
				} else if (hasUserDate && headersFooters != null && headersFooters.getAtomOne() != null) {
					dateText = headersFooters.getAtomOne().getText();
				} else {
					dateText = "";
				}
				if (dateText.length() > 0) {
					appendText(dateText);
				}
				footerText = "";
			}
			// margins is only read by buildParagraphProps when it is present and isSubTitle is
			// false; otherwise the master chains supply margin and indent.
			final DualListAtom dualListAtom = interactionContainer.getDualListAtom();
			final MarginSet margins = interactionContainer.getMargins();
			if (dualListAtom != null) {
				// The lists are parsed against the original text length even when a shorter or
				// longer replacement is written below.
				dualListAtom.parseLists(text.length());
				// A date is written only when an action atom or target exists and dateText is
				// non-empty; every other case falls to the footer, slide-number or own-text
				// writes.
				if (actionAtom == null && actionTarget == null || dateText.length() <= 0) {
					if (actionFlags != null && footerText.length() > 0) {
						// The first character run and first bullet run are resized to the
						// replacement's length so one run covers it, e.g. a footer of 6 characters
						// gets first runs of length 6 whatever the source text measured.
						dualListAtom.getSecondList()[0].setLength(footerText.length());
						dualListAtom.getFirstList()[0].setLength(footerText.length());
						writeRunsWithStyles(isSubTitle, textType, footerText, dualListAtom, margins, template);
						writeRuns(isSubTitle, textType, footerText, dualListAtom, margins, template);
					} else if (hyperlinkString != null && slideNumberText.length() > 0) {
						dualListAtom.getSecondList()[0].setLength(slideNumberText.length());
						dualListAtom.getFirstList()[0].setLength(slideNumberText.length());
						writeRunsWithStyles(isSubTitle, textType, slideNumberText, dualListAtom, margins, template);
						writeRuns(isSubTitle, textType, slideNumberText, dualListAtom, margins, template);
					} else {
						// Type 2 skips writeRunsWithStyles because writeRuns writes the character
						// properties itself for that type; calling both would insert them twice.
						if (2 != textType)
							writeRunsWithStyles(isSubTitle, textType, text, dualListAtom, margins, template);
						writeRuns(isSubTitle, textType, text, dualListAtom, margins, template);
					}
				} else {
					// The same resizing for the date text, e.g. a 10-character date gets first
					// runs of length 10 before both passes run.
					dualListAtom.getSecondList()[0].setLength(dateText.length());
					dualListAtom.getFirstList()[0].setLength(dateText.length());
					writeRunsWithStyles(isSubTitle, textType, dateText, dualListAtom, margins, template);
					writeRuns(isSubTitle, textType, dateText, dualListAtom, margins, template);
				}
			} else {
				final TextPropertyBuilder builder = new TextPropertyBuilder(colorMap, colorScheme);
				final ShapeStyleBuilder2 styleBuilder = new ShapeStyleBuilder2(colorMap, colorScheme);
				// props is read before the key-value check, so template must be non-null on this
				// path even when the plain-text branch is taken.
				final PlaceholderEntry[] props = template.getEntries();
				final KeyValueList kvList = interactionContainer.getKeyValueList();
				if (kvList != null) {
					final KeyValuePair[] pairs = kvList.getPairs();
					if (textType >= 5) {
						writePairs(pairs, props, textType, builder, styleBuilder);
					} else {
						writePairs(pairs, props, textType, builder, styleBuilder);
					}
				} else {
					writePlainText(text, textType, template, builder, styleBuilder);
				}
			}
		}
	}

	/**
	 * Returns the first masterTextStyles record whose placeholder type equals textType. Type 4
	 * falls back to defaultStyle only when no record matched, while type 2 always takes
	 * notesMasterStyle and discards any match. Any other type with no match returns null.
	 */
	private PlaceholderRecord findTemplate(int textType) {
		PlaceholderRecord template = null;
		if (masterTextStyles != null) {
			for (int i = 0; i != masterTextStyles.length; ++i) {
				if (masterTextStyles[i].getPlaceholderType() == textType) {
					template = masterTextStyles[i];
					break;
				}
			}
		}
		if (4 == textType && template == null) {
			template = defaultStyle;
		}
		if (2 == textType) {
			template = notesMasterStyle;
		}
		return template;
	}

	/**
	 * Each pair's key is used minus one as the insert position and its value as the indent level,
	 * which also indexes defs; pairs whose level is past the end of defs are skipped. Character
	 * properties are built first because the paragraph builder takes them as input. A pair with
	 * key 5 and value 1 inserts both entries at index 4, styled from defs[1].
	 */
	private void writePairs(KeyValuePair[] pairs, PlaceholderEntry[] defs, int textType,
			TextPropertyBuilder builder, ShapeStyleBuilder2 styleBuilder) {
		for (int i = 0; i != pairs.length; i++) {
			KeyValuePair pair = pairs[i];
			if (pair.getValue() < defs.length) {
				PlaceholderEntry def = defs[pair.getValue()];
				int start = pair.getKey();
				int indentLevel = pair.getValue();
				TextRegistry cp = styleBuilder.buildShapeProperties(indentLevel, textType, def.getRunStyle(),
						firstLevel, secondLevel, defaultStyle);
				charProps.insert(cp, start - 1);
				FillRegistry pp = builder.resolveProperties(indentLevel, textType, def.getParagraphStyle(), cp,
						firstLevel, secondLevel, defaultStyle);
				paraProps.insert(pp, start - 1);
			}
		}
	}

	/**
	 * Styles text that has no run lists. Unrecognised types get empty registries covering the
	 * whole text; otherwise each carriage-return paragraph is styled from level 0 of template,
	 * which must then be non-null.
	 */
	private void writePlainText(String text, int textType, PlaceholderRecord template,
			TextPropertyBuilder builder, ShapeStyleBuilder2 styleBuilder) {
		int len = text.length();
		// Types outside 0, 1, 2, 4, 5, 6, 7 and 8 end here with one empty character entry and one
		// empty paragraph entry at len - 1, e.g. 11 characters insert both at 10.
		if (6 != textType && textType != 0 && 5 != textType && 7 != textType && 8 != textType && 1 != textType
				&& 4 != textType && 2 != textType) {
			charProps.insert(new TextRegistry(), len - 1);
			paraProps.insert(new FillRegistry(), len - 1);
			return;
		}
		// Only the level-0 entry of the template is used in this method, so every paragraph gets
		// first-level styling.
		PlaceholderEntry pce = template.getEntries()[0];
		// Single-paragraph text needs one character entry and one paragraph entry spanning all of
		// it, both inserted at len - 1.
		if (!text.contains("\r")) {
			TextRegistry cp = styleBuilder.buildShapeProperties(0, textType, pce.getRunStyle(), firstLevel,
					secondLevel, defaultStyle);
			charProps.insert(cp, len - 1);
			FillRegistry pp = builder.resolveProperties(0, textType, pce.getParagraphStyle(), cp, firstLevel,
					secondLevel, defaultStyle);
			paraProps.insert(pp, len - 1);
		} else if (text.endsWith("\r")) {
			// String.split drops trailing empty strings, so the sentinel "ppt" is appended first
			// and its piece skipped by the loop; this keeps empty paragraphs. "A\r\r" becomes
			// "A\r\rppt", splits to [A, "", ppt], and yields "A\r" at 0 and "\r" at 2.
			String[] temp = new StringBuilder(text).append("ppt").toString().split("\r");
			int ord = 0;
			for (int i = 0, length = temp.length; i != length - 1; ++i) {
				String subText = new StringBuilder(temp[i]).append("\r").toString();
				writeParagraph(subText, ord, textType, pce, builder, styleBuilder);
				// ord advances by the paragraph length including its carriage return, so each
				// paragraph's properties end at its own last character.
				ord += subText.length();
			}
		} else {
			// Without a trailing return the last piece gets no return appended: "A\rB" yields
			// "A\r" written at 0 and "B" at 2.
			String[] temp = text.split("\r");
			int ord = 0;
			for (int i = 0, length = temp.length; i != length; ++i) {
				String subText;
				if (i == length - 1) {
					subText = temp[i];
				} else {
					subText = new StringBuilder(temp[i]).append("\r").toString();
				}
				writeParagraph(subText, ord, textType, pce, builder, styleBuilder);
				ord += subText.length();
			}
		}
	}

	/**
	 * Inserts one character entry and one paragraph entry for a paragraph starting at ord, both
	 * ending at its last character. The character entry always comes from the level-0 run style; a
	 * paragraph that is only a carriage return gets a fixed paragraph value instead of a resolved
	 * style.
	 */
	private void writeParagraph(String subText, int ord, int textType, PlaceholderEntry pce,
			TextPropertyBuilder builder, ShapeStyleBuilder2 styleBuilder) {
		final int runLen = subText.length();
		TextRegistry cp = styleBuilder.buildShapeProperties(0, textType, pce.getRunStyle(), firstLevel,
				secondLevel, defaultStyle);
		charProps.insert(cp, ord + runLen - 1);
		// Only an exact lone "\r" takes this branch; a paragraph holding text plus its return is
		// resolved normally.
		if ("\r".equals(subText)) {
			// empty paragraph: no bullet
			FillRegistry pp = new FillRegistry();
			pp.setProperty(218, AbstractPropertyValue.SingletonValue.getInstance());
			paraProps.insert(pp, ord + runLen - 1);
		} else {
			FillRegistry pp = builder.resolveProperties(0, textType, pce.getParagraphStyle(), cp, firstLevel,
					secondLevel, defaultStyle);
			paraProps.insert(pp, ord + runLen - 1);
		}
	}

	/**
	 * True as soon as any bullet style's first element has type 1; false when bulletStyles is null
	 * or has no such entry. It decides which writeRuns path runs and whether buildParagraphProps
	 * may choose an auto-numbered bullet.
	 */
	private boolean hasAutoNumbers() {
		boolean number = false;
		if (bulletStyles != null) {
			EntryTriple[] triples = bulletStyles.getEntries();
			for (int i = 0; i != triples.length; i++) {
				if (1 == triples[i].getFirst().getType()) {
					return true;
				}
			}
		}
		return number;
	}

	/**
	 * Returns the first element of the indexed triple, or null for a missing table, a null entry
	 * array or an index outside 0 to length - 1, e.g. index 3 in a table of 3 gives null.
	 */
	private BulletStyle findBulletStyle(short styleIndex) {
		if (bulletStyles == null) return null;
		EntryTriple[] entries = bulletStyles.getEntries();
		if (entries == null || styleIndex < 0 || styleIndex >= entries.length) return null;
		return entries[styleIndex].getFirst();
	}

	/**
	 * Splits text into paragraphs that keep their carriage return, except a final piece with no
	 * trailing return; joined back they equal text. "ab\rcd" gives [ab\r, cd], "ab\r" gives
	 * [ab\r], and "" gives one empty segment.
	 */
	private List<String> splitParagraphs(String text) {
		List<String> segments = new ArrayList<String>();
		if (!text.endsWith("\r")) {
			String[] temp = text.split("\r");
			for (int i = 0, length = temp.length; i != length; ++i) {
				segments.add(i == length - 1 ? temp[i] : new StringBuilder(temp[i]).append("\r").toString());
			}
		} else {
			// The sentinel keeps empty trailing paragraphs that split would drop, and the loop
			// bound length - 1 leaves out its piece, so "a\r\r" gives [a\r, \r].
			String[] temp = new StringBuilder(text).append("ppt").toString().split("\r");
			for (int i = 0, length = temp.length - 1; i != length; ++i) {
				segments.add(new StringBuilder(temp[i]).append("\r").toString());
			}
		}
		return segments;
	}

	/**
	 * Produces paragraph properties by cutting text wherever a paragraph or a bullet run ends.
	 * With auto-numbering or type 2 it also cuts by character runs, pairs each bullet piece with
	 * the character run that finishes it, and for type 2 writes character properties too, with Br
	 * entries at soft breaks. Otherwise only the bullet cut is made and each piece gets
	 * buildParagraphProps with no character run.
	 */
	public void writeRuns(boolean isSubTitle, int textType, String text,
			DualListAtom dualListAtom, MarginSet margins,
			PlaceholderRecord template) {
		if (hasAutoNumbers() || 2 == textType) {
			LineMetric[] bullets = dualListAtom.getFirstList();
			IntRecordPair[] pairs = dualListAtom.getSecondList();
			List<String> segments = splitParagraphs(text);

			Vector<BulletSegment> bulletSegments = new Vector<BulletSegment>();
			Vector<StyledSegment> charPairSegments = new Vector<StyledSegment>();
			Vector<ParagraphSegment> paragraphSegments = new Vector<ParagraphSegment>();

			// cut the text at paragraph and bullet run boundaries
			int textPos = 0;
			int bulletPos = 0;
			int segmentPos = 0;
			// bulletLeft and segmentLeft hold the unconsumed length of the current bullet run and
			// paragraph, or -1 when that item has not been started; -1 makes the next pass load
			// its full length.
			int bulletLeft = -1;
			int segmentLeft = -1;
			// Each pass cuts the shorter of the two remaining lengths and advances whichever item
			// it finished. For "ab\rcd" with one bullet run of 6, the first pass cuts "ab\r"
			// leaving 3 of the bullet, the second cuts "cd" leaving 1, and the loop stops because
			// the paragraphs are used up.
			while (textPos <= text.length() && bulletPos < bullets.length && segmentPos < segments.size()) {
				LineMetric bullet = bullets[bulletPos];
				String segment = segments.get(segmentPos);
				int bulletLen = bullet.getLength();
				int runLen = segment.length();
				// fresh means both items start at this pass; equal full lengths then consume both
				// in a single cut of that length.
				boolean fresh = bulletLeft == -1 && segmentLeft == -1;
				if (bulletLeft == -1) {
					bulletLeft = bulletLen;
				}
				if (segmentLeft == -1) {
					segmentLeft = runLen;
				}
				int nextSegmentLeft;
				int nextBulletLeft;
				if (bulletLen == runLen && fresh) {
					bulletPos++;
					segmentPos++;
					nextSegmentLeft = -1;
					nextBulletLeft = -1;
				} else if (bulletLeft < bulletLen) {
					if (bulletLeft == segmentLeft) {
						bulletPos++;
						segmentPos++;
						nextBulletLeft = -1;
						nextSegmentLeft = -1;
						runLen = bulletLeft;
					} else if (bulletLeft < segmentLeft) {
						bulletPos++;
						nextSegmentLeft = segmentLeft - bulletLeft;
						nextBulletLeft = -1;
						runLen = bulletLeft;
					} else {
						segmentPos++;
						nextSegmentLeft = -1;
						runLen = segmentLeft;
						nextBulletLeft = bulletLeft - segmentLeft;
					}
				} else if (segmentLeft < runLen) {
					if (bulletLeft == segmentLeft) {
						bulletPos++;
						segmentPos++;
						nextSegmentLeft = -1;
						runLen = segmentLeft;
						nextBulletLeft = -1;
					} else if (segmentLeft < bulletLeft) {
						segmentPos++;
						nextSegmentLeft = -1;
						runLen = segmentLeft;
						nextBulletLeft = bulletLeft - segmentLeft;
					} else {
						bulletPos++;
						nextSegmentLeft = segmentLeft - bulletLeft;
						nextBulletLeft = -1;
						runLen = bulletLeft;
					}
				} else if (bulletLeft < segmentLeft) {
					bulletPos++;
					nextSegmentLeft = segmentLeft - bulletLeft;
					nextBulletLeft = -1;
					runLen = bulletLeft;
				} else {
					segmentPos++;
					nextSegmentLeft = -1;
					runLen = segmentLeft;
					nextBulletLeft = bulletLeft - segmentLeft;
				}
				// Run lengths may count one position past the text, so a cut ending beyond it is
				// shortened by one for substring while textPos still moves to nextPos, which ends
				// the loop. With text of 5, a final cut from 3 of length 3 takes 2 characters and
				// textPos becomes 6.
				int nextPos = textPos + runLen;
				if (nextPos > text.length()) {
					runLen--;
				}
				// Each piece keeps the bullet run it came from, even when the piece ends before
				// that run does.
				bulletSegments.add(new BulletSegment(text.substring(textPos, runLen + textPos), bullet));
				textPos = nextPos;
				bulletLeft = nextBulletLeft;
				segmentLeft = nextSegmentLeft;
			}

			// cut the text at paragraph and character run boundaries
			int pos = 0;
			// Same cutting scheme against the character runs; segLeft is reset inline rather than
			// through a next variable, and only the style remainder is carried in nextStyleLeft.
			int segIndex = 0;
			int segLeft = -1;
			int styleIndex = 0;
			int styleLeft = -1;
			// Like the bullet loop, this ends when the text, the character runs or the paragraphs
			// run out, whichever comes first.
			while (pos <= text.length() && styleIndex < pairs.length && segIndex < segments.size()) {
				IntRecordPair style = pairs[styleIndex];
				String segment = segments.get(segIndex);
				int styleLen = style.getLength();
				int runLen = segment.length();
				boolean fresh = styleLeft == -1 && segLeft == -1;
				if (styleLeft == -1) {
					styleLeft = styleLen;
				}
				if (segLeft == -1) {
					segLeft = runLen;
				}
				int nextStyleLeft;
				if (styleLen == runLen && fresh) {
					styleIndex++;
					segIndex++;
					nextStyleLeft = -1;
					segLeft = -1;
				} else if (styleLeft < styleLen) {
					if (styleLeft == segLeft) {
						styleIndex++;
						segIndex++;
						nextStyleLeft = -1;
						runLen = styleLeft;
						segLeft = -1;
					} else if (styleLeft < segLeft) {
						styleIndex++;
						nextStyleLeft = -1;
						runLen = styleLeft;
						segLeft -= styleLeft;
					} else {
						segIndex++;
						nextStyleLeft = styleLeft - segLeft;
						runLen = segLeft;
						segLeft = -1;
					}
				} else if (segLeft < runLen) {
					if (styleLeft == segLeft) {
						styleIndex++;
						segIndex++;
						nextStyleLeft = -1;
						runLen = segLeft;
						segLeft = -1;
					} else if (segLeft < styleLeft) {
						segIndex++;
						nextStyleLeft = styleLeft - segLeft;
						runLen = segLeft;
						segLeft = -1;
					} else {
						styleIndex++;
						nextStyleLeft = -1;
						runLen = styleLeft;
						segLeft -= styleLeft;
					}
				} else if (styleLeft < segLeft) {
					styleIndex++;
					nextStyleLeft = -1;
					runLen = styleLeft;
					segLeft -= styleLeft;
				} else {
					segIndex++;
					nextStyleLeft = styleLeft - segLeft;
					runLen = segLeft;
					segLeft = -1;
				}
				int nextPos = pos + runLen;
				if (nextPos > text.length()) {
					runLen--;
				}
				// Each piece keeps its character run, so a run spanning two paragraphs yields two
				// pieces carrying the same style.
				charPairSegments.add(new StyledSegment(text.substring(pos, runLen + pos), style));
				pos = nextPos;
				styleLeft = nextStyleLeft;
			}

			// pair each bullet segment with the character run that ends it
			int paraIndex = 0;
			int charIndex = 0;
			int covered = 0;
			// Sums character piece lengths into covered until they equal the current bullet piece,
			// then records that piece with the style of the last character piece added. Bullet
			// pieces [ab\r, cd] and character pieces [a, b\r, cd] pair ab\r with the style of b\r
			// and cd with that of cd. A paragraph advances only when the sums match exactly.
			while (paraIndex < bulletSegments.size() && charIndex <= charPairSegments.size()) {
				String sub = bulletSegments.get(paraIndex).getText();
				int subLen = sub.length();
				if (subLen == covered) {
					paragraphSegments.add(new ParagraphSegment(sub, bulletSegments.get(paraIndex).getBullet(),
							charPairSegments.get(charIndex - 1).getStyle()));
					paraIndex++;
					covered = 0;
					continue;
				}
				// covered lags the bullet piece, so one more character piece is taken and its
				// length added before the next comparison.
				if (subLen > covered) {
					String charText = charPairSegments.get(charIndex).getText();
					charIndex++;
					covered = charText.length() + covered;
				}
			}

			// ord is the running text position; each piece adds its length, and a lone carriage
			// return adds 1.
			int ord = 0;
			for (int i = 0; i != paragraphSegments.size(); ++i) {
				String substring = paragraphSegments.get(i).getText();
				// For type 2 the character properties come from this loop, which is why writeText
				// skips writeRunsWithStyles for that type.
				if (2 == textType) {
					// A bare carriage return gets the same paragraph value as the empty-paragraph
					// case in writeParagraph plus a character entry of kind EmptyText, both
					// inserted at ord.
					if ("\r".equals(substring)) {
						FillRegistry pp = new FillRegistry();
						pp.setProperty(218, AbstractPropertyValue.SingletonValue.getInstance());
						paraProps.insert(pp, ord + 1 - 1);
						TextRegistry cpx = new TextRegistry();
						cpx.setProperty(132, EnumValue.of(TextRunKind.EmptyText));
						charProps.insert(cpx, ord + 1 - 1);
						++ord;
					} else {
						buildParagraphProps(isSubTitle, textType, template, ord, substring.length(),
								paragraphSegments.get(i).getBullet(), paragraphSegments.get(i).getStyle(), margins);
						// The bullet run's indent level doubles as the style level for the
						// character properties of this piece.
						short bulletStyleIndex = paragraphSegments.get(i).getBullet().getIndentLevel();
						// Soft breaks split the piece further: each text part gets character
						// properties and each break a one-position Br entry. "ab", break, "c" at
						// ord 10 inserts the "ab" run at 11, Br at 12 and "c" at 13.
						if (substring.contains(EnumConverter.SOFT_BREAK)) {
							if (substring.endsWith(EnumConverter.SOFT_BREAK)) {
								// The sentinel makes a trailing break produce its own Br entry
								// while the loop skips the sentinel piece, so "ab" plus a trailing
								// break at 10 inserts the run at 11 and Br at 12.
								String[] temp = new StringBuilder(substring).append("ppt").toString()
										.split(EnumConverter.SOFT_BREAK);
								int length = temp.length;
								int lk = ord;
								for (int x = 0; x != length - 1; ++x) {
									if (temp[x].length() > 0) {
										buildCharProps(isSubTitle, bulletStyleIndex, textType, template, lk,
												temp[x].length(), paragraphSegments.get(i).getStyle());
									}
									int runLen = temp[x].length() + lk;
									TextRegistry cp = new TextRegistry();
									cp.setProperty(132, EnumValue.of(TextRunKind.Br));
									charProps.insert(cp, runLen + 1 - 1);
									lk = runLen + 1;
								}
							} else {
								String[] temp = substring.split(EnumConverter.SOFT_BREAK);
								int length = temp.length;
								int lk = ord;
								for (int x = 0; x != length; ++x) {
									if (temp[x].length() > 0) {
										buildCharProps(isSubTitle, bulletStyleIndex, textType, template, lk,
												temp[x].length(), paragraphSegments.get(i).getStyle());
									}
									lk = temp[x].length() + lk;
									if (x != length - 1) {
										TextRegistry cp = new TextRegistry();
										cp.setProperty(132, EnumValue.of(TextRunKind.Br));
										charProps.insert(cp, lk + 1 - 1);
										lk++;
									}
								}
							}
						} else {
							buildCharProps(isSubTitle, bulletStyleIndex, textType, template, ord,
									substring.length(), paragraphSegments.get(i).getStyle());
						}
						// ord advances by the whole piece, breaks included, matching the positions
						// used for the Br entries above.
						ord += substring.length();
					}
				} else if ("\r".equals(substring)) {
					FillRegistry pp = new FillRegistry();
					pp.setProperty(218, AbstractPropertyValue.SingletonValue.getInstance());
					paraProps.insert(pp, ord + 1 - 1);
					++ord;
				} else {
					buildParagraphProps(isSubTitle, textType, template, ord, substring.length(),
							paragraphSegments.get(i).getBullet(), paragraphSegments.get(i).getStyle(), margins);
					ord += substring.length();
				}
			}
			// Returning here keeps the bullet-only pass below from writing the paragraph
			// properties a second time.
			return;
		}
		// Bullet-only path: the same cutting loop as the first one above, but each piece is
		// written at once and no character run is passed to buildParagraphProps, so an
		// auto-numbered bullet cannot be chosen here.
		LineMetric[] bullets = dualListAtom.getFirstList();
		List<String> segments = splitParagraphs(text);
		int textPos = 0;
		int bulletPos = 0;
		int segmentPos = 0;
		int bulletLeft = -1;
		int segmentLeft = -1;
		while (textPos <= text.length() && bulletPos < bullets.length && segmentPos < segments.size()) {
			LineMetric bullet = bullets[bulletPos];
			String segment = segments.get(segmentPos);
			int bulletLen = bullet.getLength();
			int runLen = segment.length();
			boolean fresh = bulletLeft == -1 && segmentLeft == -1;
			if (bulletLeft == -1) {
				bulletLeft = bulletLen;
			}
			if (segmentLeft == -1) {
				segmentLeft = runLen;
			}
			int nextBulletLeft;
			int nextSegmentLeft;
			if (bulletLen == runLen && fresh) {
				bulletPos++;
				segmentPos++;
				nextBulletLeft = -1;
				nextSegmentLeft = -1;
			} else if (bulletLeft < bulletLen) {
				if (bulletLeft == segmentLeft) {
					bulletPos++;
					segmentPos++;
					nextBulletLeft = -1;
					nextSegmentLeft = -1;
					runLen = bulletLeft;
				} else if (bulletLeft < segmentLeft) {
					bulletPos++;
					nextSegmentLeft = segmentLeft - bulletLeft;
					nextBulletLeft = -1;
					runLen = bulletLeft;
				} else {
					segmentPos++;
					nextBulletLeft = bulletLeft - segmentLeft;
					nextSegmentLeft = -1;
					runLen = segmentLeft;
				}
			} else if (segmentLeft < runLen) {
				if (bulletLeft == segmentLeft) {
					bulletPos++;
					segmentPos++;
					nextBulletLeft = -1;
					nextSegmentLeft = -1;
					runLen = segmentLeft;
				} else if (segmentLeft < bulletLeft) {
					segmentPos++;
					nextBulletLeft = bulletLeft - segmentLeft;
					nextSegmentLeft = -1;
					runLen = segmentLeft;
				} else {
					bulletPos++;
					nextSegmentLeft = segmentLeft - bulletLeft;
					nextBulletLeft = -1;
					runLen = bulletLeft;
				}
			} else if (bulletLeft < segmentLeft) {
				bulletPos++;
				nextSegmentLeft = segmentLeft - bulletLeft;
				nextBulletLeft = -1;
				runLen = bulletLeft;
			} else {
				segmentPos++;
				nextBulletLeft = bulletLeft - segmentLeft;
				nextSegmentLeft = -1;
				runLen = segmentLeft;
			}
			int nextPos = textPos + runLen;
			if (nextPos > text.length()) {
				runLen--;
			}
			String paraText = text.substring(textPos, runLen + textPos);
			// A bare carriage return gets the empty-paragraph value at textPos, and position and
			// remainders advance without calling buildParagraphProps.
			if ("\r".equals(paraText)) {
				FillRegistry pp = new FillRegistry();
				pp.setProperty(218, AbstractPropertyValue.SingletonValue.getInstance());
				paraProps.insert(pp, textPos + 1 - 1);
				segmentLeft = nextSegmentLeft;
				bulletLeft = nextBulletLeft;
				textPos = nextPos;
				continue;
			}
			buildParagraphProps(isSubTitle, textType, template, textPos, paraText.length(), bullet, null, margins);
			segmentLeft = nextSegmentLeft;
			bulletLeft = nextBulletLeft;
			textPos = nextPos;
		}
	}

	/**
	 * Cuts text wherever a bullet run or a character run ends and collects RunSpan pieces, then
	 * hands them to writeRunList, which writes the character properties. Each span carries its
	 * start, length, bullet run and character run; bulletStart and bulletEnd become its edge
	 * flags.
	 */
	public void writeRunsWithStyles(boolean isSubTitle, int textType,
			String text, DualListAtom dualListAtom, MarginSet margins,
			PlaceholderRecord template) {
		final LineMetric[] bullets = dualListAtom.getFirstList();
		final IntRecordPair[] pairs = dualListAtom.getSecondList();
		Vector<RunSpan> runList = new Vector<RunSpan>();

		int so = 0;
		int bulletLeft = -1;
		// remaining length of the character run; becomes the length of the cut run
		int styleLeft = -1;
		int bulletsPos = 0;
		int nextPos;
		// so indexes the character runs and bulletsPos the bullet runs; the loop ends once either
		// list or the text is used up.
		for (int textPos = 0; textPos <= text.length() && bulletsPos < bullets.length && so < pairs.length; textPos = nextPos) {
			final LineMetric current1 = bullets[bulletsPos];
			final IntRecordPair current2 = pairs[so];
			int size1 = current1.getLength();
			int size2 = current2.getLength();
			boolean fresh = bulletLeft == -1 && styleLeft == -1;
			if (bulletLeft == -1) {
				bulletLeft = size1;
			}
			if (styleLeft == -1) {
				styleLeft = size2;
			}
			boolean bulletStart;
			boolean bulletEnd;
			int nextBulletLeft;
			int nextStyleLeft;
			// Fresh runs of equal length are consumed together and the cut is their full length,
			// e.g. bullet 4 and character 4 give one span of 4.
			if (size1 == size2 && fresh) {
				bulletStart = false;
				bulletEnd = false;
				bulletsPos++;
				so++;
				nextBulletLeft = -1;
				nextStyleLeft = -1;
				styleLeft = size2;
			} else if (bulletLeft < size1) {
				bulletStart = true;
				if (bulletLeft == styleLeft) {
					bulletEnd = false;
					bulletsPos++;
					so++;
					nextBulletLeft = -1;
					nextStyleLeft = -1;
					styleLeft = bulletLeft;
				} else if (bulletLeft < styleLeft) {
					bulletEnd = true;
					bulletsPos++;
					nextStyleLeft = styleLeft - bulletLeft;
					nextBulletLeft = -1;
					styleLeft = bulletLeft;
				} else {
					bulletEnd = false;
					so++;
					nextBulletLeft = bulletLeft - styleLeft;
					nextStyleLeft = -1;
				}
			} else if (styleLeft < size2) {
				bulletEnd = true;
				if (bulletLeft == styleLeft) {
					bulletStart = false;
					bulletsPos++;
					so++;
					nextBulletLeft = -1;
					nextStyleLeft = -1;
				} else if (styleLeft < bulletLeft) {
					bulletStart = true;
					so++;
					nextBulletLeft = bulletLeft - styleLeft;
					nextStyleLeft = -1;
				} else {
					bulletStart = false;
					bulletsPos++;
					nextStyleLeft = styleLeft - bulletLeft;
					nextBulletLeft = -1;
					styleLeft = bulletLeft;
				}
			} else if (bulletLeft < styleLeft) {
				bulletStart = false;
				bulletEnd = true;
				bulletsPos++;
				nextStyleLeft = styleLeft - bulletLeft;
				nextBulletLeft = -1;
				styleLeft = bulletLeft;
			} else {
				bulletStart = true;
				bulletEnd = false;
				so++;
				nextBulletLeft = bulletLeft - styleLeft;
				nextStyleLeft = -1;
			}
			// The cut is clamped as in writeRuns: a span reaching one past the text loses one
			// character, e.g. style 3 over "ab" gives a span "ab" of length 2, and textPos moving
			// to 3 ends the loop.
			nextPos = textPos + styleLeft;
			if (nextPos > text.length()) {
				styleLeft--;
			}
			final String runText = text.substring(textPos, textPos + styleLeft);
			// The span records the bullet and character runs as they were at the start of this
			// pass, before either position advanced.
			runList.add(new RunSpan(runText, textPos, styleLeft, current1, current2, bulletStart, bulletEnd));
			styleLeft = nextStyleLeft;
			bulletLeft = nextBulletLeft;
		}

		writeRunList(isSubTitle, textType, template, runList, margins);
	}

	/**
	 * Appends text to textStyleSet with each soft break turned into one space and other characters
	 * unchanged, so "a", break, "b" is stored as "a b". A trailing break also becomes a space
	 * through the sentinel split. Each break thus takes the single position that the Br entries in
	 * writeRuns and writeRunList give it.
	 */
	public void appendText(String text) {
		if (text.contains(EnumConverter.SOFT_BREAK)) {
			if (text.endsWith(EnumConverter.SOFT_BREAK)) {
				String[] temp = new StringBuilder(text).append("ppt").toString()
						.split(EnumConverter.SOFT_BREAK);
				for (int i = 0, length = temp.length; i != length - 1; ++i) {
					// Empty parts between adjacent breaks add nothing, but each break still adds
					// its space, so two breaks in a row give two spaces.
					if (temp[i].length() > 0)
						textStyleSet.append(temp[i]);
					textStyleSet.append(String.valueOf(' '));
				}
			} else {
				String[] temp = text.split(EnumConverter.SOFT_BREAK);
				for (int i = 0, length = temp.length; i != length; ++i) {
					if (temp[i].length() > 0)
						textStyleSet.append(temp[i]);
					if (i != length - 1)
						textStyleSet.append(String.valueOf(' '));
				}
			}
		} else {
			textStyleSet.append(text);
		}
	}

	/**
	 * Returns the number of carriage returns in text: the sentinel stops split from dropping
	 * trailing empty pieces, so "a\rb" and "a\r" both give 1 and "a\r\r" gives 2.
	 */
	public int countParagraphs(String text) {
		return new StringBuilder(text).append("ppt").toString().split("\r").length - 1;
	}

	/**
	 * Writes character properties for each span, using the span's bullet indent level as the style
	 * level. Empty spans are skipped. Spans containing soft breaks are split so each part gets its
	 * own entry and each break a one-position Br entry, with positions counted from the span's
	 * start.
	 */
	public void writeRunList(boolean isSubTitle, int textType,
			PlaceholderRecord template, Vector<RunSpan> runList,
			MarginSet margins) {
		for (int i = 0; i != runList.size(); i++) {
			final RunSpan sp = runList.get(i);
			final String substring = sp.getText();

			if (substring.length() <= 0)
				continue;

			// The bullet run's indent level chooses the master level for this span's character
			// properties.
			final short bulletStyleIndex = sp.getBullet().getIndentLevel();
			if (substring.contains(EnumConverter.SOFT_BREAK)) {
				if (substring.endsWith(EnumConverter.SOFT_BREAK)) {
					String[] temp = new StringBuilder(substring).append("ppt")
							.toString().split(EnumConverter.SOFT_BREAK);
					// x walks positions from the span start; each part ends at x + length - 1 and
					// its break sits right after it, e.g. "ab" plus a trailing break at 4 puts the
					// run at 5 and Br at 6, leaving x at 7.
					int x = sp.getStart();
					for (int z = 0, length = temp.length; z != length - 1; ++z) {
						if (temp[z].length() > 0) {
							buildCharProps(isSubTitle, bulletStyleIndex,
									textType, template, x, temp[z].length(),
									sp.getStyle());
						}
						int runLen = temp[z].length() + x;
						TextRegistry cp = new TextRegistry();
						cp.setProperty(132, EnumValue.of(TextRunKind.Br));
						charProps.insert(cp, runLen + 1 - 1);

						x = runLen + 1;
					}
				} else {
					String[] temp2 = substring.split(EnumConverter.SOFT_BREAK);
					int x = sp.getStart();
					for (int z = 0, length = temp2.length; z != length; ++z) {
						if (temp2[z].length() > 0) {
							buildCharProps(isSubTitle, bulletStyleIndex,
									textType, template, x, temp2[z].length(),
									sp.getStyle());
						}
						// Without a trailing break the last part gets no Br entry after it.
						x = temp2[z].length() + x;
						if (z != length - 1) {
							TextRegistry cp = new TextRegistry();
							cp.setProperty(132, EnumValue.of(TextRunKind.Br));
							charProps.insert(cp, x + 1 - 1);
							x++;
						}
					}
				}
			} else {
				// Spans without breaks use the span length, which already reflects the
				// one-character clamp of the cutting loop.
				buildCharProps(isSubTitle, bulletStyleIndex, textType,
						template, sp.getStart(), sp.getLength(), sp.getStyle());
			}
		}
	}

	/**
	 * Builds one paragraph registry, inserts it at haystackPos + segLen - 1 and returns it. Each
	 * property is taken from the bullet run's own properties when set; otherwise, when isMaster is
	 * true, from the template entry at the indent level and then from the master chain chosen by
	 * textType. Margin, indent, spacing and bullet also have chains for non-master text.
	 */
	public FillRegistry buildParagraphProps(boolean isMaster, int textType,
			PlaceholderRecord template, int haystackPos, int segLen,
			LineMetric bullet, IntRecordPair charAttr, MarginSet margins) {
		// The bullet run's indent level selects the entry in every master record and is also
		// stored as property 203.
		final short indentLevel = bullet.getIndentLevel();

		CharacterProperties layoutProps = null;
		if (template != null) {
			final PlaceholderEntry[] defs = template.getEntries();
			// layoutProps stays null when template is null or the level is not below its count,
			// and the chains then skip that step.
			for (int level = 0; level != template.getCount(); ++level) {
				if (indentLevel == level) {
					layoutProps = defs[level].getParagraphStyle();
					break;
				}
			}
		}

		CharacterProperties firstProps = null;
		// Only types 0 and 6 read firstLevel, and only at the exact level; this chain has no
		// level-0 base.
		if ((6 == textType || textType == 0) && firstLevel != null) {
			final PlaceholderEntry[] defs = firstLevel.getEntries();
			for (int level = 0; level != firstLevel.getCount(); ++level) {
				if (indentLevel == level) {
					firstProps = defs[level].getParagraphStyle();
					break;
				}
			}
		}

		CharacterProperties secondBase = null;
		CharacterProperties secondProps = null;
		// Types 1, 5, 7 and 8 read secondLevel. Level 0 is stored as the base before the exact
		// level is checked, so a level past the count still leaves secondBase set: level 3 with
		// count 2 gives secondBase from entry 0 and secondProps null.
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && secondLevel != null) {
			final PlaceholderEntry[] defs = secondLevel.getEntries();
			for (int level = 0; level != secondLevel.getCount(); ++level) {
				if (level == 0) {
					secondBase = defs[level].getParagraphStyle();
				}
				if (indentLevel == level) {
					secondProps = defs[level].getParagraphStyle();
					break;
				}
			}
		}

		CharacterProperties defaultBase = null;
		CharacterProperties defaultProps = null;
		// Type 4 reads defaultStyle the same way, keeping a level-0 base beside the exact level.
		if (4 == textType && defaultStyle != null) {
			final PlaceholderEntry[] defs = defaultStyle.getEntries();
			for (int level = 0; level != defaultStyle.getCount(); ++level) {
				if (level == 0) {
					defaultBase = defs[level].getParagraphStyle();
				}
				if (indentLevel == level) {
					defaultProps = defs[level].getParagraphStyle();
					break;
				}
			}
		}

		CharacterProperties outlineProps = null;
		CharacterProperties outlineBase = null;
		// Type 2 reads notesMasterStyle the same way, keeping a level-0 base beside the exact
		// level.
		if (2 == textType && notesMasterStyle != null) {
			final PlaceholderEntry[] defs = notesMasterStyle.getEntries();
			for (int level = 0; level != notesMasterStyle.getCount(); ++level) {
				if (level == 0) {
					outlineBase = defs[level].getParagraphStyle();
				}
				if (indentLevel == level) {
					outlineProps = defs[level].getParagraphStyle();
					break;
				}
			}
		}

		// The bullet run's own properties come first in every chain below and must be non-null.
		final CharacterProperties semanticProps = bullet.getProperties();
		final FillRegistry pp = new FillRegistry();

		// margin stays a short while the MarginSet path yields ints; both paths end in marginValue
		// and indentValue for the conversion below.
		short margin = 0;
		int marginValue;
		int indentValue;
		// Explicit margins apply only to non-master text and replace both the run's own margin and
		// indent; levels beyond 4 read 0.
		if (margins != null && !isMaster) {
			marginValue = getMarginValue(margins, indentLevel);
			indentValue = getIndentValue(margins, indentLevel);
		} else {
			// Margin precedence: the run's value, then for masters the template level and the
			// chain for the type; non-master text falls back only for types 4 and 2. When nothing
			// sets it the margin stays 0.
			if (semanticProps.isMarginSet()) {
				margin = semanticProps.getMargin();
			} else if (isMaster) {
				// Types 0 and 6 use template then firstLevel; 1, 5, 7 and 8 template, secondLevel
				// level, secondLevel base; 4 template, defaultStyle level, base; 2 template,
				// notesMasterStyle level, base; any other type the template alone. The same
				// nesting repeats for most properties below.
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (layoutProps != null && layoutProps.isMarginSet()) {
								margin = layoutProps.getMargin();
							} else if (defaultProps != null && defaultProps.isMarginSet()) {
								margin = defaultProps.getMargin();
							} else if (defaultBase != null && defaultBase.isMarginSet()) {
								margin = defaultBase.getMargin();
							}
						} else if (2 == textType) {
							if (layoutProps != null && layoutProps.isMarginSet()) {
								margin = layoutProps.getMargin();
							} else if (outlineProps != null && outlineProps.isMarginSet()) {
								margin = outlineProps.getMargin();
							} else if (outlineBase != null && outlineBase.isMarginSet()) {
								margin = outlineBase.getMargin();
							}
						} else if (layoutProps != null && layoutProps.isMarginSet()) {
							margin = layoutProps.getMargin();
						}
					} else if (layoutProps != null && layoutProps.isMarginSet()) {
						margin = layoutProps.getMargin();
					} else if (secondProps != null && secondProps.isMarginSet()) {
						margin = secondProps.getMargin();
					} else if (secondBase != null && secondBase.isMarginSet()) {
						margin = secondBase.getMargin();
					}
				} else if (layoutProps != null && layoutProps.isMarginSet()) {
					margin = layoutProps.getMargin();
				} else if (firstProps != null && firstProps.isMarginSet()) {
					margin = firstProps.getMargin();
				}
			} else if (4 == textType) {
				if (layoutProps != null && layoutProps.isMarginSet()) {
					margin = layoutProps.getMargin();
				} else if (defaultProps != null && defaultProps.isMarginSet()) {
					margin = defaultProps.getMargin();
				} else if (defaultBase != null && defaultBase.isMarginSet()) {
					margin = defaultBase.getMargin();
				}
			} else if (2 == textType) {
				if (layoutProps != null && layoutProps.isMarginSet()) {
					margin = layoutProps.getMargin();
				} else if (outlineProps != null && outlineProps.isMarginSet()) {
					margin = outlineProps.getMargin();
				} else if (outlineBase != null && outlineBase.isMarginSet()) {
					margin = outlineBase.getMargin();
				}
			}

			// Indent follows exactly the margin precedence, including the non-master fallbacks for
			// types 4 and 2.
			short indent = 0;
			if (semanticProps.isIndentSet()) {
				indent = semanticProps.getIndent();
			} else if (isMaster) {
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (layoutProps != null && layoutProps.isIndentSet()) {
								indent = layoutProps.getIndent();
							} else if (defaultProps != null && defaultProps.isIndentSet()) {
								indent = defaultProps.getIndent();
							} else if (defaultBase != null && defaultBase.isIndentSet()) {
								indent = defaultBase.getIndent();
							}
						} else if (2 == textType) {
							if (layoutProps != null && layoutProps.isIndentSet()) {
								indent = layoutProps.getIndent();
							} else if (outlineProps != null && outlineProps.isIndentSet()) {
								indent = outlineProps.getIndent();
							} else if (outlineBase != null && outlineBase.isIndentSet()) {
								indent = outlineBase.getIndent();
							}
						} else if (layoutProps != null && layoutProps.isIndentSet()) {
							indent = layoutProps.getIndent();
						}
					} else if (layoutProps != null && layoutProps.isIndentSet()) {
						indent = layoutProps.getIndent();
					} else if (secondProps != null && secondProps.isIndentSet()) {
						indent = secondProps.getIndent();
					} else if (secondBase != null && secondBase.isIndentSet()) {
						indent = secondBase.getIndent();
					}
				} else if (layoutProps != null && layoutProps.isIndentSet()) {
					indent = layoutProps.getIndent();
				} else if (firstProps != null && firstProps.isIndentSet()) {
					indent = firstProps.getIndent();
				}
			} else if (4 == textType) {
				if (layoutProps != null && layoutProps.isIndentSet()) {
					indent = layoutProps.getIndent();
				} else if (defaultProps != null && defaultProps.isIndentSet()) {
					indent = defaultProps.getIndent();
				} else if (defaultBase != null && defaultBase.isIndentSet()) {
					indent = defaultBase.getIndent();
				}
			} else if (2 == textType) {
				if (layoutProps != null && layoutProps.isIndentSet()) {
					indent = layoutProps.getIndent();
				} else if (outlineProps != null && outlineProps.isIndentSet()) {
					indent = outlineProps.getIndent();
				} else if (outlineBase != null && outlineBase.isIndentSet()) {
					indent = outlineBase.getIndent();
				}
			}
			marginValue = margin;
			indentValue = indent;
		}

		// master units (576 per inch) to EMU
		pp.setProperty(201, Measure.of(2, (int) (marginValue / 576.0F * 914400.0F)));
		// Property 204 stores indent minus margin, converted the same way: margin 288 and indent 0
		// give 457200 for 201 and -457200 for 204.
		pp.setProperty(204, Measure.of(2, (int) ((indentValue - marginValue) / 576.0F * 914400.0F)));
		pp.setProperty(203, IntValue2.of(indentLevel));

		// Alignment is written only when the run sets it or isMaster is true; non-master text
		// without its own alignment gets no property 205. Types 0 and 6 default to Center, all
		// others to Left.
		if (semanticProps.isAlignmentSet()) {
			pp.setProperty(205, EnumValue.of(EnumConverter.toTextAlignment(semanticProps.getAlignment())));
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						ParagraphEnums.TextAlignment value = ParagraphEnums.TextAlignment.Left;
						if (layoutProps != null && layoutProps.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(layoutProps.getAlignment());
						} else if (defaultProps != null && defaultProps.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(defaultProps.getAlignment());
						} else if (defaultBase != null && defaultBase.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(defaultBase.getAlignment());
						}
						pp.setProperty(205, EnumValue.of(value));
					} else if (2 == textType) {
						ParagraphEnums.TextAlignment value = ParagraphEnums.TextAlignment.Left;
						if (layoutProps != null && layoutProps.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(layoutProps.getAlignment());
						} else if (outlineProps != null && outlineProps.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(outlineProps.getAlignment());
						} else if (outlineBase != null && outlineBase.isAlignmentSet()) {
							value = EnumConverter.toTextAlignment(outlineBase.getAlignment());
						}
						pp.setProperty(205, EnumValue.of(value));
					} else {
						ParagraphEnums.TextAlignment value = ParagraphEnums.TextAlignment.Left;
						pp.setProperty(205, EnumValue.of(layoutProps != null && layoutProps.isAlignmentSet()
								? EnumConverter.toTextAlignment(layoutProps.getAlignment()) : value));
					}
				} else {
					ParagraphEnums.TextAlignment value = ParagraphEnums.TextAlignment.Left;
					if (layoutProps != null && layoutProps.isAlignmentSet()) {
						value = EnumConverter.toTextAlignment(layoutProps.getAlignment());
					} else if (secondProps != null && secondProps.isAlignmentSet()) {
						value = EnumConverter.toTextAlignment(secondProps.getAlignment());
					} else if (secondBase != null && secondBase.isAlignmentSet()) {
						value = EnumConverter.toTextAlignment(secondBase.getAlignment());
					}
					pp.setProperty(205, EnumValue.of(value));
				}
			} else {
				ParagraphEnums.TextAlignment value = ParagraphEnums.TextAlignment.Center;
				if (layoutProps != null && layoutProps.isAlignmentSet()) {
					value = EnumConverter.toTextAlignment(layoutProps.getAlignment());
				} else if (firstProps != null && firstProps.isAlignmentSet()) {
					value = EnumConverter.toTextAlignment(firstProps.getAlignment());
				}
				pp.setProperty(205, EnumValue.of(value));
			}
		}

		// The tab size is written unconverted in unit 2; it is 0 when nothing in the chain sets
		// it.
		short defaultTabSize = 0;
		if (semanticProps.isDefaultTabSizeSet()) {
			defaultTabSize = semanticProps.getDefaultTabSize();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isDefaultTabSizeSet()) {
							defaultTabSize = layoutProps.getDefaultTabSize();
						} else if (defaultProps != null && defaultProps.isDefaultTabSizeSet()) {
							defaultTabSize = defaultProps.getDefaultTabSize();
						} else if (defaultBase != null && defaultBase.isDefaultTabSizeSet()) {
							defaultTabSize = defaultBase.getDefaultTabSize();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isDefaultTabSizeSet()) {
							defaultTabSize = layoutProps.getDefaultTabSize();
						} else if (outlineProps != null && outlineProps.isDefaultTabSizeSet()) {
							defaultTabSize = outlineProps.getDefaultTabSize();
						} else if (outlineBase != null && outlineBase.isDefaultTabSizeSet()) {
							defaultTabSize = outlineBase.getDefaultTabSize();
						}
					} else if (layoutProps != null && layoutProps.isDefaultTabSizeSet()) {
						defaultTabSize = layoutProps.getDefaultTabSize();
					}
				} else if (layoutProps != null && layoutProps.isDefaultTabSizeSet()) {
					defaultTabSize = layoutProps.getDefaultTabSize();
				} else if (secondProps != null && secondProps.isDefaultTabSizeSet()) {
					defaultTabSize = secondProps.getDefaultTabSize();
				} else if (secondBase != null && secondBase.isDefaultTabSizeSet()) {
					defaultTabSize = secondBase.getDefaultTabSize();
				}
			} else if (layoutProps != null && layoutProps.isDefaultTabSizeSet()) {
				defaultTabSize = layoutProps.getDefaultTabSize();
			} else if (firstProps != null && firstProps.isDefaultTabSizeSet()) {
				defaultTabSize = firstProps.getDefaultTabSize();
			}
		}
		pp.setProperty(206, Measure.of(2, defaultTabSize));

		// Only a stored value of 1 counts as true; any other value gives false.
		boolean textDirection = false;
		if (semanticProps.isTextDirectionSet()) {
			textDirection = 1 == semanticProps.getTextDirection();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isTextDirectionSet()) {
							textDirection = 1 == layoutProps.getTextDirection();
						} else if (defaultProps != null && defaultProps.isTextDirectionSet()) {
							textDirection = 1 == defaultProps.getTextDirection();
						} else if (defaultBase != null && defaultBase.isTextDirectionSet()) {
							textDirection = 1 == defaultBase.getTextDirection();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isTextDirectionSet()) {
							textDirection = 1 == layoutProps.getTextDirection();
						} else if (outlineProps != null && outlineProps.isTextDirectionSet()) {
							textDirection = 1 == outlineProps.getTextDirection();
						} else if (outlineBase != null && outlineBase.isTextDirectionSet()) {
							textDirection = 1 == outlineBase.getTextDirection();
						}
					} else if (layoutProps != null && layoutProps.isTextDirectionSet()) {
						textDirection = 1 == layoutProps.getTextDirection();
					}
				} else if (layoutProps != null && layoutProps.isTextDirectionSet()) {
					textDirection = 1 == layoutProps.getTextDirection();
				} else if (secondProps != null && secondProps.isTextDirectionSet()) {
					textDirection = 1 == secondProps.getTextDirection();
				} else if (secondBase != null && secondBase.isTextDirectionSet()) {
					textDirection = 1 == secondBase.getTextDirection();
				}
			} else if (layoutProps != null && layoutProps.isTextDirectionSet()) {
				textDirection = 1 == layoutProps.getTextDirection();
			} else if (firstProps != null && firstProps.isTextDirectionSet()) {
				textDirection = 1 == firstProps.getTextDirection();
			}
		}
		pp.setProperty(207, BooleanValue.valueOf(textDirection));

		// Character wrap and word wrap default to true, overflow to false and font alignment to
		// Automatic when no source sets them.
		boolean charWrap = true;
		if (semanticProps.isCharWrapSet()) {
			charWrap = semanticProps.isCharWrap();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isCharWrapSet()) {
							charWrap = layoutProps.isCharWrap();
						} else if (defaultProps != null && defaultProps.isCharWrapSet()) {
							charWrap = defaultProps.isCharWrap();
						} else if (defaultBase != null && defaultBase.isCharWrapSet()) {
							charWrap = defaultBase.isCharWrap();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isCharWrapSet()) {
							charWrap = layoutProps.isCharWrap();
						} else if (outlineProps != null && outlineProps.isCharWrapSet()) {
							charWrap = outlineProps.isCharWrap();
						} else if (outlineBase != null && outlineBase.isCharWrapSet()) {
							charWrap = outlineBase.isCharWrap();
						}
					} else if (layoutProps != null && layoutProps.isCharWrapSet()) {
						charWrap = layoutProps.isCharWrap();
					}
				} else if (layoutProps != null && layoutProps.isCharWrapSet()) {
					charWrap = layoutProps.isCharWrap();
				} else if (secondProps != null && secondProps.isCharWrapSet()) {
					charWrap = secondProps.isCharWrap();
				} else if (secondBase != null && secondBase.isCharWrapSet()) {
					charWrap = secondBase.isCharWrap();
				}
			} else if (layoutProps != null && layoutProps.isCharWrapSet()) {
				charWrap = layoutProps.isCharWrap();
			} else if (firstProps != null && firstProps.isCharWrapSet()) {
				charWrap = firstProps.isCharWrap();
			}
		}
		pp.setProperty(208, BooleanValue.valueOf(charWrap));

		ParagraphEnums.FontAlignment fontAlign = ParagraphEnums.FontAlignment.Automatic;
		if (semanticProps.isFontAlignSet()) {
			fontAlign = EnumConverter.toFontAlignment(semanticProps.getFontAlign());
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(layoutProps.getFontAlign());
						} else if (defaultProps != null && defaultProps.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(defaultProps.getFontAlign());
						} else if (defaultBase != null && defaultBase.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(defaultBase.getFontAlign());
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(layoutProps.getFontAlign());
						} else if (outlineProps != null && outlineProps.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(outlineProps.getFontAlign());
						} else if (outlineBase != null && outlineBase.isFontAlignSet()) {
							fontAlign = EnumConverter.toFontAlignment(outlineBase.getFontAlign());
						}
					} else if (layoutProps != null && layoutProps.isFontAlignSet()) {
						fontAlign = EnumConverter.toFontAlignment(layoutProps.getFontAlign());
					}
				} else if (layoutProps != null && layoutProps.isFontAlignSet()) {
					fontAlign = EnumConverter.toFontAlignment(layoutProps.getFontAlign());
				} else if (secondProps != null && secondProps.isFontAlignSet()) {
					fontAlign = EnumConverter.toFontAlignment(secondProps.getFontAlign());
				} else if (secondBase != null && secondBase.isFontAlignSet()) {
					fontAlign = EnumConverter.toFontAlignment(secondBase.getFontAlign());
				}
			} else if (layoutProps != null && layoutProps.isFontAlignSet()) {
				fontAlign = EnumConverter.toFontAlignment(layoutProps.getFontAlign());
			} else if (firstProps != null && firstProps.isFontAlignSet()) {
				fontAlign = EnumConverter.toFontAlignment(firstProps.getFontAlign());
			}
		}
		pp.setProperty(209, EnumValue.of(fontAlign));

		boolean wordWrap = true;
		if (semanticProps.isWordWrapSet()) {
			wordWrap = semanticProps.isWordWrap();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isWordWrapSet()) {
							wordWrap = layoutProps.isWordWrap();
						} else if (defaultProps != null && defaultProps.isWordWrapSet()) {
							wordWrap = defaultProps.isWordWrap();
						} else if (defaultBase != null && defaultBase.isWordWrapSet()) {
							wordWrap = defaultBase.isWordWrap();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isWordWrapSet()) {
							wordWrap = layoutProps.isWordWrap();
						} else if (outlineProps != null && outlineProps.isWordWrapSet()) {
							wordWrap = outlineProps.isWordWrap();
						} else if (outlineBase != null && outlineBase.isWordWrapSet()) {
							wordWrap = outlineBase.isWordWrap();
						}
					} else if (layoutProps != null && layoutProps.isWordWrapSet()) {
						wordWrap = layoutProps.isWordWrap();
					}
				} else if (layoutProps != null && layoutProps.isWordWrapSet()) {
					wordWrap = layoutProps.isWordWrap();
				} else if (secondProps != null && secondProps.isWordWrapSet()) {
					wordWrap = secondProps.isWordWrap();
				} else if (secondBase != null && secondBase.isWordWrapSet()) {
					wordWrap = secondBase.isWordWrap();
				}
			} else if (layoutProps != null && layoutProps.isWordWrapSet()) {
				wordWrap = layoutProps.isWordWrap();
			} else if (firstProps != null && firstProps.isWordWrapSet()) {
				wordWrap = firstProps.isWordWrap();
			}
		}
		pp.setProperty(210, BooleanValue.valueOf(wordWrap));

		boolean overflow = false;
		if (semanticProps.isOverflowSet()) {
			overflow = semanticProps.isOverflow();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isOverflowSet()) {
							overflow = layoutProps.isOverflow();
						} else if (defaultProps != null && defaultProps.isOverflowSet()) {
							overflow = defaultProps.isOverflow();
						} else if (defaultBase != null && defaultBase.isOverflowSet()) {
							overflow = defaultBase.isOverflow();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isOverflowSet()) {
							overflow = layoutProps.isOverflow();
						} else if (outlineProps != null && outlineProps.isOverflowSet()) {
							overflow = outlineProps.isOverflow();
						} else if (outlineBase != null && outlineBase.isOverflowSet()) {
							overflow = outlineBase.isOverflow();
						}
					} else if (layoutProps != null && layoutProps.isOverflowSet()) {
						overflow = layoutProps.isOverflow();
					}
				} else if (layoutProps != null && layoutProps.isOverflowSet()) {
					overflow = layoutProps.isOverflow();
				} else if (secondProps != null && secondProps.isOverflowSet()) {
					overflow = secondProps.isOverflow();
				} else if (secondBase != null && secondBase.isOverflowSet()) {
					overflow = secondBase.isOverflow();
				}
			} else if (layoutProps != null && layoutProps.isOverflowSet()) {
				overflow = layoutProps.isOverflow();
			} else if (firstProps != null && firstProps.isOverflowSet()) {
				overflow = firstProps.isOverflow();
			}
		}
		pp.setProperty(211, BooleanValue.valueOf(overflow));

		// Line spacing has a chain even for non-master text: types 1 and 7 read the secondLevel
		// level and base, 4 the defaultStyle records, 2 the notesMasterStyle records, all without
		// the template step; other types stay 0.
		short lineSpacing = 0;
		if (semanticProps.isLineSpacingSet()) {
			lineSpacing = semanticProps.getLineSpacing();
		} else if (isMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isLineSpacingSet()) {
							lineSpacing = layoutProps.getLineSpacing();
						} else if (defaultProps != null && defaultProps.isLineSpacingSet()) {
							lineSpacing = defaultProps.getLineSpacing();
						} else if (defaultBase != null && defaultBase.isLineSpacingSet()) {
							lineSpacing = defaultBase.getLineSpacing();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isLineSpacingSet()) {
							lineSpacing = layoutProps.getLineSpacing();
						} else if (outlineProps != null && outlineProps.isLineSpacingSet()) {
							lineSpacing = outlineProps.getLineSpacing();
						} else if (outlineBase != null && outlineBase.isLineSpacingSet()) {
							lineSpacing = outlineBase.getLineSpacing();
						}
					} else if (layoutProps != null && layoutProps.isLineSpacingSet()) {
						lineSpacing = layoutProps.getLineSpacing();
					}
				} else if (layoutProps != null && layoutProps.isLineSpacingSet()) {
					lineSpacing = layoutProps.getLineSpacing();
				} else if (secondProps != null && secondProps.isLineSpacingSet()) {
					lineSpacing = secondProps.getLineSpacing();
				} else if (secondBase != null && secondBase.isLineSpacingSet()) {
					lineSpacing = secondBase.getLineSpacing();
				}
			} else if (layoutProps != null && layoutProps.isLineSpacingSet()) {
				lineSpacing = layoutProps.getLineSpacing();
			} else if (firstProps != null && firstProps.isLineSpacingSet()) {
				lineSpacing = firstProps.getLineSpacing();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (defaultProps != null && defaultProps.isLineSpacingSet()) {
					lineSpacing = defaultProps.getLineSpacing();
				} else if (defaultBase != null && defaultBase.isLineSpacingSet()) {
					lineSpacing = defaultBase.getLineSpacing();
				}
			} else if (2 == textType) {
				if (outlineProps != null && outlineProps.isLineSpacingSet()) {
					lineSpacing = outlineProps.getLineSpacing();
				} else if (outlineBase != null && outlineBase.isLineSpacingSet()) {
					lineSpacing = outlineBase.getLineSpacing();
				}
			}
		} else if (secondProps != null && secondProps.isLineSpacingSet()) {
			lineSpacing = secondProps.getLineSpacing();
		} else if (secondBase != null && secondBase.isLineSpacingSet()) {
			lineSpacing = secondBase.getLineSpacing();
		}
		// Negative values become a positive amount in unit 3 after integer division by 8, e.g. -80
		// gives -(-10 * 100) = 1000, and values above -8 give 0; non-negative values are
		// multiplied by 1000 in unit 1, e.g. 100 gives 100000.
		if (lineSpacing < 0) {
			pp.setProperty(212, Measure.of(3, -(lineSpacing / 8 * 100)));
		} else {
			pp.setProperty(212, Measure.of(1, lineSpacing * 1000));
		}

		// Space before and after use the same precedence and the same conversion as line spacing.
		short spaceBefore = 0;
		if (semanticProps.isSpaceBeforeSet()) {
			spaceBefore = semanticProps.getSpaceBefore();
		} else if (isMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isSpaceBeforeSet()) {
							spaceBefore = layoutProps.getSpaceBefore();
						} else if (defaultProps != null && defaultProps.isSpaceBeforeSet()) {
							spaceBefore = defaultProps.getSpaceBefore();
						} else if (defaultBase != null && defaultBase.isSpaceBeforeSet()) {
							spaceBefore = defaultBase.getSpaceBefore();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isSpaceBeforeSet()) {
							spaceBefore = layoutProps.getSpaceBefore();
						} else if (outlineProps != null && outlineProps.isSpaceBeforeSet()) {
							spaceBefore = outlineProps.getSpaceBefore();
						} else if (outlineBase != null && outlineBase.isSpaceBeforeSet()) {
							spaceBefore = outlineBase.getSpaceBefore();
						}
					} else if (layoutProps != null && layoutProps.isSpaceBeforeSet()) {
						spaceBefore = layoutProps.getSpaceBefore();
					}
				} else if (layoutProps != null && layoutProps.isSpaceBeforeSet()) {
					spaceBefore = layoutProps.getSpaceBefore();
				} else if (secondProps != null && secondProps.isSpaceBeforeSet()) {
					spaceBefore = secondProps.getSpaceBefore();
				} else if (secondBase != null && secondBase.isSpaceBeforeSet()) {
					spaceBefore = secondBase.getSpaceBefore();
				}
			} else if (layoutProps != null && layoutProps.isSpaceBeforeSet()) {
				spaceBefore = layoutProps.getSpaceBefore();
			} else if (firstProps != null && firstProps.isSpaceBeforeSet()) {
				spaceBefore = firstProps.getSpaceBefore();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (defaultProps != null && defaultProps.isSpaceBeforeSet()) {
					spaceBefore = defaultProps.getSpaceBefore();
				} else if (defaultBase != null && defaultBase.isSpaceBeforeSet()) {
					spaceBefore = defaultBase.getSpaceBefore();
				}
			} else if (2 == textType) {
				if (outlineProps != null && outlineProps.isSpaceBeforeSet()) {
					spaceBefore = outlineProps.getSpaceBefore();
				} else if (outlineBase != null && outlineBase.isSpaceBeforeSet()) {
					spaceBefore = outlineBase.getSpaceBefore();
				}
			}
		} else if (secondProps != null && secondProps.isSpaceBeforeSet()) {
			spaceBefore = secondProps.getSpaceBefore();
		} else if (secondBase != null && secondBase.isSpaceBeforeSet()) {
			spaceBefore = secondBase.getSpaceBefore();
		}
		// Same conversion as line spacing: -40 becomes 500 in unit 3 and 12 becomes 12000 in unit
		// 1.
		if (spaceBefore < 0) {
			pp.setProperty(213, Measure.of(3, -(spaceBefore / 8 * 100)));
		} else {
			pp.setProperty(213, Measure.of(1, spaceBefore * 1000));
		}

		short spaceAfter = 0;
		if (semanticProps.isSpaceAfterSet()) {
			spaceAfter = semanticProps.getSpaceAfter();
		} else if (isMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isSpaceAfterSet()) {
							spaceAfter = layoutProps.getSpaceAfter();
						} else if (defaultProps != null && defaultProps.isSpaceAfterSet()) {
							spaceAfter = defaultProps.getSpaceAfter();
						} else if (defaultBase != null && defaultBase.isSpaceAfterSet()) {
							spaceAfter = defaultBase.getSpaceAfter();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isSpaceAfterSet()) {
							spaceAfter = layoutProps.getSpaceAfter();
						} else if (outlineProps != null && outlineProps.isSpaceAfterSet()) {
							spaceAfter = outlineProps.getSpaceAfter();
						} else if (outlineBase != null && outlineBase.isSpaceAfterSet()) {
							spaceAfter = outlineBase.getSpaceAfter();
						}
					} else if (layoutProps != null && layoutProps.isSpaceAfterSet()) {
						spaceAfter = layoutProps.getSpaceAfter();
					}
				} else if (layoutProps != null && layoutProps.isSpaceAfterSet()) {
					spaceAfter = layoutProps.getSpaceAfter();
				} else if (secondProps != null && secondProps.isSpaceAfterSet()) {
					spaceAfter = secondProps.getSpaceAfter();
				} else if (secondBase != null && secondBase.isSpaceAfterSet()) {
					spaceAfter = secondBase.getSpaceAfter();
				}
			} else if (layoutProps != null && layoutProps.isSpaceAfterSet()) {
				spaceAfter = layoutProps.getSpaceAfter();
			} else if (firstProps != null && firstProps.isSpaceAfterSet()) {
				spaceAfter = firstProps.getSpaceAfter();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (defaultProps != null && defaultProps.isSpaceAfterSet()) {
					spaceAfter = defaultProps.getSpaceAfter();
				} else if (defaultBase != null && defaultBase.isSpaceAfterSet()) {
					spaceAfter = defaultBase.getSpaceAfter();
				}
			} else if (2 == textType) {
				if (outlineProps != null && outlineProps.isSpaceAfterSet()) {
					spaceAfter = outlineProps.getSpaceAfter();
				} else if (outlineBase != null && outlineBase.isSpaceAfterSet()) {
					spaceAfter = outlineBase.getSpaceAfter();
				}
			}
		} else if (secondProps != null && secondProps.isSpaceAfterSet()) {
			spaceAfter = secondProps.getSpaceAfter();
		} else if (secondBase != null && secondBase.isSpaceAfterSet()) {
			spaceAfter = secondBase.getSpaceAfter();
		}
		if (spaceAfter < 0) {
			pp.setProperty(214, Measure.of(3, -(spaceAfter / 8 * 100)));
		} else {
			pp.setProperty(214, Measure.of(1, spaceAfter * 1000));
		}

		// Bullet defaults: the scheme text color, scale 100, font index 0, no character and no
		// bullet type.
		Color2 bulletColor = Color2.fromScheme(ColorScheme.SchemeColor.TextColor);
		short bulletScale = 100;
		short bulletFont = 0;
		Character uch = null;
		BulletType bulletType = BulletType.NoneBullet;
		AbstractPropertyValue.EnumPropertyValue autoNumber = null;
		AbstractPropertyValue.CharValue charValue = null;

		// A bullet is resolved here only when the run sets its bullet flags and has a bullet;
		// otherwise the else branch below may still take a bullet character from master records.
		if (semanticProps.isBulletFlagsSet() && semanticProps.hasBullet()) {
			BulletStyle bulletStyle;
			ShapeProperties runProps;
			// The character run's bullet style index chooses the bullet style. For masters the
			// index is read whether or not it is marked as set; for other text only when it is.
			if (charAttr != null) {
				runProps = charAttr.getChild();
				if (isMaster) {
					if (runProps != null) {
						short styleIndex = runProps.getBulletStyleIndex();
						bulletStyle = findBulletStyle(styleIndex);
					} else {
						bulletStyle = null;
					}
				} else if (runProps != null && runProps.isBulletStyleIndexSet()) {
					short styleIndex = runProps.getBulletStyleIndex();
					bulletStyle = findBulletStyle(styleIndex);
				} else {
					bulletStyle = null;
				}
			} else {
				bulletStyle = null;
				runProps = null;
			}
			// Auto-numbering needs a character run, at least one numbered style in the table, and
			// this run's style of type 1. The scheme and start come from the style's numbering,
			// else ArabicPeriod starting at 1.
			if (charAttr != null && hasAutoNumbers() && bulletStyle != null && bulletStyle.hasType()
					&& 1 == bulletStyle.getType()) {
				if (runProps != null && bulletStyles != null && bulletStyle != null && bulletStyle.hasType()) {
					boolean autoNumbered = 1 == bulletStyle.getType();
					AutoNumberScheme scheme = AutoNumberScheme.ArabicPeriod;
					if (autoNumbered) {
						short startAt;
						if (bulletStyle.hasNumbering()) {
							BulletNumbering numbering = bulletStyle.getNumbering();
							scheme = EnumConverter.toAutoNumberScheme(numbering.getScheme());
							startAt = numbering.getStartAt();
						} else {
							startAt = 1;
						}
						bulletType = BulletType.AutoNumberBullet;
						autoNumber = AbstractPropertyValue.EnumPropertyValue.of(scheme, startAt);
					}
				}
			} else {
				// Otherwise a bullet character is sought: the run's own value, then for types
				// other than 1, 5, 7 and 8 the type-4 or type-2 chain or the template alone, and
				// for those four types template, secondLevel level, secondLevel base. This chain
				// does not depend on isMaster.
				if (semanticProps.isBulletCharSet()) {
					uch = (char) semanticProps.getBulletChar();
				} else if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isBulletCharSet()) {
							uch = (char) layoutProps.getBulletChar();
						} else if (defaultProps != null && defaultProps.isBulletCharSet()) {
							uch = (char) defaultProps.getBulletChar();
						} else if (defaultBase != null && defaultBase.isBulletCharSet()) {
							uch = (char) defaultBase.getBulletChar();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isBulletCharSet()) {
							uch = (char) layoutProps.getBulletChar();
						} else if (outlineProps != null && outlineProps.isBulletCharSet()) {
							uch = (char) outlineProps.getBulletChar();
						} else if (outlineBase != null && outlineBase.isBulletCharSet()) {
							uch = (char) outlineBase.getBulletChar();
						}
					} else if (layoutProps != null && layoutProps.isBulletCharSet()) {
						uch = (char) layoutProps.getBulletChar();
					}
				} else if (layoutProps != null && layoutProps.isBulletCharSet()) {
					uch = (char) layoutProps.getBulletChar();
				} else if (secondProps != null && secondProps.isBulletCharSet()) {
					uch = (char) secondProps.getBulletChar();
				} else if (secondBase != null && secondBase.isBulletCharSet()) {
					uch = (char) secondBase.getBulletChar();
				}
				if (uch != null) {
					bulletType = BulletType.CharBullet;
					charValue = AbstractPropertyValue.CharValue.of(uch.charValue());
				}
			}

			// A run color that is marked set but reports no color keeps the scheme text color. The
			// master chains for color, size and font cover types 4 and 2 with their records and
			// let 5, 7 and 8 use template then secondLevel; other types get no master fallback.
			if (semanticProps.isBulletColorSet()) {
				if (semanticProps.bulletHasColor()) {
					bulletColor = Color2.fromRgb(resolveColor(semanticProps.getBulletColor().getValue()).getPacked());
				}
			} else if (isMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(layoutProps.getBulletColor().getValue()).getPacked());
						} else if (defaultProps != null && defaultProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(defaultProps.getBulletColor().getValue()).getPacked());
						} else if (defaultBase != null && defaultBase.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(defaultBase.getBulletColor().getValue()).getPacked());
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(layoutProps.getBulletColor().getValue()).getPacked());
						} else if (outlineProps != null && outlineProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(outlineProps.getBulletColor().getValue()).getPacked());
						} else if (outlineBase != null && outlineBase.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(outlineBase.getBulletColor().getValue()).getPacked());
						}
					}
				} else if (layoutProps != null && layoutProps.isBulletColorSet()) {
					bulletColor = Color2.fromRgb(resolveColor(layoutProps.getBulletColor().getValue()).getPacked());
				} else if (secondProps != null && secondProps.isBulletColorSet()) {
					bulletColor = Color2.fromRgb(resolveColor(secondProps.getBulletColor().getValue()).getPacked());
				} else if (secondBase != null && secondBase.isBulletColorSet()) {
					bulletColor = Color2.fromRgb(resolveColor(secondBase.getBulletColor().getValue()).getPacked());
				}
			}

			// A set size with no size flag resets to 100; the value is a percentage that is scaled
			// when written.
			if (semanticProps.isBulletSizeSet()) {
				if (semanticProps.bulletHasSize()) {
					bulletScale = semanticProps.getBulletSize();
				} else {
					bulletScale = 100;
				}
			} else if (isMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isBulletSizeSet()) {
							bulletScale = layoutProps.getBulletSize();
						} else if (defaultProps != null && defaultProps.isBulletSizeSet()) {
							bulletScale = defaultProps.getBulletSize();
						} else if (defaultBase != null && defaultBase.isBulletSizeSet()) {
							bulletScale = defaultBase.getBulletSize();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isBulletSizeSet()) {
							bulletScale = layoutProps.getBulletSize();
						} else if (outlineProps != null && outlineProps.isBulletSizeSet()) {
							bulletScale = outlineProps.getBulletSize();
						} else if (outlineBase != null && outlineBase.isBulletSizeSet()) {
							bulletScale = outlineBase.getBulletSize();
						}
					}
				} else if (layoutProps != null && layoutProps.isBulletSizeSet()) {
					bulletScale = layoutProps.getBulletSize();
				} else if (secondProps != null && secondProps.isBulletSizeSet()) {
					bulletScale = secondProps.getBulletSize();
				} else if (secondBase != null && secondBase.isBulletSizeSet()) {
					bulletScale = secondBase.getBulletSize();
				}
			}

			// The font index is later looked up in colorMap; a set font without the has-font flag
			// stays 0.
			if (semanticProps.isBulletFontSet()) {
				if (semanticProps.bulletHasFont()) {
					bulletFont = semanticProps.getBulletFont();
				}
			} else if (isMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isBulletFontSet()) {
							bulletFont = layoutProps.getBulletFont();
						} else if (defaultProps != null && defaultProps.isBulletFontSet()) {
							bulletFont = defaultProps.getBulletFont();
						} else if (defaultBase != null && defaultBase.isBulletFontSet()) {
							bulletFont = defaultBase.getBulletFont();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isBulletFontSet()) {
							bulletFont = layoutProps.getBulletFont();
						} else if (outlineProps != null && outlineProps.isBulletFontSet()) {
							bulletFont = outlineProps.getBulletFont();
						} else if (outlineBase != null && outlineBase.isBulletFontSet()) {
							bulletFont = outlineBase.getBulletFont();
						}
					}
				} else if (layoutProps != null && layoutProps.isBulletFontSet()) {
					bulletFont = layoutProps.getBulletFont();
				} else if (secondProps != null && secondProps.isBulletFontSet()) {
					bulletFont = secondProps.getBulletFont();
				} else if (secondBase != null && secondBase.isBulletFontSet()) {
					bulletFont = secondBase.getBulletFont();
				}
			}
		} else {
			// No bullet on the run: masters of types 0 and 6, or whose run set its bullet flags,
			// get no character; types 4 and 2 copy character, color, size and font from their
			// chains without the template step; other types copy from the template when its flags
			// are set; types 1, 7 and 8 use secondLevel, ignoring color values of 0.
			if (isMaster) {
				if (semanticProps.isBulletFlagsSet() || textType == 0 || 6 == textType) {
					uch = null;
					bulletFont = 0;
					bulletScale = 100;
				} else if (7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (defaultProps != null && defaultProps.isBulletCharSet()) {
							uch = (char) defaultProps.getBulletChar();
						} else if (defaultBase != null && defaultBase.isBulletCharSet()) {
							uch = (char) defaultBase.getBulletChar();
						}
						if (defaultProps != null && defaultProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(defaultProps.getBulletColor().getValue()).getPacked());
						} else if (defaultBase != null && defaultBase.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(defaultBase.getBulletColor().getValue()).getPacked());
						}
						if (defaultProps != null && defaultProps.isBulletSizeSet()) {
							bulletScale = defaultProps.getBulletSize();
						} else if (defaultBase != null && defaultBase.isBulletSizeSet()) {
							bulletScale = defaultBase.getBulletSize();
						}
						if (defaultProps != null && defaultProps.isBulletFontSet()) {
							bulletFont = defaultProps.getBulletFont();
						} else if (defaultBase != null && defaultBase.isBulletFontSet()) {
							bulletFont = defaultBase.getBulletFont();
						}
					} else if (2 == textType) {
						if (outlineProps != null && outlineProps.isBulletCharSet()) {
							uch = (char) outlineProps.getBulletChar();
						} else if (outlineBase != null && outlineBase.isBulletCharSet()) {
							uch = (char) outlineBase.getBulletChar();
						}
						if (outlineProps != null && outlineProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(outlineProps.getBulletColor().getValue()).getPacked());
						} else if (outlineBase != null && outlineBase.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(outlineBase.getBulletColor().getValue()).getPacked());
						}
						if (outlineProps != null && outlineProps.isBulletSizeSet()) {
							bulletScale = outlineProps.getBulletSize();
						} else if (outlineBase != null && outlineBase.isBulletSizeSet()) {
							bulletScale = outlineBase.getBulletSize();
						}
						if (outlineProps != null && outlineProps.isBulletFontSet()) {
							bulletFont = outlineProps.getBulletFont();
						} else if (outlineBase != null && outlineBase.isBulletFontSet()) {
							bulletFont = outlineBase.getBulletFont();
						}
					} else if (layoutProps == null || !layoutProps.isBulletFlagsSet()) {
						uch = null;
						bulletFont = 0;
						bulletScale = 100;
					} else {
						if (layoutProps.isBulletCharSet()) {
							uch = (char) layoutProps.getBulletChar();
						}
						if (layoutProps.isBulletColorSet()) {
							bulletColor = Color2.fromRgb(resolveColor(layoutProps.getBulletColor().getValue()).getPacked());
						}
						if (layoutProps.isBulletSizeSet()) {
							bulletScale = layoutProps.getBulletSize();
						}
						if (layoutProps.isBulletFontSet()) {
							bulletFont = layoutProps.getBulletFont();
						}
					}
				} else {
					if (secondProps != null && secondProps.isBulletCharSet()) {
						uch = (char) secondProps.getBulletChar();
					} else if (secondBase != null && secondBase.isBulletCharSet()) {
						uch = (char) secondBase.getBulletChar();
					}
					if (secondProps != null && secondProps.isBulletColorSet()) {
						if (secondProps.getBulletColor().getValue() != 0) {
							bulletColor = Color2.fromRgb(resolveColor(secondProps.getBulletColor().getValue()).getPacked());
						}
					} else if (secondBase != null && secondBase.isBulletColorSet()
							&& secondBase.getBulletColor().getValue() != 0) {
						bulletColor = Color2.fromRgb(resolveColor(secondBase.getBulletColor().getValue()).getPacked());
					}
					if (secondProps != null && secondProps.isBulletSizeSet()) {
						bulletScale = secondProps.getBulletSize();
					} else if (secondBase != null && secondBase.isBulletSizeSet()) {
						bulletScale = secondBase.getBulletSize();
					}
					if (secondProps != null && secondProps.isBulletFontSet()) {
						bulletFont = secondProps.getBulletFont();
					} else if (secondBase != null && secondBase.isBulletFontSet()) {
						bulletFont = secondBase.getBulletFont();
					}
				}
			} else if (1 != textType || semanticProps.getBulletFlags() != 0 || layoutProps == null
					|| !layoutProps.isBulletFlagsSet()) {
				// Non-master text takes no bullet unless it is type 1 with run flags 0 and a
				// template level that sets bullet flags, which the next branch copies field by
				// field.
				uch = null;
				bulletFont = 0;
				bulletScale = 100;
			} else {
				if (layoutProps.isBulletCharSet()) {
					uch = (char) layoutProps.getBulletChar();
				}
				if (layoutProps.isBulletColorSet()) {
					bulletColor = Color2.fromRgb(resolveColor(layoutProps.getBulletColor().getValue()).getPacked());
				}
				if (layoutProps.isBulletSizeSet()) {
					bulletScale = layoutProps.getBulletSize();
				}
				if (layoutProps.isBulletFontSet()) {
					bulletFont = layoutProps.getBulletFont();
				}
			}
			// Any character found turns the paragraph into a character bullet.
			if (uch != null) {
				bulletType = BulletType.CharBullet;
				charValue = AbstractPropertyValue.CharValue.of(uch.charValue());
			}
		}

		// For a bullet, 218 carries the character or numbering, 215 the color, 216 the scale times
		// 1000 with 0 read as 100, e.g. 75 gives 75000, and 217 the font found in colorMap.
		// Without a bullet 218 gets the singleton value alone.
		if (bulletType != BulletType.NoneBullet) {
			if (BulletType.CharBullet == bulletType && charValue != null && uch != null) {
				pp.setProperty(218, charValue);
			} else if (BulletType.AutoNumberBullet == bulletType && autoNumber != null) {
				pp.setProperty(218, autoNumber);
			}
			pp.setProperty(215, bulletColor);
			pp.setProperty(216, Measure.of(1, (bulletScale == 0 ? (short) 100 : bulletScale) * 1000));
			pp.setProperty(217, new PropertyValue(colorMap.get(new Integer(bulletFont))));
		} else {
			pp.setProperty(218, AbstractPropertyValue.SingletonValue.getInstance());
		}

		// The tab list starts empty and is replaced only when a source sets tab stops.
		TabStopList tabStopList = new TabStopList(new ArrayList<TabStop>());
		// The run's tab stops are copied using the stored count rather than the array length; each
		// pair gives a position and an alignment converted by EnumConverter. A set flag with a
		// null tab list keeps the empty list.
		if (semanticProps.isTabStopsSet()) {
			if (semanticProps.getTabStops() != null) {
				List<TabStop> ts = new ArrayList<TabStop>();
				short count = semanticProps.getTabStops().getCount();
				ShortPair[] array = semanticProps.getTabStops().getPairs();
				for (int x = 0; x != count; x++) {
					short position = array[x].getFirst();
					TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
					ts.add(new TabStop(position, alignment));
				}
				tabStopList = new TabStopList(ts);
			}
		} else if (isMaster) {
			// Master chain for tab stops with the same precedence as the other properties; each
			// source builds a fresh list.
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = layoutProps.getTabStops().getCount();
							ShortPair[] array = layoutProps.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						} else if (defaultProps != null && defaultProps.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = defaultProps.getTabStops().getCount();
							ShortPair[] array = defaultProps.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						} else if (defaultBase != null && defaultBase.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = defaultBase.getTabStops().getCount();
							ShortPair[] array = defaultBase.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = layoutProps.getTabStops().getCount();
							ShortPair[] array = layoutProps.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						} else if (outlineProps != null && outlineProps.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = outlineProps.getTabStops().getCount();
							ShortPair[] array = outlineProps.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						} else if (outlineBase != null && outlineBase.isTabStopsSet()) {
							List<TabStop> ts = new ArrayList<TabStop>();
							short count = outlineBase.getTabStops().getCount();
							ShortPair[] array = outlineBase.getTabStops().getPairs();
							for (int x = 0; x != count; x++) {
								short position = array[x].getFirst();
								TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
								ts.add(new TabStop(position, alignment));
							}
							tabStopList = new TabStopList(ts);
						}
					} else if (layoutProps != null && layoutProps.isTabStopsSet()) {
						List<TabStop> ts = new ArrayList<TabStop>();
						short count = layoutProps.getTabStops().getCount();
						ShortPair[] array = layoutProps.getTabStops().getPairs();
						for (int x = 0; x != count; x++) {
							short position = array[x].getFirst();
							TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
							ts.add(new TabStop(position, alignment));
						}
						tabStopList = new TabStopList(ts);
					}
				} else if (layoutProps != null && layoutProps.isTabStopsSet()) {
					List<TabStop> ts = new ArrayList<TabStop>();
					short count = layoutProps.getTabStops().getCount();
					ShortPair[] array = layoutProps.getTabStops().getPairs();
					for (int x = 0; x != count; x++) {
						short position = array[x].getFirst();
						TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
						ts.add(new TabStop(position, alignment));
					}
					tabStopList = new TabStopList(ts);
				} else if (secondProps != null && secondProps.isTabStopsSet()) {
					List<TabStop> ts = new ArrayList<TabStop>();
					short count = secondProps.getTabStops().getCount();
					ShortPair[] array = secondProps.getTabStops().getPairs();
					for (int x = 0; x != count; x++) {
						short position = array[x].getFirst();
						TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
						ts.add(new TabStop(position, alignment));
					}
					tabStopList = new TabStopList(ts);
				} else if (secondBase != null && secondBase.isTabStopsSet()) {
					List<TabStop> ts = new ArrayList<TabStop>();
					short count = secondBase.getTabStops().getCount();
					ShortPair[] array = secondBase.getTabStops().getPairs();
					for (int x = 0; x != count; x++) {
						short position = array[x].getFirst();
						TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
						ts.add(new TabStop(position, alignment));
					}
					tabStopList = new TabStopList(ts);
				}
			} else if (layoutProps != null && layoutProps.isTabStopsSet()) {
				List<TabStop> ts = new ArrayList<TabStop>();
				short count = layoutProps.getTabStops().getCount();
				ShortPair[] array = layoutProps.getTabStops().getPairs();
				for (int x = 0; x != count; x++) {
					short position = array[x].getFirst();
					TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
					ts.add(new TabStop(position, alignment));
				}
				tabStopList = new TabStopList(ts);
			} else if (firstProps != null && firstProps.isTabStopsSet()) {
				List<TabStop> ts = new ArrayList<TabStop>();
				short count = firstProps.getTabStops().getCount();
				ShortPair[] array = firstProps.getTabStops().getPairs();
				for (int x = 0; x != count; x++) {
					short position = array[x].getFirst();
					TabStop.TabAlignment alignment = EnumConverter.toTabAlignment(array[x].getSecond());
					ts.add(new TabStop(position, alignment));
				}
				tabStopList = new TabStopList(ts);
			}
		}

		// Inserted at the last character of the piece, e.g. haystackPos 10 and segLen 4 insert at
		// 13; the same registry is returned to the caller.
		pp.setProperty(219, tabStopList);
		paraProps.insert(pp, haystackPos + segLen - 1);
		return pp;
	}

	/**
	 * Builds and inserts one character registry for segLen characters at haystackPos, mirroring
	 * buildParagraphProps: the run's own value first, then for masters the template entry at
	 * entryLevel and the chain chosen by textType. charAttr must be non-null since its child is
	 * read directly.
	 */
	public TextRegistry buildCharProps(boolean isMaster, int entryLevel,
			int textType, PlaceholderRecord template, int haystackPos,
			int segLen, IntRecordPair charAttr) {
		ShapeProperties layoutProps = null;
		if (template != null) {
			final PlaceholderEntry[] defs = template.getEntries();
			// layoutProps stays null when template is null or entryLevel is not below its count,
			// and the chains then skip it.
			for (int level = 0; level != template.getCount(); ++level) {
				if (entryLevel == level) {
					layoutProps = defs[level].getRunStyle();
					break;
				}
			}
		}

		// These lookups read run styles rather than paragraph styles, but select records and
		// levels exactly as in buildParagraphProps.
		ShapeProperties firstProps = null;
		if ((6 == textType || textType == 0) && firstLevel != null) {
			final PlaceholderEntry[] defs = firstLevel.getEntries();
			for (int level = 0; level != firstLevel.getCount(); ++level) {
				if (entryLevel == level) {
					firstProps = defs[level].getRunStyle();
					break;
				}
			}
		}

		ShapeProperties secondBase = null;
		ShapeProperties secondProps = null;
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && secondLevel != null) {
			final PlaceholderEntry[] defs = secondLevel.getEntries();
			for (int level = 0; level != secondLevel.getCount(); ++level) {
				if (level == 0) {
					secondBase = defs[level].getRunStyle();
				}
				if (entryLevel == level) {
					secondProps = defs[level].getRunStyle();
					break;
				}
			}
		}

		ShapeProperties defaultBase = null;
		ShapeProperties defaultProps = null;
		if (4 == textType && defaultStyle != null) {
			final PlaceholderEntry[] defs = defaultStyle.getEntries();
			for (int level = 0; level != defaultStyle.getCount(); ++level) {
				if (level == 0) {
					defaultBase = defs[level].getRunStyle();
				}
				if (entryLevel == level) {
					defaultProps = defs[level].getRunStyle();
					break;
				}
			}
		}

		ShapeProperties outlineProps = null;
		ShapeProperties outlineBase = null;
		if (2 == textType && notesMasterStyle != null) {
			final PlaceholderEntry[] defs = notesMasterStyle.getEntries();
			for (int level = 0; level != notesMasterStyle.getCount(); ++level) {
				if (level == 0) {
					outlineBase = defs[level].getRunStyle();
				}
				if (entryLevel == level) {
					outlineProps = defs[level].getRunStyle();
					break;
				}
			}
		}

		// The child of charAttr must be non-null; every property check starts from it.
		final ShapeProperties runProps = charAttr.getChild();
		final TextRegistry cp = new TextRegistry();

		// Shadow, bold, italic, underline, position and the four font indexes follow the standard
		// master precedence and default to off or 0.
		boolean shadow = false;
		if (runProps.isShadowSet()) {
			shadow = runProps.isShadow();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isShadowSet()) {
							shadow = layoutProps.isShadow();
						} else if (defaultProps != null && defaultProps.isShadowSet()) {
							shadow = defaultProps.isShadow();
						} else if (defaultBase != null && defaultBase.isShadowSet()) {
							shadow = defaultBase.isShadow();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isShadowSet()) {
							shadow = layoutProps.isShadow();
						} else if (outlineProps != null && outlineProps.isShadowSet()) {
							shadow = outlineProps.isShadow();
						} else if (outlineBase != null && outlineBase.isShadowSet()) {
							shadow = outlineBase.isShadow();
						}
					} else if (layoutProps != null && layoutProps.isShadowSet()) {
						shadow = layoutProps.isShadow();
					}
				} else if (layoutProps != null && layoutProps.isShadowSet()) {
					shadow = layoutProps.isShadow();
				} else if (secondProps != null && secondProps.isShadowSet()) {
					shadow = secondProps.isShadow();
				} else if (secondBase != null && secondBase.isShadowSet()) {
					shadow = secondBase.isShadow();
				}
			} else if (layoutProps != null && layoutProps.isShadowSet()) {
				shadow = layoutProps.isShadow();
			} else if (firstProps != null && firstProps.isShadowSet()) {
				shadow = firstProps.isShadow();
			}
		}
		cp.setProperty(101, BooleanValue.valueOf(shadow));

		// Font size defaults to 18 and has no level-0 base step in the master chains. Non-master
		// type 1 still falls back to template, secondLevel level and secondLevel base.
		short fontSize = 18;
		if (runProps.isFontSizeSet()) {
			fontSize = runProps.getFontSize();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isFontSizeSet()) {
							fontSize = layoutProps.getFontSize();
						} else if (defaultProps != null && defaultProps.isFontSizeSet()) {
							fontSize = defaultProps.getFontSize();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isFontSizeSet()) {
							fontSize = layoutProps.getFontSize();
						} else if (outlineProps != null && outlineProps.isFontSizeSet()) {
							fontSize = outlineProps.getFontSize();
						}
					} else if (layoutProps != null && layoutProps.isFontSizeSet()) {
						fontSize = layoutProps.getFontSize();
					}
				} else if (layoutProps != null && layoutProps.isFontSizeSet()) {
					fontSize = layoutProps.getFontSize();
				} else if (secondProps != null && secondProps.isFontSizeSet()) {
					fontSize = secondProps.getFontSize();
				}
			} else if (layoutProps != null && layoutProps.isFontSizeSet()) {
				fontSize = layoutProps.getFontSize();
			} else if (firstProps != null && firstProps.isFontSizeSet()) {
				fontSize = firstProps.getFontSize();
			}
		} else if (1 == textType && !runProps.isFontSizeSet()) {
			if (layoutProps != null && layoutProps.isFontSizeSet()) {
				fontSize = layoutProps.getFontSize();
			} else if (secondProps != null && secondProps.isFontSizeSet()) {
				fontSize = secondProps.getFontSize();
			} else if (secondBase != null && secondBase.isFontSizeSet()) {
				fontSize = secondBase.getFontSize();
			}
		}
		// A size of 0 is written as 18; the stored value is size times 100 in unit 3, e.g. 24
		// gives 2400.
		cp.setProperty(104, Measure.of(3, (fontSize == 0 ? (short) 18 : fontSize) * 100));

		boolean bold = false;
		if (runProps.isBoldSet()) {
			bold = runProps.isBold();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isBoldSet()) {
							bold = layoutProps.isBold();
						} else if (defaultProps != null && defaultProps.isBoldSet()) {
							bold = defaultProps.isBold();
						} else if (defaultBase != null && defaultBase.isBoldSet()) {
							bold = defaultBase.isBold();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isBoldSet()) {
							bold = layoutProps.isBold();
						} else if (outlineProps != null && outlineProps.isBoldSet()) {
							bold = outlineProps.isBold();
						} else if (outlineBase != null && outlineBase.isBoldSet()) {
							bold = outlineBase.isBold();
						}
					} else if (layoutProps != null && layoutProps.isBoldSet()) {
						bold = layoutProps.isBold();
					}
				} else if (layoutProps != null && layoutProps.isBoldSet()) {
					bold = layoutProps.isBold();
				} else if (secondProps != null && secondProps.isBoldSet()) {
					bold = secondProps.isBold();
				} else if (secondBase != null && secondBase.isBoldSet()) {
					bold = secondBase.isBold();
				}
			} else if (layoutProps != null && layoutProps.isBoldSet()) {
				bold = layoutProps.isBold();
			} else if (firstProps != null && firstProps.isBoldSet()) {
				bold = firstProps.isBold();
			}
		}
		cp.setProperty(105, BooleanValue.valueOf(bold));

		boolean italic = false;
		if (runProps.isItalicSet()) {
			italic = runProps.isItalic();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isItalicSet()) {
							italic = layoutProps.isItalic();
						} else if (defaultProps != null && defaultProps.isItalicSet()) {
							italic = defaultProps.isItalic();
						} else if (defaultBase != null && defaultBase.isItalicSet()) {
							italic = defaultBase.isItalic();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isItalicSet()) {
							italic = layoutProps.isItalic();
						} else if (outlineProps != null && outlineProps.isItalicSet()) {
							italic = outlineProps.isItalic();
						} else if (outlineBase != null && outlineBase.isItalicSet()) {
							italic = outlineBase.isItalic();
						}
					} else if (layoutProps != null && layoutProps.isItalicSet()) {
						italic = layoutProps.isItalic();
					}
				} else if (layoutProps != null && layoutProps.isItalicSet()) {
					italic = layoutProps.isItalic();
				} else if (secondProps != null && secondProps.isItalicSet()) {
					italic = secondProps.isItalic();
				} else if (secondBase != null && secondBase.isItalicSet()) {
					italic = secondBase.isItalic();
				}
			} else if (layoutProps != null && layoutProps.isItalicSet()) {
				italic = layoutProps.isItalic();
			} else if (firstProps != null && firstProps.isItalicSet()) {
				italic = firstProps.isItalic();
			}
		}
		cp.setProperty(106, BooleanValue.valueOf(italic));

		// Run color starts at the scheme text color and converts through toRgbColor. Non-master
		// text also falls back: type 7 to secondLevel, 4 to defaultStyle, 2 to notesMasterStyle,
		// any other type to the template entry.
		Color2 color = Color2.fromScheme(ColorScheme.SchemeColor.TextColor);
		if (runProps.isColorSet()) {
			color = Color2.fromRgb(toRgbColor(runProps.getColor().getValue()).getPacked());
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
						} else if (defaultProps != null && defaultProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(defaultProps.getColor().getValue()).getPacked());
						} else if (defaultBase != null && defaultBase.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(defaultBase.getColor().getValue()).getPacked());
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
						} else if (outlineProps != null && outlineProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(outlineProps.getColor().getValue()).getPacked());
						} else if (outlineBase != null && outlineBase.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(outlineBase.getColor().getValue()).getPacked());
						}
					} else if (layoutProps != null && layoutProps.isColorSet()) {
						color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
					}
				} else if (layoutProps != null && layoutProps.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
				} else if (secondProps != null && secondProps.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(secondProps.getColor().getValue()).getPacked());
				} else if (secondBase != null && secondBase.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(secondBase.getColor().getValue()).getPacked());
				}
			} else if (layoutProps != null && layoutProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
			} else if (firstProps != null && firstProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(firstProps.getColor().getValue()).getPacked());
			}
		} else if (7 == textType) {
			if (secondProps != null && secondProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(secondProps.getColor().getValue()).getPacked());
			} else if (secondBase != null && secondBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(secondBase.getColor().getValue()).getPacked());
			}
		} else if (4 == textType) {
			if (defaultProps != null && defaultProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(defaultProps.getColor().getValue()).getPacked());
			} else if (defaultBase != null && defaultBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(defaultBase.getColor().getValue()).getPacked());
			}
		} else if (2 == textType) {
			if (outlineProps != null && outlineProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(outlineProps.getColor().getValue()).getPacked());
			} else if (outlineBase != null && outlineBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(outlineBase.getColor().getValue()).getPacked());
			}
		} else if (layoutProps != null && layoutProps.isColorSet()) {
			color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
		}
		cp.setProperty(107, new PropertyValue2.ColorReference(color));

		boolean underline = false;
		if (runProps.isUnderlineSet()) {
			underline = runProps.isUnderline();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isUnderlineSet()) {
							underline = layoutProps.isUnderline();
						} else if (defaultProps != null && defaultProps.isUnderlineSet()) {
							underline = defaultProps.isUnderline();
						} else if (defaultBase != null && defaultBase.isUnderlineSet()) {
							underline = defaultBase.isUnderline();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isUnderlineSet()) {
							underline = layoutProps.isUnderline();
						} else if (outlineProps != null && outlineProps.isUnderlineSet()) {
							underline = outlineProps.isUnderline();
						} else if (outlineBase != null && outlineBase.isUnderlineSet()) {
							underline = outlineBase.isUnderline();
						}
					} else if (layoutProps != null && layoutProps.isUnderlineSet()) {
						underline = layoutProps.isUnderline();
					}
				} else if (layoutProps != null && layoutProps.isUnderlineSet()) {
					underline = layoutProps.isUnderline();
				} else if (secondProps != null && secondProps.isUnderlineSet()) {
					underline = secondProps.isUnderline();
				} else if (secondBase != null && secondBase.isUnderlineSet()) {
					underline = secondBase.isUnderline();
				}
			} else if (layoutProps != null && layoutProps.isUnderlineSet()) {
				underline = layoutProps.isUnderline();
			} else if (firstProps != null && firstProps.isUnderlineSet()) {
				underline = firstProps.isUnderline();
			}
		}
		// Only single underline or none can be produced here.
		cp.setProperty(110, EnumValue.of(underline ? FontEffects.UnderlineStyle.SINGLE : FontEffects.UnderlineStyle.NONE));

		// Color is resolved again for property 112 with the same precedence; non-master types
		// without a branch here keep the value computed for 107, which came from the template
		// entry.
		if (runProps.isColorSet()) {
			color = Color2.fromRgb(toRgbColor(runProps.getColor().getValue()).getPacked());
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
						} else if (defaultProps != null && defaultProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(defaultProps.getColor().getValue()).getPacked());
						} else if (defaultBase != null && defaultBase.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(defaultBase.getColor().getValue()).getPacked());
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
						} else if (outlineProps != null && outlineProps.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(outlineProps.getColor().getValue()).getPacked());
						} else if (outlineBase != null && outlineBase.isColorSet()) {
							color = Color2.fromRgb(toRgbColor(outlineBase.getColor().getValue()).getPacked());
						}
					} else if (layoutProps != null && layoutProps.isColorSet()) {
						color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
					}
				} else if (layoutProps != null && layoutProps.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
				} else if (secondProps != null && secondProps.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(secondProps.getColor().getValue()).getPacked());
				} else if (secondBase != null && secondBase.isColorSet()) {
					color = Color2.fromRgb(toRgbColor(secondBase.getColor().getValue()).getPacked());
				}
			} else if (layoutProps != null && layoutProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(layoutProps.getColor().getValue()).getPacked());
			} else if (firstProps != null && firstProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(firstProps.getColor().getValue()).getPacked());
			}
		} else if (7 == textType) {
			if (secondProps != null && secondProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(secondProps.getColor().getValue()).getPacked());
			} else if (secondBase != null && secondBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(secondBase.getColor().getValue()).getPacked());
			}
		} else if (4 == textType) {
			if (defaultProps != null && defaultProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(defaultProps.getColor().getValue()).getPacked());
			} else if (defaultBase != null && defaultBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(defaultBase.getColor().getValue()).getPacked());
			}
		} else if (2 == textType) {
			if (outlineProps != null && outlineProps.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(outlineProps.getColor().getValue()).getPacked());
			} else if (outlineBase != null && outlineBase.isColorSet()) {
				color = Color2.fromRgb(toRgbColor(outlineBase.getColor().getValue()).getPacked());
			}
		}
		cp.setProperty(112, new PropertyValue2.ColorReference(color));
		// Strike mode is always None whatever the run sets.
		cp.setProperty(113, EnumValue.of(FontEffects.StrikeMode.None));

		short position = 0;
		if (runProps.isPositionSet()) {
			position = runProps.getPosition();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isPositionSet()) {
							position = layoutProps.getPosition();
						} else if (defaultProps != null && defaultProps.isPositionSet()) {
							position = defaultProps.getPosition();
						} else if (defaultBase != null && defaultBase.isPositionSet()) {
							position = defaultBase.getPosition();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isPositionSet()) {
							position = layoutProps.getPosition();
						} else if (outlineProps != null && outlineProps.isPositionSet()) {
							position = outlineProps.getPosition();
						} else if (outlineBase != null && outlineBase.isPositionSet()) {
							position = outlineBase.getPosition();
						}
					} else if (layoutProps != null && layoutProps.isPositionSet()) {
						position = layoutProps.getPosition();
					}
				} else if (layoutProps != null && layoutProps.isPositionSet()) {
					position = layoutProps.getPosition();
				} else if (secondProps != null && secondProps.isPositionSet()) {
					position = secondProps.getPosition();
				} else if (secondBase != null && secondBase.isPositionSet()) {
					position = secondBase.getPosition();
				}
			} else if (layoutProps != null && layoutProps.isPositionSet()) {
				position = layoutProps.getPosition();
			} else if (firstProps != null && firstProps.isPositionSet()) {
				position = firstProps.getPosition();
			}
		}
		// Position is multiplied by 1000 in unit 1, e.g. 33 gives 33000.
		cp.setProperty(119, Measure.of(1, position * 1000));

		short fontIndex = 0;
		if (runProps.isFontSet()) {
			fontIndex = runProps.getFontIndex();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isFontSet()) {
							fontIndex = layoutProps.getFontIndex();
						} else if (defaultProps != null && defaultProps.isFontSet()) {
							fontIndex = defaultProps.getFontIndex();
						} else if (defaultBase != null && defaultBase.isFontSet()) {
							fontIndex = defaultBase.getFontIndex();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isFontSet()) {
							fontIndex = layoutProps.getFontIndex();
						} else if (outlineProps != null && outlineProps.isFontSet()) {
							fontIndex = outlineProps.getFontIndex();
						} else if (outlineBase != null && outlineBase.isFontSet()) {
							fontIndex = outlineBase.getFontIndex();
						}
					} else if (layoutProps != null && layoutProps.isFontSet()) {
						fontIndex = layoutProps.getFontIndex();
					}
				} else if (layoutProps != null && layoutProps.isFontSet()) {
					fontIndex = layoutProps.getFontIndex();
				} else if (secondProps != null && secondProps.isFontSet()) {
					fontIndex = secondProps.getFontIndex();
				} else if (secondBase != null && secondBase.isFontSet()) {
					fontIndex = secondBase.getFontIndex();
				}
			} else if (layoutProps != null && layoutProps.isFontSet()) {
				fontIndex = layoutProps.getFontIndex();
			} else if (firstProps != null && firstProps.isFontSet()) {
				fontIndex = firstProps.getFontIndex();
			}
		}
		// Font indexes are looked up in colorMap; an index absent from the map wraps null.
		cp.setProperty(126, new PropertyValue(colorMap.get(new Integer(fontIndex))));

		short asianFontIndex = 0;
		if (runProps.isAsianFontSet()) {
			asianFontIndex = runProps.getAsianFontIndex();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isAsianFontSet()) {
							asianFontIndex = layoutProps.getAsianFontIndex();
						} else if (defaultProps != null && defaultProps.isAsianFontSet()) {
							asianFontIndex = defaultProps.getAsianFontIndex();
						} else if (defaultBase != null && defaultBase.isAsianFontSet()) {
							asianFontIndex = defaultBase.getAsianFontIndex();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isAsianFontSet()) {
							asianFontIndex = layoutProps.getAsianFontIndex();
						} else if (outlineProps != null && outlineProps.isAsianFontSet()) {
							asianFontIndex = outlineProps.getAsianFontIndex();
						} else if (outlineBase != null && outlineBase.isAsianFontSet()) {
							asianFontIndex = outlineBase.getAsianFontIndex();
						}
					} else if (layoutProps != null && layoutProps.isAsianFontSet()) {
						asianFontIndex = layoutProps.getAsianFontIndex();
					}
				} else if (layoutProps != null && layoutProps.isAsianFontSet()) {
					asianFontIndex = layoutProps.getAsianFontIndex();
				} else if (secondProps != null && secondProps.isAsianFontSet()) {
					asianFontIndex = secondProps.getAsianFontIndex();
				} else if (secondBase != null && secondBase.isAsianFontSet()) {
					asianFontIndex = secondBase.getAsianFontIndex();
				}
			} else if (layoutProps != null && layoutProps.isAsianFontSet()) {
				asianFontIndex = layoutProps.getAsianFontIndex();
			} else if (firstProps != null && firstProps.isAsianFontSet()) {
				asianFontIndex = firstProps.getAsianFontIndex();
			}
		}
		cp.setProperty(127, new PropertyValue(colorMap.get(new Integer(asianFontIndex))));

		short ansiFontIndex = 0;
		if (runProps.isAnsiFontSet()) {
			ansiFontIndex = runProps.getAnsiFontIndex();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isAnsiFontSet()) {
							ansiFontIndex = layoutProps.getAnsiFontIndex();
						} else if (defaultProps != null && defaultProps.isAnsiFontSet()) {
							ansiFontIndex = defaultProps.getAnsiFontIndex();
						} else if (defaultBase != null && defaultBase.isAnsiFontSet()) {
							ansiFontIndex = defaultBase.getAnsiFontIndex();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isAnsiFontSet()) {
							ansiFontIndex = layoutProps.getAnsiFontIndex();
						} else if (outlineProps != null && outlineProps.isAnsiFontSet()) {
							ansiFontIndex = outlineProps.getAnsiFontIndex();
						} else if (outlineBase != null && outlineBase.isAnsiFontSet()) {
							ansiFontIndex = outlineBase.getAnsiFontIndex();
						}
					} else if (layoutProps != null && layoutProps.isAnsiFontSet()) {
						ansiFontIndex = layoutProps.getAnsiFontIndex();
					}
				} else if (layoutProps != null && layoutProps.isAnsiFontSet()) {
					ansiFontIndex = layoutProps.getAnsiFontIndex();
				} else if (secondProps != null && secondProps.isAnsiFontSet()) {
					ansiFontIndex = secondProps.getAnsiFontIndex();
				} else if (secondBase != null && secondBase.isAnsiFontSet()) {
					ansiFontIndex = secondBase.getAnsiFontIndex();
				}
			} else if (layoutProps != null && layoutProps.isAnsiFontSet()) {
				ansiFontIndex = layoutProps.getAnsiFontIndex();
			} else if (firstProps != null && firstProps.isAnsiFontSet()) {
				ansiFontIndex = firstProps.getAnsiFontIndex();
			}
		}
		cp.setProperty(128, new PropertyValue(colorMap.get(new Integer(ansiFontIndex))));

		short symbolFontIndex = 0;
		if (runProps.isSymbolFontSet()) {
			symbolFontIndex = runProps.getSymbolFontIndex();
		} else if (isMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (layoutProps != null && layoutProps.isSymbolFontSet()) {
							symbolFontIndex = layoutProps.getSymbolFontIndex();
						} else if (defaultProps != null && defaultProps.isSymbolFontSet()) {
							symbolFontIndex = defaultProps.getSymbolFontIndex();
						} else if (defaultBase != null && defaultBase.isSymbolFontSet()) {
							symbolFontIndex = defaultBase.getSymbolFontIndex();
						}
					} else if (2 == textType) {
						if (layoutProps != null && layoutProps.isSymbolFontSet()) {
							symbolFontIndex = layoutProps.getSymbolFontIndex();
						} else if (outlineProps != null && outlineProps.isSymbolFontSet()) {
							symbolFontIndex = outlineProps.getSymbolFontIndex();
						} else if (outlineBase != null && outlineBase.isSymbolFontSet()) {
							symbolFontIndex = outlineBase.getSymbolFontIndex();
						}
					} else if (layoutProps != null && layoutProps.isSymbolFontSet()) {
						symbolFontIndex = layoutProps.getSymbolFontIndex();
					}
				} else if (layoutProps != null && layoutProps.isSymbolFontSet()) {
					symbolFontIndex = layoutProps.getSymbolFontIndex();
				} else if (secondProps != null && secondProps.isSymbolFontSet()) {
					symbolFontIndex = secondProps.getSymbolFontIndex();
				} else if (secondBase != null && secondBase.isSymbolFontSet()) {
					symbolFontIndex = secondBase.getSymbolFontIndex();
				}
			} else if (layoutProps != null && layoutProps.isSymbolFontSet()) {
				symbolFontIndex = layoutProps.getSymbolFontIndex();
			} else if (firstProps != null && firstProps.isSymbolFontSet()) {
				symbolFontIndex = firstProps.getSymbolFontIndex();
			}
		}
		cp.setProperty(129, new PropertyValue(colorMap.get(new Integer(symbolFontIndex))));
		// Properties 130 and 131 always hold a PropertyValue wrapping null.
		cp.setProperty(130, new PropertyValue(null));
		cp.setProperty(131, new PropertyValue(null));
		// Inserted at haystackPos + segLen - 1, e.g. a 2-character run at 10 lands at 11.
		charProps.insert(cp, haystackPos + segLen - 1);
		return cp;
	}

	/**
	 * Maps indent levels 0 to 4 to the five per-level indents of the margin set; any other level
	 * yields 0.
	 */
	private int getIndentValue(MarginSet margins, int indentLevel) {
		short value = 0;
		final MarginInfo marginInfo = margins.getProps();
		switch (indentLevel) {
		case 0:
			value = marginInfo.getLevel1Indent();
			break;
		case 1:
			value = marginInfo.getLevel2Indent();
			break;
		case 2:
			value = marginInfo.getLevel3Indent();
			break;
		case 3:
			value = marginInfo.getLevel4Indent();
			break;
		case 4:
			value = marginInfo.getLevel5Indent();
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Maps indent levels 0 to 4 to the five per-level margins of the margin set; any other level
	 * yields 0.
	 */
	private int getMarginValue(MarginSet margins, int indentLevel) {
		short value = 0;
		final MarginInfo marginInfo = margins.getProps();
		switch (indentLevel) {
		case 0:
			value = marginInfo.getLevel1Margin();
			break;
		case 1:
			value = marginInfo.getLevel2Margin();
			break;
		case 2:
			value = marginInfo.getLevel3Margin();
			break;
		case 3:
			value = marginInfo.getLevel4Margin();
			break;
		case 4:
			value = marginInfo.getLevel5Margin();
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Turns a stored color into a Color2 for bullet colors. -1 returns null. A value of 0, one
	 * with any of its low three bytes set, or a high byte outside 0 to 7 is used as is; otherwise
	 * the high byte picks a scheme entry, e.g. 0x03000000 uses entry 3.
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 resolveColor(int color) {
		int indiceValue = -1;
		com.lanrobex.office.powerpoint.bytes.Color2 ccs = null;

		if (color != -1) {
			// The do-while runs once; break skips the scheme lookup and keeps the stored value.
			do {
				indiceValue = color >> 24;

				// a color with only the high byte set refers to the scheme
				if ((color == 0) || ((color % (16 * 16 * 16 * 16 * 16 * 16)) != 0)
						|| (indiceValue < 0) || (indiceValue > 7)) {
					break;
				}

				color = colorScheme.getColor(indiceValue);
			} while (0 != 0);

			// The result is built from the parsed channels passed as blue, green, red, in that
			// order, with 255 last.
			com.lanrobex.office.powerpoint.bytes.Color2 rgbColor = new com.lanrobex.office.powerpoint.bytes.Color2(color, true);
			ccs = new com.lanrobex.office.powerpoint.bytes.Color2(rgbColor.getBlue(), rgbColor.getGreen(), rgbColor.getRed(), 255);
		}

		return ccs;
	}

	/**
	 * Same as resolveColor but used for run colors, and 0 is not kept: its high byte 0 passes the
	 * checks and selects scheme entry 0.
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 toRgbColor(int color) {
		int indiceValue;
		com.lanrobex.office.powerpoint.bytes.Color2 ccs = null;

		if (color != -1) {
			do {
				indiceValue = color >> 24;

				// A negative high byte, e.g. 0xFE000000 shifting to -2, fails the range check and
				// the value is kept.
				if (((color % (16 * 16 * 16 * 16 * 16 * 16)) != 0) || (indiceValue < 0)
						|| (indiceValue > 7)) {
					break;
				}

				color = colorScheme.getColor(indiceValue);
			} while (0 != 0);

			com.lanrobex.office.powerpoint.bytes.Color2 rgbColor = new com.lanrobex.office.powerpoint.bytes.Color2(color, true);
			ccs = new com.lanrobex.office.powerpoint.bytes.Color2(rgbColor.getBlue(), rgbColor.getGreen(), rgbColor.getRed(), 255);
		}

		return ccs;
	}

	public int getLayoutIndex() {
		return layoutIndex;
	}

	public void setLayoutIndex(int layoutIndex) {
		this.layoutIndex = layoutIndex;
	}

	public Map<Integer, ShapeProperties3> getColorMap() {
		return colorMap;
	}

	public EditableText getTextStyleSet() {
		return textStyleSet;
	}

	/**
	 * Must be set before writeText, since appendText dereferences it.
	 */
	public void setTextStyleSet(EditableText textStyleSet) {
		this.textStyleSet = textStyleSet;
	}

	public PositionalList<TextRegistry> getCharProps()
	{
		return charProps;
	}

	/**
	 * Every build method inserts into this list, so it must be set before writeText or any public
	 * write method.
	 */
	public void setCharProps(PositionalList<TextRegistry> charProps)
	{
		this.charProps = charProps;
	}

	public PositionalList<FillRegistry> getParaProps()
	{
		return paraProps;
	}

	public void setParaProps(PositionalList<FillRegistry> paraProps)
	{
		this.paraProps = paraProps;
	}

	public SlideListContainer getSlidePersists() {
		return slidePersists;
	}

	public void setSlidePersists(SlideListContainer slidePersists) {
		this.slidePersists = slidePersists;
	}

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public ColorSchemeAtom getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorSchemeAtom colorScheme) {
		this.colorScheme = colorScheme;
	}

	public PlaceholderRecord[] getMasterTextStyles() {
		return masterTextStyles;
	}

	/**
	 * Takes effect on the next writeText, which reruns resolveLevels; findTemplate reads the array
	 * directly.
	 */
	public void setMasterTextStyles(PlaceholderRecord[] masterTextStyles) {
		this.masterTextStyles = masterTextStyles;
	}

	public PlaceholderRecord getDefaultStyle() {
		return defaultStyle;
	}

	/**
	 * Read at call time by findTemplate and by the type-4 chains; the reference is stored as
	 * given.
	 */
	public void setDefaultStyle(PlaceholderRecord defaultStyle) {
		this.defaultStyle = defaultStyle;
	}

	public DiffRecordContainer getHeadersFooters() {
		return headersFooters;
	}

	public void setHeadersFooters(DiffRecordContainer headersFooters) {
		this.headersFooters = headersFooters;
	}

	public TripleListAtom getBulletStyles() {
		return bulletStyles;
	}

	public void setBulletStyles(TripleListAtom bulletStyles) {
		this.bulletStyles = bulletStyles;
	}

	public PlaceholderRecord getNotesMasterStyle() {
		return notesMasterStyle;
	}

	/**
	 * Becomes the template for every type-2 text, even when masterTextStyles holds a type-2
	 * record.
	 */
	public void setNotesMasterStyle(PlaceholderRecord notesMasterStyle) {
		this.notesMasterStyle = notesMasterStyle;
	}

	/**
	 * This class assigns only CharBullet, AutoNumberBullet and NoneBullet; NoneBullet is the
	 * starting value in buildParagraphProps.
	 */
	public enum BulletType {
		CharBullet, AutoNumberBullet, BlipBullet, NoneBullet
	}

	/**
	 * A piece of text cut at a paragraph or character-run end, with the character run it belongs
	 * to.
	 */
	private class StyledSegment {
		private String text;
		private IntRecordPair style;

		public StyledSegment(String text, IntRecordPair style) {
			this.text = text;
			this.style = style;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public IntRecordPair getStyle() {
			return style;
		}

		public void setStyle(IntRecordPair style) {
			this.style = style;
		}
	}

	/**
	 * A piece of text cut at a paragraph or bullet-run end, with the bullet run it belongs to.
	 */
	private class BulletSegment {
		private String text;
		private LineMetric bullet;

		public BulletSegment(String text, LineMetric bullet) {
			this.text = text;
			this.bullet = bullet;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public LineMetric getBullet() {
			return bullet;
		}

		public void setBullet(LineMetric bullet) {
			this.bullet = bullet;
		}
	}

	/**
	 * A bullet piece joined with the character run that ends it; writeRuns reads all three fields
	 * when writing type-2 and auto-numbered text.
	 */
	private class ParagraphSegment {
		private String text;
		private LineMetric bullet;
		private IntRecordPair style;

		public ParagraphSegment(String text, LineMetric bullet, IntRecordPair style) {
			this.text = text;
			this.bullet = bullet;
			this.style = style;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public LineMetric getBullet() {
			return bullet;
		}

		public void setBullet(LineMetric bullet) {
			this.bullet = bullet;
		}

		public IntRecordPair getStyle() {
			return style;
		}

		public void setStyle(IntRecordPair style) {
			this.style = style;
		}
	}

	/**
	 * A piece cut at a bullet-run or character-run end by writeRunsWithStyles. start is its text
	 * offset and length equals text.length(), already shortened by one when the runs overran the
	 * text.
	 */
	protected class RunSpan
	{
		private String text;
		private int start;
		private int length;
		private LineMetric bullet;
		private IntRecordPair style;
		/**
		 * leadingEdge takes bulletStart and trailingEdge takes bulletEnd from the cutting loop.
		 */
		private boolean leadingEdge;
		private boolean trailingEdge;

		public RunSpan(String text, int start, int length, LineMetric bullet,
				IntRecordPair style, boolean leadingEdge, boolean trailingEdge)
		{
			this.text = text;
			this.start = start;
			this.length = length;
			this.bullet = bullet;
			this.style = style;
			this.leadingEdge = leadingEdge;
			this.trailingEdge = trailingEdge;
		}

		public int getStart()
		{
			return start;
		}

		public void setStart(int start)
		{
			this.start = start;
		}

		public int getLength()
		{
			return length;
		}

		public void setLength(int length)
		{
			this.length = length;
		}

		public LineMetric getBullet() {
			return bullet;
		}

		public void setBullet(LineMetric bullet) {
			this.bullet = bullet;
		}

		public IntRecordPair getStyle() {
			return style;
		}

		public void setStyle(IntRecordPair style) {
			this.style = style;
		}

		public boolean isLeadingEdge()
		{
			return leadingEdge;
		}

		public void setLeadingEdge(boolean leadingEdge)
		{
			this.leadingEdge = leadingEdge;
		}

		public boolean isTrailingEdge()
		{
			return trailingEdge;
		}

		public void setTrailingEdge(boolean trailingEdge)
		{
			this.trailingEdge = trailingEdge;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
