/*
 * Turns the font collection held under the document's environment record into two lookup maps: one
 * from font index to a property set, and one from font name to a binary part that also carries up
 * to four payloads. Both read methods walk the same path from the root document part down to the
 * font entities. Each font's name, charset, pitch, family and embedded flag go under property ids
 * 1701, 1702, 1704, 1705 and 1708. The maps live in fields, so the getters return content only
 * after the matching read method has run, and repeated reads add to or replace entries instead of
 * starting fresh.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.document.BinaryPart;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.common.FontConstants.PitchFamily;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontCollection;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontEntity;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontEntityAtom;
import com.lanrobex.office.powerpoint.format.binary.records.environment.EnvironmentContainer;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
	private PPTContext context;
	/**
	 * Keyed by each atom's own font index, not by its position in the collection; filled only by
	 * readFontsById.
	 */
	private Map<Integer, ShapeProperties3> fontsById = new HashMap<Integer, ShapeProperties3>();
	/**
	 * Keyed by font name; filled only by readFontsByName.
	 */
	private Map<String, BinaryPart> fontsByName = new HashMap<String, BinaryPart>();
	
	public FontCache() {
	}
	
	/**
	 * The context is handed to every BinaryPart built by readFontsByName; the no-argument
	 * constructor leaves it null until setContext is called.
	 */
	public FontCache(PPTContext context) {
		this();
		
		this.context = context;
	}
	
	/**
	 * Returns the field map itself, so when the document part, its environment or its font
	 * collection is missing, the map comes back unchanged, which means empty on a first call.
	 */
	public Map<String, BinaryPart> readFontsByName(EntityStore recordStore) {
		RelationEntity documentEntity;
		DocumentContainer document;
		
		PptRecordItem container;
		EnvironmentContainer environment;
		FontCollection fontCollection;
		
		PartName documentName = new PartName("/", "DocumentContainer");
		
		if (recordStore.contains(documentName)) {
			documentEntity = (RelationEntity)recordStore.get(documentName);
			
			container = documentEntity.getElement();
			// Also guards against a null element, since instanceof is false for null.
			if (container instanceof DocumentContainer) {
				document = (DocumentContainer)container;
				environment = document.getEnvironment();
				
				if (environment != null) {
					fontCollection = environment.getFontCollection();
					if (fontCollection != null) {
						FontEntity[] fontEntities = fontCollection.getFontEntities();
						for (int fontIndex = 0; fontIndex != fontEntities.length; fontIndex++) {
							FontEntityAtom fontEntry = fontEntities[fontIndex].getAtom();
							ShapeProperties3 fontProperties = new ShapeProperties3();
							
							String fontName = fontEntry.getFontName();
							fontProperties.setProperty(1701, new StringValue(fontName));
							fontProperties.setProperty(1702, IntValue2.of(fontEntry.getCharset()));
							
							// Pitch codes outside 0 to 2 keep the DEFAULT start value: for
							// example, 1 gives FIXED, while 7 falls through to DEFAULT.
							PitchFamily pitch = PitchFamily.DEFAULT;
							switch(fontEntry.getPitchFamily()) {
							case 0:
								pitch = PitchFamily.DEFAULT;
								break;
							case 1:
								pitch = PitchFamily.FIXED;
								break;
							case 2:
								pitch = PitchFamily.VARIABLE;
								break;
							}
							fontProperties.setProperty(1704, EnumValue.of(pitch));
							
							// Family codes 0 to 5 are copied unchanged and any other code is
							// stored as 0, so 3 stays 3 and 9 becomes 0.
							int decorativeProperty = 0;
							switch(fontEntry.getFamily()) {
							case 0:
								decorativeProperty = 0;
								break;
							case 1:
								decorativeProperty = 1;
								break;
							case 2:
								decorativeProperty = 2;
								break;
							case 3:
								decorativeProperty = 3;
								break;
							case 4:
								decorativeProperty = 4;
								break;
							case 5:
								decorativeProperty = 5;
								break;
							}
							fontProperties.setProperty(1705, IntValue2.of(decorativeProperty));
							
							fontProperties.setProperty(1708, BooleanValue.valueOf(fontEntry.isEmbedded()));
							// The part pairs the property set with the context; the four payload
							// slots below are set only for sub-records that exist.
							BinaryPart binaryFontReference = new BinaryPart(context, fontProperties);
							
							if (fontEntities[fontIndex].getPrimary() != null) binaryFontReference.setPrimary(fontEntities[fontIndex].getPrimary().getPayload());
							if (fontEntities[fontIndex].getSecondary() != null) binaryFontReference.setSecondary(fontEntities[fontIndex].getSecondary().getPayload());
							if (fontEntities[fontIndex].getTertiary() != null) binaryFontReference.setTertiary(fontEntities[fontIndex].getTertiary().getPayload());
							if (fontEntities[fontIndex].getQuaternary() != null) binaryFontReference.setQuaternary(fontEntities[fontIndex].getQuaternary().getPayload());
							
							// A later font with the same name replaces the earlier entry, so only
							// the last one with that name stays reachable.
							fontsByName.put(fontName, binaryFontReference);
						}
					}
				}
			}
		}
		
		return fontsByName;
	}
	
	/**
	 * Same walk and the same property encoding as readFontsByName, but it builds no binary parts
	 * and reads no payloads.
	 */
	public Map<Integer, ShapeProperties3> readFontsById(EntityStore recordStore) {
		RelationEntity documentEntity;
		DocumentContainer document;
		
		PptRecordItem container;
		EnvironmentContainer environment;
		FontCollection fontCollection;
		
		PartName documentName = new PartName("/", "DocumentContainer");
		
		if (recordStore.contains(documentName)) {
			documentEntity = (RelationEntity)recordStore.get(documentName);
			
			container = documentEntity.getElement();
			if (container instanceof DocumentContainer) {
				document = (DocumentContainer)container;
				environment = document.getEnvironment();
				
				if (environment != null) {
					fontCollection = environment.getFontCollection();
					if (fontCollection != null) {
						FontEntity[] fontEntities = fontCollection.getFontEntities();
						for (int fontIndex = 0; fontIndex != fontEntities.length; fontIndex++) {
							FontEntityAtom fontEntry = fontEntities[fontIndex].getAtom();
							ShapeProperties3 fontProperties = new ShapeProperties3();
							
							fontProperties.setProperty(1701, new StringValue(fontEntry.getFontName()));
							fontProperties.setProperty(1702, IntValue2.of(fontEntry.getCharset()));
							
							PitchFamily pitch = PitchFamily.DEFAULT;
							switch(fontEntry.getPitchFamily()) {
							case 0:
								pitch = PitchFamily.DEFAULT;
								break;
							case 1:
								pitch = PitchFamily.FIXED;
								break;
							case 2:
								pitch = PitchFamily.VARIABLE;
								break;
							}
							fontProperties.setProperty(1704, EnumValue.of(pitch));
							
							int decorativeProperty = 0;
							switch(fontEntry.getFamily()) {
							case 0:
								decorativeProperty = 0;
								break;
							case 1:
								decorativeProperty = 1;
								break;
							case 2:
								decorativeProperty = 2;
								break;
							case 3:
								decorativeProperty = 3;
								break;
							case 4:
								decorativeProperty = 4;
								break;
							case 5:
								decorativeProperty = 5;
								break;
							}
							fontProperties.setProperty(1705, IntValue2.of(decorativeProperty));
							
							fontProperties.setProperty(1708, BooleanValue.valueOf(fontEntry.isEmbedded()));
							// A duplicate font index overwrites the earlier property set.
							fontsById.put(new Integer(fontEntry.getFontIndex()), fontProperties);
						}
					}
				}
			}
		}
		
		return fontsById;
	}
	
	/**
	 * Returns the live map, which stays empty until readFontsById runs.
	 */
	public Map<Integer, ShapeProperties3> getFontsById() {
		return fontsById;
	}
	
	/**
	 * Returns the live map, which stays empty until readFontsByName runs.
	 */
	public Map<String, BinaryPart> getFontsByName() {
		return fontsByName;
	}

	public PPTContext getContext() {
		return context;
	}

	public void setContext(PPTContext context) {
		this.context = context;
	}
}
