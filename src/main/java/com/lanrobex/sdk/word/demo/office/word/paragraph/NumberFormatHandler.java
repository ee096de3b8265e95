/*
 * Turns the val attribute of a numbering-format element into an integer code and passes it to a
 * listener as an IntValue. The name-to-code table is static and shared by all instances. A
 * constructor fills it whenever it finds it null, and resetFormatMap drops it so the next
 * constructor rebuilds it. A missing val reports nothing to the listener.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class NumberFormatHandler extends Element2 
{

/**
 * Static and shared by every instance; filled only when it is null at construction time.
 */
static private HashMap<String,Integer> formatMap;
protected WeakReference<NumberFormatListener> owner;

public interface NumberFormatListener
{

public abstract void setNumberFormat(IntValue format);


}


/**
 * After this call the table stays null until the next constructor call rebuilds it, so existing
 * handlers should not parse again before a new one is built.
 */
static public final void resetFormatMap()
{
	formatMap=null;

	return;
}


/**
 * The element name comes from the caller, so one class serves any element that carries a format
 * name in val.
 */
public NumberFormatHandler(String localName,NumberFormatListener owner)
{
	super(localName);

	if(owner!=null)
		this.owner=new WeakReference<NumberFormatListener>(owner);

	if(formatMap==null)
		{formatMap=new HashMap<String,Integer>();

	formatMap.put("decimal",Integer.valueOf(0));
	formatMap.put("upperRoman",Integer.valueOf(1));
	formatMap.put("lowerRoman",Integer.valueOf(2));
	formatMap.put("upperLetter",Integer.valueOf(3));
	formatMap.put("lowerLetter",Integer.valueOf(4));
	formatMap.put("ordinal",Integer.valueOf(5));
	formatMap.put("cardinalText",Integer.valueOf(6));
	formatMap.put("ordinalText",Integer.valueOf(7));
	formatMap.put("hex",Integer.valueOf(8));
	formatMap.put("chicago",Integer.valueOf(9));
	formatMap.put("ideographDigital",Integer.valueOf(10));
	formatMap.put("japaneseCounting",Integer.valueOf(11));
	formatMap.put("aiueo",Integer.valueOf(12));
	formatMap.put("iroha",Integer.valueOf(13));
	formatMap.put("decimalFullWidth",Integer.valueOf(14));
	formatMap.put("decimalHalfWidth",Integer.valueOf(15));
	formatMap.put("japaneseLegal",Integer.valueOf(16));
	formatMap.put("japaneseDigitalTenThousand",Integer.valueOf(17));
	formatMap.put("decimalEnclosedCircle",Integer.valueOf(18));
	formatMap.put("decimalFullWidth2",Integer.valueOf(19));
	formatMap.put("aiueoFullWidth",Integer.valueOf(20));
	formatMap.put("irohaFullWidth",Integer.valueOf(21));
	formatMap.put("decimalZero",Integer.valueOf(22));
	formatMap.put("bullet",Integer.valueOf(23));
	formatMap.put("ganada",Integer.valueOf(24));
	formatMap.put("chosung",Integer.valueOf(25));
	formatMap.put("decimalEnclosedFullstop",Integer.valueOf(26));
	formatMap.put("decimalEnclosedParen",Integer.valueOf(27));
	formatMap.put("decimalEnclosedCircleChinese",Integer.valueOf(28));
	formatMap.put("ideographEnclosedCircle",Integer.valueOf(29));
	formatMap.put("ideographTraditional",Integer.valueOf(30));
	formatMap.put("ideographZodiac",Integer.valueOf(31));
	formatMap.put("ideographZodiacTraditional",Integer.valueOf(32));
	formatMap.put("taiwaneseCounting",Integer.valueOf(33));
	formatMap.put("ideographLegalTraditional",Integer.valueOf(34));
	formatMap.put("taiwaneseCountingThousand",Integer.valueOf(35));
	formatMap.put("taiwaneseDigital",Integer.valueOf(36));
	formatMap.put("chineseCounting",Integer.valueOf(37));
	formatMap.put("chineseLegalSimplified",Integer.valueOf(38));
	formatMap.put("chineseCountingThousand",Integer.valueOf(39));
	// Code 40 is never assigned, so the codes run 0 to 39 and then continue at 41.
	formatMap.put("koreanDigital",Integer.valueOf(41));
	formatMap.put("koreanCounting",Integer.valueOf(42));
	formatMap.put("koreanLegal",Integer.valueOf(43));
	formatMap.put("koreanDigital2",Integer.valueOf(44));
	// From here the puts are not in numeric order. numberInDash is 57 and russianLower is 58, and
	// hebrew2 (47) falls between arabicAlpha (46) and arabicAbjad (48).
	formatMap.put("vietnameseCounting",Integer.valueOf(56));
	formatMap.put("russianLower",Integer.valueOf(58));
	formatMap.put("russianUpper",Integer.valueOf(59));
	// 60 is the highest code, and it is also the code enterElement sends for names not in the
	// table.
	formatMap.put("none",Integer.valueOf(60));
	formatMap.put("numberInDash",Integer.valueOf(57));
	formatMap.put("hebrew1",Integer.valueOf(45));
	formatMap.put("hebrew2",Integer.valueOf(47));
	formatMap.put("arabicAlpha",Integer.valueOf(46));
	formatMap.put("arabicAbjad",Integer.valueOf(48));
	formatMap.put("hindiVowels",Integer.valueOf(49));
	formatMap.put("hindiConsonants",Integer.valueOf(50));
	formatMap.put("hindiNumbers",Integer.valueOf(51));
	formatMap.put("hindiCounting",Integer.valueOf(52));
	formatMap.put("thaiLetters",Integer.valueOf(53));
	formatMap.put("thaiNumbers",Integer.valueOf(54));
	formatMap.put("thaiCounting",Integer.valueOf(55));
	}

	return;
}


@Override
public void enterElement(String parentName,Attributes attributes,XmlContentHandler context)
throws ParseException2
{
	super.enterElement(parentName,attributes,context);

	// Without a listener the attribute is not read at all.
	if(owner!=null)
		{String format=getAttribute(attributes,"val",context);
	// A missing val sends nothing, so the listener keeps whatever format it already had.
	if(format!=null)
		{Integer index=formatMap.get(format);
	// unknown formats fall back to "none"
	if(index==null)
		owner.get().setNumberFormat(IntValue.fromValue(Integer.valueOf(60)));
	else
		owner.get().setNumberFormat(IntValue.fromValue(index));
	}
}

return;
}


}
