package com.lanrobex.office.powerpoint.drawingml.base;

/**
 * Holds a slide layout parser together with the relationships parser for the same layout; either
 * may be null.
 */
public class SlideLayoutPair {
    private SlideLayoutParser layout;

    private RelationshipsParser relationships;

    public SlideLayoutPair(SlideLayoutParser layout,
                           RelationshipsParser relationships) {
        this.layout = layout;
        this.relationships = relationships;
    }

    /**
     * Leaves both parsers null until the setters are called.
     */
    public SlideLayoutPair() {
    }

    /**
     * @return Returns the layout.
     */
    public SlideLayoutParser getLayout() {
        return layout;
    }

    /**
     * @param layout The layout to set.
     */
    public void setLayout(SlideLayoutParser layout) {
        this.layout = layout;
    }

    /**
     * @return Returns the relationships.
     */
    public RelationshipsParser getRelationships() {
        return relationships;
    }

    /**
     * @param relationships The relationships to set.
     */
    public void setRelationships(RelationshipsParser relationships) {
        this.relationships = relationships;
    }
}
