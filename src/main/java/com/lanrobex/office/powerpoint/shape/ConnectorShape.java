/*
 * Models a connector whose two ends may each point at another shape, recorded as a ConnectionRef
 * that pairs the target's SequenceKey with an int index. ConnectorShapeBuilder collects both ends
 * through createStartShape and createEndShape. Its build2 leads to buildConnector, which runs the
 * parent build2 and sets the two references on the cast result. Placeholders are ruled out twice:
 * isPlaceholder is fixed to false and the builder's setPlaceholder always throws.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * <p>
 * Connector shape.
 * </p>
 *
 */
public class ConnectorShape extends StyledElement {

    /**
     * Null until set through the builder or setStartShape; either end may stay null.
     */
    private ConnectionRef startShape;

    private ConnectionRef endShape;

    protected ConnectorShape(PPTContext context, SequenceKey shapeId,
                             String name) {
        super(context, shapeId, name);
    }

    /**
     * Fixed to false, so for connectors the inherited isResizable depends only on the resize lock.
     */
    @Override
    public final boolean isPlaceholder() {
        return false;
    }

    /**
     * Get start shape attached to connector.
     *
     */
    public ConnectionRef getStartShape() {
        return startShape;
    }

    public void setStartShape(ConnectionRef startShape) {
        this.startShape = startShape;
    }

    /**
     * Get end shape attached to connector.
     *
     */
    public ConnectionRef getEndShape() {
        return endShape;
    }

    public void setEndShape(ConnectionRef endShape) {
        this.endShape = endShape;
    }

    /**
     * Mutable pair of a target shape key and an index. The same instance is held by both the
     * builder and the connector, so calling its setters changes what every connector built from
     * that builder sees.
     */
    public static class ConnectionRef {
        private SequenceKey target;

        private int index;

        public ConnectionRef(SequenceKey target, int index) {
            this.target = target;
            this.index = index;
        }

        public SequenceKey getTarget() {
            return target;
        }

        public void setTarget(SequenceKey target) {
            this.target = target;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public static class ConnectorShapeBuilder extends StyledElement.Builder {

        private ConnectionRef startShape;
        private ConnectionRef endShape;

        @Override
        public BaseShape.BaseShapeBuilder setPlaceholder(
                GroupRegistry placeholder) {
            return rejectPlaceholder(placeholder);
        }

        @Override
        protected BaseShape createShape(PPTContext context,
                                        SequenceKey shapeId, String name) {
            return createConnector(context, shapeId, name);
        }

        @Override
        public StyledElement build2(PPTContext context) {
            return buildConnector(context);
        }

        public ConnectorShapeBuilder(SequenceKey shapeId, String name) {
            super(shapeId, name);
        }

        /**
         * Each call replaces any earlier start reference with a new one.
         */
        public ConnectorShapeBuilder createStartShape(SequenceKey target,
                                                      int index) {
            this.startShape = new ConnectionRef(target, index);
            return this;
        }

        public ConnectorShapeBuilder createEndShape(SequenceKey target,
                                                    int index) {
            this.endShape = new ConnectionRef(target, index);
            return this;
        }

        protected ConnectorShape createConnector(PPTContext context,
                                                 SequenceKey shapeId, String name) {
            return new ConnectorShape(context, shapeId, name);
        }

        /**
         * References are assigned, not copied, so two connectors built from one builder share the
         * same ConnectionRef objects.
         */
        public ConnectorShape buildConnector(PPTContext context) {
            ConnectorShape connector = (ConnectorShape) super.build2(context);
            connector.startShape = this.startShape;
            connector.endShape = this.endShape;
            return connector;
        }

        /**
         * Always throws IllegalStateException; the declared return type only lets setPlaceholder
         * delegate here.
         */
        public ConnectorShapeBuilder rejectPlaceholder(
                GroupRegistry placeholder) {
            throw new IllegalStateException("ConnetionShape is a placeholder?");
        }
    }
}
