/*
 * Lays out an n-ary operator: a large operator glyph, its base expression, and optional upper and
 * lower limits. The limits sit either beside the glyph (subSup) or centered above and below it
 * (undOvr). The constructor settles the limit location and the hide flags, and buildChildren then
 * adds children in a fixed order: operator, base, then the shown limits, upper before lower.
 * computeExtent measures the children, computes supShift and subShift for beside-placed limits and
 * sets this node's size. positionChildren reuses those shifts and sizes, so it must run after
 * computeExtent.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.animation.NamedProperty;
import com.lanrobex.office.powerpoint.math2.MathNary;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math.layout.LimitLocation;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class MathScript extends ShapeNode
{

	private MathNary script;
	private LimitLocation scriptType;
	/**
	 * Set by computeExtent for beside-placed limits: the distance from this node's leftExtent line
	 * up to the top of the upper limit (supShift), and down to the bottom of the lower limit
	 * (subShift).
	 */
	private float supShift, subShift;
	// hasSub is set when the superscript is hidden, hasSup when the subscript is hidden
	private boolean hasSup, hasSub;

	public MathScript(MathNary nary, RenderContext context,
			ColorScheme colorScheme, int level, FormulaType mathStyle)
	{
		super(context, colorScheme, level, mathStyle);
		script = nary;
		resolveScriptType();

		// Both flags must be set before buildChildren, which chooses the limit children from them.
		hasSub = nary.getSupHide().getValue();
		hasSup = nary.getSubHide().getValue();
		buildChildren();
		reset();
	}

	/**
	 * Defaults to stacked limits and switches to beside-placed limits for the integral characters
	 * U+222B to U+2230; an explicit limit location in the model overrides both. With no operator
	 * character, scriptType stays null, and only the both-hidden case of the layout methods does
	 * any work.
	 */
	private void resolveScriptType()
	{
		if (script.getProperties() != null && script.getChr() != null)
		{
			String chr = escapeUnicode(script.getChr().getValue());
			scriptType = LimitLocation.undOvr;
			if (chr.equals("\\u222b") || chr.equals("\\u222c")
					|| chr.equals("\\u222d") || chr.equals("\\u222e")
					|| chr.equals("\\u222f") || chr.equals("\\u2230"))
			{
				scriptType = LimitLocation.subSup;
			}
			if (script.getProperties() != null
					&& script.getLimitLocation() != null)
			{
				scriptType = (LimitLocation) script.getLimitLocation().getValue();
			}

		}
	}

	@Override
	public void draw(float absoluteX, float absoluteY, Canvas canvas)
	{
		// Painting is left to ShapeNode; this class overrides only measuring and placement.
		super.draw(absoluteX, absoluteY, canvas);
	}

	@Override
	public void computeExtent()
	{
		// With both limits hidden, the operator and base sit side by side, and each extent is the
		// larger of the two children's.
		if (hasSub && hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			op.reset();
			base.reset();
			childSpan = op.getChildSpan() + base.getChildSpan();

			if (leftExtent < op.getLeftExtent())
			{
				leftExtent = op.getLeftExtent();
			}
			if (leftExtent < base.getLeftExtent())
			{
				leftExtent = base.getLeftExtent();
			}

		
			if (rightExtent < op.getRightExtent())
			{
				rightExtent = op.getRightExtent();
			}
			if (rightExtent < base.getRightExtent())
			{
				rightExtent = base.getRightExtent();
			}
			
			extent = leftExtent + rightExtent;
		} else if (hasSub)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sub = getChild(2);
			op.reset();
			sub.reset();
			base.reset();
			float opWidth = op.getChildSpan();
			float subWidth = sub.getChildSpan();
			float baseWidth = base.getChildSpan();
			float subHeight = sub.getExtent();
			
			// Lower limit beside the operator. The unit is 3.5 times the font height after the
			// Bigger style is applied. subShift starts at the limit's rightExtent plus 0.45 units
			// and is raised to at least the operator's rightExtent plus 0.1 units. It is then
			// lowered so that no more than 0.8 units of the limit rise above the leftExtent line.
			// Example with unit 14, limit rightExtent 3 and operator rightExtent 10: 9.3 is raised
			// to 11.4, which also becomes rightExtent.
			if (LimitLocation.subSup == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				childSpan = opWidth + subWidth + baseWidth;

				float fontHeight = (float) textProps.getFontHeight() * 3.5f;

				subShift = sub.getRightExtent() + fontHeight * ((float) 0.45);
				if (subShift < op.getRightExtent() + fontHeight * ((float) 0.1))
				{
					subShift = op.getRightExtent() + fontHeight
							* ((float) 0.1);
				}
				if (subHeight - subShift > fontHeight * ((float) 0.8))
				{
					subShift = subHeight - fontHeight * ((float) 0.8);
				}
				leftExtent = op.getLeftExtent();
				rightExtent = subShift > op.getRightExtent() ? subShift : op
						.getRightExtent();
				extent = leftExtent + rightExtent;
			} else if (LimitLocation.undOvr == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				float fontHeight = (float) textProps.getFontHeight();
				if (opWidth >= subWidth)
				{
					childSpan = opWidth + baseWidth;
					leftExtent = op.getLeftExtent();
					rightExtent = op.getRightExtent() + subHeight
							+ fontHeight * ((float) 0.55);
					extent = leftExtent + rightExtent;
				} else if (opWidth < subWidth)
				{
					childSpan = subWidth + baseWidth;
					leftExtent = op.getLeftExtent();
					rightExtent = op.getRightExtent() + subHeight
							+ fontHeight * ((float) 0.55);
					extent = leftExtent + rightExtent;
				}
			}
		} else if (hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sup = getChild(2);
			op.reset();
			sup.reset();
			base.reset();
			float opWidth = op.getChildSpan();
			float supWidth = sup.getChildSpan();
			float baseWidth = base.getChildSpan();
			float supHeight = sup.getExtent();
			// Upper limit beside the operator, with the same 3.5-font-height unit. supShift starts
			// at the limit's leftExtent plus 0.55 units. It is raised to at least the operator
			// leftExtent plus the limit leftExtent minus 0.65 units, then to at least the limit
			// height plus 0.25 units, so the limit's bottom stays 0.25 units above the line.
			// Example with unit 14, limit leftExtent 4, height 6 and operator leftExtent 10: 11.7
			// stays, since 11.7 minus 6 exceeds 3.5.
			if (LimitLocation.subSup == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				childSpan = opWidth + supWidth + baseWidth;
				float fontHeight = (float) textProps.getFontHeight() * 3.5f;
				supShift = sup.getLeftExtent() + fontHeight * ((float) 0.55);
				if (supShift < op.getLeftExtent() + sup.getLeftExtent()
						- fontHeight * ((float) 0.65))
				{
					supShift = op.getLeftExtent() + sup.getLeftExtent()
							- fontHeight * ((float) 0.65);
				}
				if (supShift - supHeight < fontHeight * ((float) 0.25))
				{
					supShift = supHeight + fontHeight * ((float) 0.25);
				}
				leftExtent = supShift > op.getLeftExtent() ? supShift : op
						.getLeftExtent();
				rightExtent = op.getRightExtent();
				extent = leftExtent + rightExtent;
			} else if (LimitLocation.undOvr == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				float fontHeight = (float) textProps.getFontHeight();
				if (opWidth >= supWidth)
				{
					childSpan = opWidth + baseWidth;
					leftExtent = op.getLeftExtent() + supHeight - fontHeight
							* ((float) 0.15);
					rightExtent = op.getRightExtent();
					extent = leftExtent + rightExtent;
				} else if (opWidth < supWidth)
				{
					childSpan = supWidth + baseWidth;
					leftExtent = op.getLeftExtent() + supHeight - fontHeight
							* ((float) 0.15);
					rightExtent = op.getRightExtent();
					extent = leftExtent + rightExtent;
				}

			}
		} else if (!hasSub && !hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sup = getChild(2);
			ShapeNode sub = getChild(3);
			op.reset();
			sup.reset();
			sub.reset();
			base.reset();
			float opWidth = op.getChildSpan();
			float supWidth = sup.getChildSpan();
			float subWidth = sub.getChildSpan();
			float baseWidth = base.getChildSpan();
			float supHeight = sup.getExtent();
			float subHeight = sub.getExtent();
			float anotherWidth = supWidth > subWidth ? supWidth : subWidth;
			// Both shifts follow the same rules as in the single-limit cases, and each extent
			// takes the larger of its shift and the operator's extent.
			if (LimitLocation.subSup == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				childSpan = opWidth + anotherWidth + baseWidth;
				float fontHeight = (float) textProps.getFontHeight() * 3.5f;
				supShift = sup.getLeftExtent() + fontHeight * ((float) 0.55);
				if (supShift < op.getLeftExtent() + sup.getLeftExtent()
						- fontHeight * ((float) 0.65))
				{
					supShift = op.getLeftExtent() + sup.getLeftExtent()
							- fontHeight * ((float) 0.65);
				}
				if (supShift - supHeight < fontHeight * ((float) 0.25))
				{
					supShift = supHeight + fontHeight * ((float) 0.25);
				}

				subShift = sub.getRightExtent() + fontHeight * ((float) 0.45);
				if (subShift < op.getRightExtent() + fontHeight * ((float) 0.1))
				{
					subShift = op.getRightExtent() + fontHeight
							* ((float) 0.1);
				}
				if (subHeight - subShift > fontHeight * ((float) 0.8))
				{
					subShift = subHeight - fontHeight * ((float) 0.8);
				}
				leftExtent = supShift > op.getLeftExtent() ? supShift : op
						.getLeftExtent();
				rightExtent = subShift > op.getRightExtent() ? subShift : op
						.getRightExtent();
				extent = leftExtent + rightExtent;
			} else if (LimitLocation.undOvr == scriptType)
			{
				if (script.getProperties() != null
						&& script.getProperties().getCategory() != null)
				{
					applyTextStyle(script.getProperties().getCategory(), colorScheme, level,
							FormulaType.Bigger);
				}
				float fontHeight = (float) textProps.getFontHeight();
				if (opWidth >= anotherWidth)
				{
					childSpan = opWidth + baseWidth;
					leftExtent = op.getLeftExtent() + supHeight - fontHeight
							* ((float) 0.15);
					rightExtent = op.getRightExtent() + subHeight + fontHeight
							* ((float) 0.45);
					extent = leftExtent + rightExtent;
				} else if (opWidth < anotherWidth)
				{
					childSpan = anotherWidth + baseWidth;
					leftExtent = op.getLeftExtent() + supHeight - fontHeight
							* ((float) 0.15);
					rightExtent = op.getRightExtent() + subHeight + fontHeight
							* ((float) 0.45);
					extent = leftExtent + rightExtent;
				}
			}
		}
	}

	@Override
	public void positionChildren()
	{
		// Operator and base always have their leftExtent line placed on this node's. Limits
		// instead use the shifts from computeExtent, or are pinned to the node's top (offsetY) or
		// bottom (extent minus their height).
		if (hasSub && hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			op.setOffsetX(offsetX);
			op.setOffsetY(leftExtent - op.getLeftExtent());

			base.setOffsetX(offsetX + op.getChildSpan());
			base.setOffsetY(leftExtent - base.getLeftExtent());
		} else if (hasSub)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sub = getChild(2);
			float opWidth = op.getChildSpan();
			float subWidth = sub.getChildSpan();
			float subHeight = sub.getExtent();
			// Beside: the operator, lower limit and base run left to right, and the limit's bottom
			// lands subShift below the leftExtent line.
			if (LimitLocation.subSup == scriptType)
			{
				op.setOffsetX(offsetX);
				op.setOffsetY(leftExtent - op.getLeftExtent());

				sub.setOffsetX(offsetX + opWidth);
				sub.setOffsetY(leftExtent + subShift - subHeight);

				base.setOffsetX(offsetX + opWidth + subWidth);
				base.setOffsetY(leftExtent - base.getLeftExtent());
			} else if (LimitLocation.undOvr == scriptType)
			{
				// Stacked: the narrower of operator and limit is centered on the wider, and the
				// base follows the wider column. Example: an operator 20 wide over a limit 12 wide
				// puts the limit at offsetX plus 4.
				if (opWidth>= subWidth)
				{
					op.setOffsetX(offsetX);
					op.setOffsetY(leftExtent - op.getLeftExtent());
					
					sub.setOffsetX(offsetX + opWidth/2 - subWidth/2);
					sub.setOffsetY(extent - subHeight);
					
					base.setOffsetX(offsetX + opWidth);
					base.setOffsetY(leftExtent - base.getLeftExtent());
				} else if (opWidth < subWidth)
				{
					sub.setOffsetX(offsetX);
					sub.setOffsetY(extent - subHeight);
					
					op.setOffsetX(offsetX + subWidth/2 -opWidth/2);
					op.setOffsetY(leftExtent - op.getLeftExtent());
					
					base.setOffsetX(offsetX + subWidth);
					base.setOffsetY(leftExtent - base.getLeftExtent());
				}
			}
		} else if (hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sup = getChild(2);
			float opWidth = op.getChildSpan();
			float supWidth = sup.getChildSpan();
			if (LimitLocation.subSup == scriptType)
			{
				op.setOffsetX(offsetX);
				op.setOffsetY(leftExtent - op.getLeftExtent());

				sup.setOffsetX(offsetX + opWidth);
				// The limit's top sits supShift above the leftExtent line.
				sup.setOffsetY(leftExtent - supShift);

				base.setOffsetX(offsetX + opWidth + supWidth);
				base.setOffsetY(leftExtent - base.getLeftExtent());
			} else if (LimitLocation.undOvr == scriptType)
			{
				// Placed as for the lower limit, but the upper limit is pinned to this node's top
				// at offsetY.
				if (opWidth >= supWidth)
				{
					op.setOffsetX(offsetX);
					op.setOffsetY(leftExtent - op.getLeftExtent());
					
					sup.setOffsetX(offsetX + opWidth/2 - supWidth/2);
					sup.setOffsetY(offsetY);
					
					base.setOffsetX(offsetX + opWidth);
					base.setOffsetY(leftExtent - base.getLeftExtent());
				} else if (opWidth < supWidth)
				{
					sup.setOffsetX(offsetX);
					sup.setOffsetY(offsetY);
					
					op.setOffsetX(offsetX + supWidth/2 -opWidth/2);
					op.setOffsetY(leftExtent - op.getLeftExtent());
					
					base.setOffsetX(offsetX + supWidth);
					base.setOffsetY(leftExtent - base.getLeftExtent());
				}
			}
		} else if (!hasSub && !hasSup)
		{
			ShapeNode op = getChild(0);
			ShapeNode base = getChild(1);
			ShapeNode sup = getChild(2);
			ShapeNode sub = getChild(3);
			float opWidth = op.getChildSpan();
			float supWidth = sup.getChildSpan();
			float subWidth = sub.getChildSpan();
			float anotherWidth = supWidth > subWidth ? supWidth : subWidth;
			float subHeight = sub.getExtent();
			if (LimitLocation.subSup == scriptType)
			{
				op.setOffsetX(offsetX);
				op.setOffsetY(leftExtent - op.getLeftExtent());

				sup.setOffsetX(offsetX + opWidth);
				sup.setOffsetY(leftExtent - supShift);

				sub.setOffsetX(offsetX + opWidth);
				sub.setOffsetY(leftExtent + subShift - subHeight);

				// Both limits share the column after the operator, so the base starts after the
				// wider one.
				base.setOffsetX(offsetX + opWidth + anotherWidth);
				base.setOffsetY(leftExtent - base.getLeftExtent());
			} else if (LimitLocation.undOvr == scriptType)
			{
				if (opWidth >= anotherWidth)
				{
					op.setOffsetX(offsetX);
					op.setOffsetY(leftExtent - op.getLeftExtent());
					
					sup.setOffsetX(offsetX + opWidth/2 - supWidth/2);
					sup.setOffsetY(offsetY);
					
					sub.setOffsetX(offsetX + opWidth/2 - subWidth/2);
					sub.setOffsetY(extent - subHeight);
					
					base.setOffsetX(offsetX + opWidth);
					base.setOffsetY(leftExtent - base.getLeftExtent());
					
				} else if (opWidth < anotherWidth)
				{
					// Here everything is centered on the wider limit, which starts at offsetX.
					if (supWidth >= subWidth)
					{
						sup.setOffsetX(offsetX);
						sup.setOffsetY(offsetY);
						
						sub.setOffsetX(offsetX+supWidth/2 - subWidth/2);
						sub.setOffsetY(extent-subHeight);
						
						op.setOffsetX(offsetX+supWidth/2 - opWidth/2);
						op.setOffsetY(leftExtent - op.getLeftExtent());
						
						base.setOffsetX(offsetX + anotherWidth);
						base.setOffsetY(leftExtent - base.getLeftExtent());
						
					} else if (subWidth > supWidth)
					{
						sub.setOffsetX(offsetX);
						sub.setOffsetY(extent - subHeight);
						
						sup.setOffsetX(offsetX + subWidth/2 - supWidth/2);
						sup.setOffsetY(offsetY);
						
						op.setOffsetX(offsetX + subWidth/2 - opWidth/2);
						op.setOffsetY(leftExtent - op.getLeftExtent());
						
						base.setOffsetX(offsetX + anotherWidth);
						base.setOffsetY(leftExtent - base.getLeftExtent());
					}
					
				}
			}
		}
	}

	public MathNary getScript()
	{
		return script;
	}

	public void setScript(MathNary script)
	{
		this.script = script;
	}

	@Override
	public void buildChildren()
	{
		// The operator glyph is built one size up: Bigger inside Normal style, SBigger in any
		// other style.
		if (script.getProperties() != null && script.getChr() != null)
		{
			String chr = script.getChr().getValue();
			if (FormulaType.Normal == mathStyle)
			{
				addChild(new LargeOperatorNode(new NamedProperty(chr, script
						.getProperties().getCategory()), renderContext, colorScheme,
						level, FormulaType.Bigger));
			}else{
				addChild(new LargeOperatorNode(new NamedProperty(chr, script
						.getProperties().getCategory()), renderContext, colorScheme,
						level, FormulaType.SBigger));
			}
		}
		if (script.getBase() != null && script.getBase().getRow() != null)
		{
			addChild(new ElementView(script.getBase().getRow(), renderContext,
					colorScheme, level, mathStyle));
		}
		
		// When both limits are hidden, only the operator and base are added. Otherwise the shown
		// limits are built one level deeper with the Sup or Sub style, upper first, matching the
		// child indices the layout methods read.
		if (hasSub && hasSup)
		{
		} else if (hasSub)
		{
			if (script.getSubExpression() != null
					&& script.getSubExpression().getRow() != null)
			{
				addChild(new ElementView(script.getSubExpression().getRow(),
						renderContext, colorScheme, level + 1, FormulaType.Sub));
			}

		} else if (hasSup)
		{
			if (script.getSupExpression() != null
					&& script.getSupExpression().getRow() != null)
			{
				addChild(new ElementView(script.getSupExpression().getRow(),
						renderContext, colorScheme, level + 1, FormulaType.Sup));
			}

		} else if (!hasSub && !hasSup)
		{
			if (script.getSupExpression() != null
					&& script.getSupExpression().getRow() != null)
			{
				addChild(new ElementView(script.getSupExpression().getRow(),
						renderContext, colorScheme, level + 1, FormulaType.Sup));
			}
			if (script.getSubExpression() != null
					&& script.getSubExpression().getRow() != null)
			{
				addChild(new ElementView(script.getSubExpression().getRow(),
						renderContext, colorScheme, level + 1, FormulaType.Sub));
			}

		}
	}
}
