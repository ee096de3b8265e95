/*
 * Declares the handler that the docx reader's element parsers share and call back into as they
 * read package parts, on top of the XML parser listener events it inherits. Parsers receive it in
 * their constructors: CommentsPart passes it to CommentsParser, which passes it to CommentParser.
 * That parser reports each comment's properties to addParagraphProperties when the comment element
 * closes.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.pair.BytePair;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.model.DocumentBuilder;
import com.lanrobex.sdk.word.demo.office.word.model.RunSink;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.TabStop;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;
import com.lanrobex.sdk.word.demo.office.word.property.SectionIds;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.util.LinkedList;

public interface DocumentHandler extends XmlContentHandler.ParserListener {
	
	/**
	 * Interface fields are implicitly public, static and final, and these int literals are
	 * compile-time constants. Code that reads them has the values inlined, so it must be
	 * recompiled if they change.
	 */
	final static int MODE_NONE = 0;
	final static int MODE_ONE = 1;
	final static int MODE_TWO = 2;
	
	void pushState();
	void popState();
	void flushState();
	
	RunSink getStyles();
	ThemeData getTheme();
	LoadContext getSettings();
	
	int addRelation(int kind, String target);
	int findRelation(int kind, String target);
	int getIdByName(String name);
	int getRelationId(String name);
	void applyShading(ListProperties property, int id);
	void addFrame(DefaultCharacterProperties property);
	void addTabStops(DefaultSpanProperties property);
	void addDefaultNamespace(int kind, BytePair range);
	void removeShading(ListProperties property, int id);
	void removeFrame(DefaultCharacterProperties property);
	
	int getLevel(int level);
	int getTargetId(String name);
	int getCount(String name);
	void removeStyle(String name);
	void applyStyle(int kind, PropertyValue style);
	/**
	 * CommentParser calls this with kind set to the comment's id attribute, parsed by
	 * Integer.parseInt. The style argument is a SectionIds holding whichever of author, initials
	 * and date the comment carried.
	 */
	void addParagraphProperties(int kind, SectionIds style);
	void addNamespaces(int kind, LinkedList<BytePair> list);
	void addBorder(DefaultTableProperties properties);
	void addNumbering(TabStop range);
	/**
	 * Only findStyleId and setProperty declare ParseException2, so only calls to these two must
	 * sit in a handler for it or in a method that declares it.
	 */
	int findStyleId(String styleId) throws ParseException2;
	int getIndex(int type);
	void addStyle(Style style);
	void resetState();
	void setLevel(int level);
	boolean isEnabled(String id);
	void setProperty(String id, String value) throws ParseException2;
	void closeParagraph();
	void selectStyle(String styleId);
	void closeRun();
	void closeTable();
	void addCellProperties(TableIds properties);
	void closeSection();
	
	void addField(String key, String type, String name, String value);
	void endField(String key);
	void beginField(String key);
	void addProperty(String id, String value);


	/** The builder that paragraphs write their text and properties to. */
	DocumentBuilder getBuilder();

	/** A simple field: its start, its instruction, the start of its result, and its end. */
	void startField();

	void setFieldInstruction(String instruction);

	void separateField();

	/**
	 * Overloads endField(String key); a call with no argument always resolves to this form, never
	 * to the keyed one.
	 */
	void endField();

	/** A hyperlink to the target of a relationship, or to a bookmark. */
	void startHyperlink(String relationshipId, String anchor);

	void endHyperlink();
}
