/*
 * Lays out a ChunkList as a vertical column. The constructor wraps each of its ElementGroups in a
 * GroupView child with the same context, scheme, level and math style. draw then stacks these
 * children from top to bottom.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.animation.ChunkList;
import com.lanrobex.office.powerpoint.animation.ElementGroup;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class GroupShapeNode extends ShapeNode
{
  private ChunkList shapeGroup;

  public GroupShapeNode(ChunkList shapeGroup, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle)
  {
    super(renderContext, colorScheme, level, mathStyle);
    this.shapeGroup = shapeGroup;
    // This runs after shapeGroup is assigned because buildChildren reads it.
    buildChildren();
  }

  @Override
  public void draw(float x, float y, Canvas canvas)
  {
    int count = getChildCount();
    for (int j = 0; j < count; ++j) {
      ShapeNode child = getChild(j);
      child.draw(x, y, canvas);
      // Each child is drawn at the same x, and y advances by that child's extent, so extents 12
      // and 8 place the children at y and y + 12. Offsets from positionChildren are ignored here.
      y += child.getExtent();
    }
  }

  @Override
  public void buildChildren()
  {
    for (ElementGroup group : this.shapeGroup.getGroups())
      addChild(new GroupView(group, this.renderContext, this.colorScheme, this.level, this.mathStyle));
  }

  public ChunkList getShapeGroup()
  {
    return this.shapeGroup;
  }

  public void setShapeGroup(ChunkList shapeGroup) {
    this.shapeGroup = shapeGroup;
  }
}
