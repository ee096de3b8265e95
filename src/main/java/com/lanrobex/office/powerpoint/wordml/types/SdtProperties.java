/*
 * Builds the in-memory form of a content control's property block while its XML is read. Each
 * recognised child element name gets a fresh node of the matching type, which is appended to that
 * name's list and handed back to the caller to fill in. Nothing is read from the element's own
 * attributes. Every list starts empty, so an absent child leaves its list empty rather than null,
 * and an unknown child name stops the read with an unchecked exception.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Every child kind is kept in a list, so a block that repeats an element keeps every occurrence in
 * document order rather than only the last one.
 */
public class SdtProperties extends ElementNode {

    /**
     * Last Known Formatting of SDT Contents
     */
    public List<RunProperties> rPrs = new ArrayList<RunProperties>();
    /**
     * Content Control Alias
     */
    public List<StringValue> aliases = new ArrayList<StringValue>();
    /**
     * Content Control Locks
     */
    public List<Lock> locks = new ArrayList<Lock>();
    /**
     * Content Control Placeholder
     */
    public List<Placeholder> placeholders = new ArrayList<Placeholder>();
    /**
     * Content Is Placeholder Text
     */
    public List<OnOff> showingPlaceholders = new ArrayList<OnOff>();
    /**
     * XML Data Binding
     */
    public List<DataBinding> dataBindings = new ArrayList<DataBinding>();
    /**
     * Temporary Content Control
     */
    public List<OnOff> temporaries = new ArrayList<OnOff>();
    /**
     * Content Control Identifier
     */
    public List<DecimalNumber> ids = new ArrayList<DecimalNumber>();
    /**
     * Content Control Tag
     */
    public List<StringValue> tags = new ArrayList<StringValue>();
    /**
     * Equation Content Control
     */
    public List<Empty> equations = new ArrayList<Empty>();
    /**
     * ComboBox Content Control Properties
     */
    public List<SdtComboBox> comboBoxes = new ArrayList<SdtComboBox>();
    /**
     * Date Picker Content Control Properties
     */
    public List<SdtDate> dates = new ArrayList<SdtDate>();
    /**
     * Building Block Gallery Content Control Properties
     */
    public List<SdtDocPart> docPartObjs = new ArrayList<SdtDocPart>();
    /**
     * Building Block Gallery Content Control Properties
     */
    public List<SdtDocPart> docPartLists = new ArrayList<SdtDocPart>();
    /**
     * DropDownList Content Control Properties
     */
    public List<SdtDropDownList> dropDownLists = new ArrayList<SdtDropDownList>();
    /**
     * Picture content control
     */
    public List<Empty> pictures = new ArrayList<Empty>();
    /**
     * Rich Text Content Control
     */
    public List<Empty> richTexts = new ArrayList<Empty>();
    /**
     * Text Content Control Properties
     */
    public List<SdtText> texts = new ArrayList<SdtText>();
    /**
     * Citation Content Control
     */
    public List<Empty> citations = new ArrayList<Empty>();
    /**
     * Group Content Control
     */
    public List<Empty> groups = new ArrayList<Empty>();
    /**
     * Bibliography Content Control
     */
    public List<Empty> bibliographies = new ArrayList<Empty>();

    /**
     * The property block carries no attributes of its own here, so any attributes on it are
     * ignored.
     */
    @Override
    public void readAttributes(Attributes atts) throws SAXException {
    }

    /**
     * Matches the local element name exactly and case-sensitively against the names below. Each
     * branch creates one node, appends it to its list and returns that same object, so whatever is
     * later written into the returned node is visible through the list.
     */
    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        if ("rPr".equals(name)) {
            result = new RunProperties();
            rPrs.add((RunProperties) result);
        } else if ("alias".equals(name)) {
            result = new StringValue();
            aliases.add((StringValue) result);
        } else if ("lock".equals(name)) {
            result = new Lock();
            locks.add((Lock) result);
        } else if ("placeholder".equals(name)) {
            result = new Placeholder();
            placeholders.add((Placeholder) result);
        } else if ("showingPlcHdr".equals(name)) {
            // The same OnOff type serves showingPlcHdr and temporary; only the branch decides
            // which list receives the node, so reading a flag means picking the right list, not
            // checking the type.
            result = new OnOff();
            showingPlaceholders.add((OnOff) result);
        } else if ("dataBinding".equals(name)) {
            result = new DataBinding();
            dataBindings.add((DataBinding) result);
        } else if ("temporary".equals(name)) {
            result = new OnOff();
            temporaries.add((OnOff) result);
        } else if ("id".equals(name)) {
            result = new DecimalNumber();
            ids.add((DecimalNumber) result);
        } else if ("tag".equals(name)) {
            result = new StringValue();
            tags.add((StringValue) result);
        } else if ("equation".equals(name)) {
            // Marker children such as equation, picture, richText, citation, group and
            // bibliography all become bare Empty nodes; their presence, seen as a non-empty list,
            // is the whole signal.
            result = new Empty();
            equations.add((Empty) result);
        } else if ("comboBox".equals(name)) {
            result = new SdtComboBox();
            comboBoxes.add((SdtComboBox) result);
        } else if ("date".equals(name)) {
            result = new SdtDate();
            dates.add((SdtDate) result);
        } else if ("docPartObj".equals(name)) {
            // docPartObj and docPartList build the same SdtDocPart type but go to separate lists,
            // which is the only record of which element name a node came from.
            result = new SdtDocPart();
            docPartObjs.add((SdtDocPart) result);
        } else if ("docPartList".equals(name)) {
            result = new SdtDocPart();
            docPartLists.add((SdtDocPart) result);
        } else if ("dropDownList".equals(name)) {
            result = new SdtDropDownList();
            dropDownLists.add((SdtDropDownList) result);
        } else if ("picture".equals(name)) {
            result = new Empty();
            pictures.add((Empty) result);
        } else if ("richText".equals(name)) {
            result = new Empty();
            richTexts.add((Empty) result);
        } else if ("text".equals(name)) {
            result = new SdtText();
            texts.add((SdtText) result);
        } else if ("citation".equals(name)) {
            result = new Empty();
            citations.add((Empty) result);
        } else if ("group".equals(name)) {
            result = new Empty();
            groups.add((Empty) result);
        } else if ("bibliography".equals(name)) {
            result = new Empty();
            bibliographies.add((Empty) result);
        } else {
            // Any name not listed, including a differently cased one, throws a RuntimeException
            // carrying the offending name, and nothing has been added to any list at that point.
            throw new RuntimeException(
                    "Element 'CT_SdtPr' sholdn't have child element '" + name
                            + "'!");
        }

        return result;
    }
}
