/*
 * Models a group that can nest shapes, groups, frames, connectors and pictures. createChild stores
 * the two property children in single fields and appends each content child to the list for its
 * kind. Because a group can contain groups, the parser builds a whole tree by calling createChild
 * on each returned node in turn.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.GroupShapeProps;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupShape extends ElementNode
{
    
    // children
    public GroupShapeNonVisual nonVisualGroupProps;
    public GroupShapeProps groupShapeProps;
    
    /**
     * The lists start empty and never become null, so callers can iterate them even for a group
     * with no members.
     */
    public List<Shape> shapes = new ArrayList<Shape>();
    public List<GroupShape> groupShapes = new ArrayList<GroupShape>();
    public List<GraphicFrame> graphicFrames = new ArrayList<GraphicFrame>();
    public List<Connector> connectors = new ArrayList<Connector>();
    public List<Picture> pictures = new ArrayList<Picture>();
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("nvGrpSpPr".equals(name))
        {
            ret = nonVisualGroupProps = new GroupShapeNonVisual();
        }
        else if ("grpSpPr".equals(name))
        {
            ret = groupShapeProps = new GroupShapeProps();
        }
        else if ("sp".equals(name))
        {
            Shape shape = new Shape();
            shapes.add(shape);
            ret = shape;
        }
        else if ("grpSp".equals(name))
        {
            GroupShape groupShape = new GroupShape();
            groupShapes.add(groupShape);
            ret = groupShape;
        }
        else if ("graphicFrame".equals(name))
        {
            GraphicFrame frame = new GraphicFrame();
            graphicFrames.add(frame);
            ret = frame;
        }
        else if ("cxnSp".equals(name))
        {
            Connector connector = new Connector();
            connectors.add(connector);
            ret = connector;
        }
        else if ("pic".equals(name))
        {
            Picture pic = new Picture();
            pictures.add(pic);
            ret = pic;
        }
        else
        {
            throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
