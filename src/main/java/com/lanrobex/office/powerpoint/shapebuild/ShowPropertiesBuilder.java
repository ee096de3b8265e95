/*
 * Turns the document atom and related records of the document container into a LineRegistry of
 * numbered properties. These cover slide and notes sizes, header and footer flags, zoom,
 * background and comment flags, the bookmark hint, hyperlink and actions, slide show mode and pen
 * color, the default view, and per-placeholder text styles. Placeholder styles come from a
 * TextPropertyBuilder and a ShapeStyleBuilder2 that share the pictureMap given to the constructor.
 * The last built registry is kept in a field for getProperties.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.common.ShowType;
import com.lanrobex.office.powerpoint.common.ViewType;
import com.lanrobex.office.powerpoint.docrecord.DocumentAtom;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.bookmark.BookmarkTypeAtom;
import com.lanrobex.office.powerpoint.interaction.NamedShowAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.interactive.InteractiveInfo;
import com.lanrobex.office.powerpoint.format.binary.records.environment.EnvironmentContainer;
import com.lanrobex.office.powerpoint.interactive.PlaceholderEntry;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LineRegistry;
import com.lanrobex.office.powerpoint.property.LocaleValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.Map;

public class ShowPropertiesBuilder {

	/**
	 * Passed to both the text and the shape style builders when placeholder styles are built; this
	 * class only hands it on.
	 */
	private Map<Integer, ShapeProperties3> pictureMap;

	/**
	 * Set only when buildProperties finds a document atom; stays null until then.
	 */
	private LineRegistry shapeProperties;

	public ShowPropertiesBuilder(Map<Integer, ShapeProperties3> pictureMap) {
		this.pictureMap = pictureMap;
	}

	/**
	 * Returns a new empty LineRegistry when the document entry, the DocumentContainer element or
	 * its atom is missing. That empty registry is not stored, so getProperties keeps returning the
	 * previous result. Otherwise each call creates a fresh registry and replaces the field.
	 */
	public LineRegistry buildProperties(EntityStore recordStore) {
		// Load the document container.
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		if (recordStore.contains(documentEntry)) {
			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;
				DocumentAtom documentAtom = thisDocument.getDocumentAtom();

				if (documentAtom != null) {
					// Create a shape properties object.
					shapeProperties = new LineRegistry();

					// Put properties into the shape properties.
					shapeProperties.setProperty(
							2201,
							IntValue2.of(
									documentAtom.getSlideSizeType()));
					// Sizes are scaled by 1587.5 and truncated: an x size of 720 gives 1143000,
					// and a size of 5 gives 7937 once the .5 fraction is dropped.
					shapeProperties.setProperty(
							2202,
							Measure.create(2, (int) (documentAtom
									.getSlideSizeX() * 1587.5f)));
					shapeProperties.setProperty(
							2203,
							Measure.create(2, (int) (documentAtom
									.getSlideSizeY() * 1587.5f)));
					shapeProperties.setProperty(
							2204,
							EnumValue.of(EnumConverter.toSlideSizeType(
									documentAtom.getSizeTypeHint())));
					shapeProperties.setProperty(
							2205,
							Measure.create(2,
									(int) (1587.5f * documentAtom
											.getNotesSizeX())));
					shapeProperties.setProperty(
							2206,
							Measure.create(2,
									(int) (1587.5f * documentAtom
											.getNotesSizeY())));

					// Check whether any entry shows slide numbers or
					// headers/footers.
					boolean slideNumberFlag = false;
					boolean headerFooterFlag = false;

					// Both flags stay false when the master list or its header footer list is
					// absent.
					if (thisDocument.getMasterList() != null
							&& thisDocument.getMasterList().getHeaderFooterList() != null) {
						DiffRecordContainer[] info = thisDocument.getMasterList()
								.getHeaderFooterList();

						int currentIndex = 0;
						// Stops at the first entry that shows a slide number; the next loop scans
						// from index 0 again for header/footer, so the two flags are found
						// independently.
						while (currentIndex != info.length) {
							if (info[currentIndex].getSlideInfo().hasSlideNumber()) {
								slideNumberFlag = true;
								break;
							}

							++currentIndex;
						}

						currentIndex = 0;
						while (currentIndex != info.length) {
							if (info[currentIndex].getSlideInfo().hasHeaderFooter()) {
								headerFooterFlag = true;
								break;
							}

							++currentIndex;
						}
					}

					shapeProperties.setProperty(
							2207,
							BooleanValue.valueOf(slideNumberFlag));
					shapeProperties.setProperty(
							2208,
							BooleanValue.valueOf(headerFooterFlag));

					// Build common document properties.
					if (documentAtom.getZoomDenominator() != 0) {
						// The ratio is stored in thousandths of a percent, so 1/2 gives 50000.
						// The property is left unset when the denominator is zero.
						shapeProperties.setProperty(
								2209,
								FixedValue.of((int) (100000L * documentAtom
										.getZoomNumerator()
										/ documentAtom.getZoomDenominator())));
					}

					shapeProperties.setProperty(
							2210,
							BooleanValue.valueOf(
									documentAtom.isFollowMasterBackground()));
					shapeProperties.setProperty(
							2211,
							BooleanValue.valueOf(
									documentAtom.isDisplayComments()));
					
					// The bookmark hint is written only when the collection, its container and its
					// seed atom all exist; otherwise 2217 stays unset.
					if (thisDocument.getBookmarkCollection() != null &&
						thisDocument.getBookmarkCollection().getContainer() != null &&
						thisDocument.getBookmarkCollection().getContainer().getSeedAtom() != null) {
						
						BookmarkTypeAtom hint = thisDocument.getBookmarkCollection().getContainer().getSeedAtom();
						
						shapeProperties.setProperty(
								2217,
								IntValue2.of((int) hint.getType()));
					}
					
					// Build hyperlink information.
					if (thisDocument.getMasterList() != null &&
						thisDocument.getMasterList().getInteractiveInfo() != null) {
						
						// InteractiveInfo here is taken from the master list; each of 2218, 2219
						// and 2220 is set only when its own part is present.
						InteractiveInfo info = thisDocument.getMasterList().getInteractiveInfo();
						
						if (info.getHyperlink() != null) {
							// Add the hyperlink id.
							int id = info.getHyperlink().getHyperlink().getLinkId();
							
							// The link id is stored as text, so id 3 becomes the string "3".
							shapeProperties.setProperty(2218, new LocaleValue(String.valueOf(id)));
						}
						
						// Add action info.
						if (info.getClickAction() != null) {
							shapeProperties.setProperty(2219, new StringValue(info.getClickAction().getText()));
						}
						
						if (info.getMouseOverAction() != null) {
							shapeProperties.setProperty(2220, new StringValue(info.getMouseOverAction().getText()));
						}
					}
					
					// Build slide show properties.
					NamedShowAtom slideShowInfo = thisDocument.getSlideShowInfo();
					
					// Browse mode is tested before kiosk mode, so a record with both set yields
					// Browse; Present is used only when neither is set.
					if (slideShowInfo != null) {
						ShowType type = ShowType.Browse;
						
						if (slideShowInfo.isBrowseMode()) {
							type = ShowType.Browse;
						} else if (slideShowInfo.isKioskMode()) {
							type = ShowType.Kiosk;
						} else {
							type = ShowType.Present;
						}
						
						shapeProperties.setProperty(2224, EnumValue.of(type));
						// Each pen color channel is masked to its low eight bits so Color.rgb
						// receives 0 to 255; a component stored as the byte -1 becomes 255.
						shapeProperties.setProperty(2226, Color2.fromRgb(Color.rgb(
									slideShowInfo.getPenColor().getFirst() & 0xFF,
									slideShowInfo.getPenColor().getSecond() & 0xFF,
									slideShowInfo.getPenColor().getThird() & 0xFF)));
					}
					
					// Default view type.
					shapeProperties.setProperty(
							2228,
							EnumValue.of(ViewType.SlideView));
					
					// Build placeholder properties from the master list.
					EnvironmentContainer environment = thisDocument.getEnvironment();
					
					// With no environment record, property 2229 is left unset.
					if (environment != null) {
						
						// Prepare the text property builder.
						TextPropertyBuilder textPropertyBuilder = new TextPropertyBuilder(
								pictureMap, null);

						// Prepare the shape style builder.
						ShapeStyleBuilder2 shapeStyleBuilder = new ShapeStyleBuilder2(
								pictureMap, null);
						
						// Add placeholder properties.
						GeometryRegistry placeholderRegistry = new GeometryRegistry();
						
						PlaceholderRecord placeholder = environment.getDefaultStyle();
						
						short count = placeholder.getCount();
						PlaceholderEntry[] records = placeholder.getEntries();
						// Only the smaller of the declared count and the real array length is
						// read, so a count larger than the array cannot index past its end; a null
						// array yields no entries.
						int entryCount = records == null ? 0 : Math.min(count, records.length);

						int currentIndex = 0;
						// Java evaluates arguments first, so for each entry buildShapeProperties
						// runs on the run style before resolveProperties combines its result with
						// the paragraph style.
						while (currentIndex < entryCount) {

							// Property id for the placeholder at this index.
							int value = -1;

							// Entries 0 to 4 map to ids 805 to 809; an index of 5 or more keeps -1
							// as its id.
							switch (currentIndex) {
							case 0:
								value = 805;
								break;
							case 1:
								value = 806;
								break;
							case 2:
								value = 807;
								break;
							case 3:
								value = 808;
								break;
							case 4:
								value = 809;
								break;
							}

							// Add the parsed properties to the geometry registry.
							placeholderRegistry.setProperty(
									value,
									new PropertyValue(textPropertyBuilder
											.resolveProperties(
													currentIndex,
													placeholder.getPlaceholderType(),
													records[currentIndex].getParagraphStyle(),
													shapeStyleBuilder.buildShapeProperties(
															currentIndex,
															placeholder.getPlaceholderType(),
															records[currentIndex].getRunStyle(),
															null,
															null,
															null),
													null,
													null,
													null)));

							++currentIndex;
						}
						
						// Add the placeholder geometry registry to the shape properties.
						shapeProperties.setProperty(2229, PropertyValue.of(placeholderRegistry));
					}
					
					// Returns the field itself, so later changes made through getProperties reach
					// the same registry.
					return shapeProperties;
				}
			}
		}

		return new LineRegistry();
	}

	/**
	 * Null until a build succeeds.
	 */
	public LineRegistry getProperties() {
		return shapeProperties;
	}
}
