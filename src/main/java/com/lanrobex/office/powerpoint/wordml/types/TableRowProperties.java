package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Table row properties, including revision markup: the ins and del entries and the earlier
 * properties held in trPrChange.
 */
public class TableRowProperties extends ElementNode {

	// Element Children
	/** <p>cnfStyle (Conditional Table Row Formatting) - original name: w:cnfStyle - Choice : Element</p> */
	public List<Cnf> cnfStyles = new ArrayList<Cnf>();
	/** <p>divId (Associated HTML div ID) - original name: w:divId - Choice : Element</p> */
	public List<DecimalNumber> divIds = new ArrayList<DecimalNumber>();
	/** <p>gridBefore (Grid Columns Before Current Table Row) - original name: w:gridBefore - Choice : Element</p> */
	public List<DecimalNumber> gridBefores = new ArrayList<DecimalNumber>();
	/** <p>gridAfter (Grid Columns After Current Table Row) - original name: w:gridAfter - Choice : Element</p> */
	public List<DecimalNumber> gridAfters = new ArrayList<DecimalNumber>();
	/** <p>wBefore (Preferred Width Before Table Row) - original name: w:wBefore - Choice : Element</p> */
	public List<TblWidth> wBefores = new ArrayList<TblWidth>();
	/** <p>wAfter (Preferred Width After Table Row) - original name: w:wAfter - Choice : Element</p> */
	public List<TblWidth> wAfters = new ArrayList<TblWidth>();
	/** <p>cantSplit (Allow Row To Break Across Pages) - original name: w:cantSplit - Choice : Element</p> */
	public List<OnOff> cantSplits = new ArrayList<OnOff>();
	/** <p>trHeight (Table Row Height) - original name: w:trHeight - Choice : Element</p> */
	public List<Height> trHeights = new ArrayList<Height>();
	/** <p>tblHeader (Repeat Table Row on Each New Page) - original name: w:tblHeader - Choice : Element</p> */
	public List<OnOff> tblHeaders = new ArrayList<OnOff>();
	/** <p>tblCellSpacing (Spacing Between Cells) - original name: w:tblCellSpacing - Choice : Element</p> */
	public List<TblWidth> tblCellSpacings = new ArrayList<TblWidth>();
	/** <p>jc (Table Row Alignment) - original name: w:jc - Choice : Element</p> */
	public List<Justification> jcs = new ArrayList<Justification>();
	/** <p>hidden (Table Row Is Hidden Up To Certain Line Lengths) - original name: w:hidden - Choice : Element</p> */
	public List<OnOff> hiddens = new ArrayList<OnOff>();
	/** <p>ins (Inserted Table Row) - original name: w:ins - Choice : Element</p> */
	public TrackChange insertion;
	/** <p>del (Deleted Table Row) - original name: w:del - Choice : Element</p> */
	public TrackChange deletion;
	/** <p>trPrChange (Table Row Properties for this Revision) - original name: w:trPrChange - Choice : Element</p> */
	public TableRowPropertiesChange propertiesChange;
	
	public TableRowProperties() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}
	
	/**
	 * Each repeatable property adds a new node to its list in document order, so a duplicate
	 * element is kept rather than replacing the earlier one. Readers that want one value have to
	 * choose which entry wins.
	 */
	@Override
	public ElementNode createChild(final String elementName) {
	    ElementNode element;
	    if ("cnfStyle".equals(elementName)) {
	        Cnf elm = new Cnf();
	        element = elm;
	        cnfStyles.add(elm);
	    } else if ("divId".equals(elementName)) {
	        DecimalNumber elm = new DecimalNumber();
	        element = elm;
	        divIds.add(elm);
	    } else if ("gridBefore".equals(elementName)) {
	        DecimalNumber elm = new DecimalNumber();
	        element = elm;
	        gridBefores.add(elm);
	    } else if ("gridAfter".equals(elementName)) {
	        DecimalNumber elm = new DecimalNumber();
	        element = elm;
	        gridAfters.add(elm);
	    } else if ("wBefore".equals(elementName)) {
	        TblWidth elm = new TblWidth();
	        element = elm;
	        wBefores.add(elm);
	    } else if ("wAfter".equals(elementName)) {
	        TblWidth elm = new TblWidth();
	        element = elm;
	        wAfters.add(elm);
	    } else if ("cantSplit".equals(elementName)) {
	        OnOff elm = new OnOff();
	        element = elm;
	        cantSplits.add(elm);
	    } else if ("trHeight".equals(elementName)) {
	        Height elm = new Height();
	        element = elm;
	        trHeights.add(elm);
	    } else if ("tblHeader".equals(elementName)) {
	        OnOff elm = new OnOff();
	        element = elm;
	        tblHeaders.add(elm);
	    } else if ("tblCellSpacing".equals(elementName)) {
	        TblWidth elm = new TblWidth();
	        element = elm;
	        tblCellSpacings.add(elm);
	    } else if ("jc".equals(elementName)) {
	        Justification elm = new Justification();
	        element = elm;
	        jcs.add(elm);
	    } else if ("hidden".equals(elementName)) {
	        OnOff elm = new OnOff();
	        element = elm;
	        hiddens.add(elm);
	    } else if ("ins".equals(elementName)) {
	        TrackChange elm = new TrackChange();
	        element = elm;
	        insertion = elm;
	    } else if ("del".equals(elementName)) {
	        TrackChange elm = new TrackChange();
	        element = elm;
	        deletion = elm;
	    } else if ("trPrChange".equals(elementName)) {
	        TableRowPropertiesChange elm = new TableRowPropertiesChange();
	        element = elm;
	        propertiesChange = elm;
	    } else {
	        throw new RuntimeException("Element 'CT_TrPr' sholdn't have child element '" + elementName + "'!");
	    }
	    // The new node is returned so the parser can fill in its attributes and children; it is
	    // already attached to this object.
	    return element;
	}
	
}
