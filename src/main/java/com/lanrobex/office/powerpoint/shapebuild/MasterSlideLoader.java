/*
 * Builds the master slide of a presentation from the record store as a BackgroundShape.
 * buildMasterSlide looks up the main master part for the current slideId and builds the root group
 * shape from its drawing. It pairs that shape with a colour scheme that ThemeColorLoader reads for
 * the same id. It then adds an optional background format and up to three style property sets,
 * which ShapeStyleBuilder makes from the container's text property records. The slide id, store
 * and colour scheme it reads are inherited from SlideShapeBuilder, so setSlideId has to run before
 * buildMasterSlide to target another master.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Map;

public class MasterSlideLoader extends SlideShapeBuilder {

    /**
     * Last master built; left as it was when a later build finds no master container, even though
     * that build returns null.
     */
    private BackgroundShape masterSlide;

    /**
     * Handed to ShapeStyleBuilder on each build; this loader never changes it.
     */
    private Map<Integer, ShapeProperties3> pictureMap;

    public MasterSlideLoader(int pptVersion, PPTContext context, Map<Integer, SequenceKey> keyMap,
                             Map<Integer, ShapeProperties3> pictureMap, EntityStore store,
                             EnumConverter.ContainerKind mapper) {
        super(pptVersion, context, keyMap, store, mapper);
        this.pictureMap = pictureMap;

    }

    /**
     * Returns null when the store has no main master part for slideId or its element is not a
     * ShapeContainer.
     */
    public BackgroundShape buildMasterSlide() {
        ShapeFormat sf = null;
        loadContainers();
        PartName name = new PartName("/", "MainMasterContainer", slideId);
        if (recordStore.contains(name)) {
            RelationEntity entity = (RelationEntity) recordStore.get(name);
            PptRecordItem record = entity.getElement();
            if (record instanceof ShapeContainer) {
                ShapeContainer shapeContainer = (ShapeContainer) record;
                DrawingContainer drawingContainer = shapeContainer.getDrawingContainer();
                PlainGroupShape groupShape = buildRootShape(drawingContainer);
                ThemeColorLoader loader = new ThemeColorLoader(this.slideId, this.context);
                FontScheme colorScheme = loader.loadMasterColorScheme(recordStore);
                masterSlide = new BackgroundShape(this.context, colorScheme, groupShape);
                // The background is built only when the drawing has a root container carrying a
                // background shape, and it is applied only when that build returns a format.
                if (drawingContainer.getRootContainer() != null
                        && drawingContainer.getRootContainer().getBackgroundShape() != null) {
                    sf = buildBackground(drawingContainer.getRootContainer().getBackgroundShape());
                }
                if (sf != null) {
                    masterSlide.setBackgroundFormat(sf);
                }
                ShapeStyleBuilder builder = new ShapeStyleBuilder(pictureMap, this.colorScheme);
                PlaceholderRecord titleText = shapeContainer.findLevel1TextProps();
                PlaceholderRecord bodyText = shapeContainer.findRootTextProps();
                PlaceholderRecord notesBodyText = shapeContainer.findLevel4TextProps();
                // When the container has no level-4 text properties, the inherited document
                // default style is used instead; if that is null too, no effects are set.
                if (notesBodyText == null) {
                    notesBodyText = documentDefaultStyle;
                }
                // Each text record present yields one property set, built with level 1, 0 or 4 and
                // always given all three records, so a missing title or body record is passed on
                // as null.
                if (titleText != null) {
                    GeometryRegistry properties = builder.buildProperties(1, titleText, bodyText,
                            titleText, notesBodyText);
                    masterSlide.setLine(properties);
                }
                if (bodyText != null) {
                    GeometryRegistry properties = builder.buildProperties(0, bodyText, bodyText,
                            titleText, notesBodyText);
                    masterSlide.setFill(properties);
                }
                if (notesBodyText != null) {
                    GeometryRegistry properties = builder.buildProperties(4, notesBodyText, bodyText,
                            titleText, notesBodyText);
                    masterSlide.setEffects(properties);
                }
                return masterSlide;
            }
        }
        return null;
    }

    public BackgroundShape getMasterSlide() {
        return masterSlide;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

}
