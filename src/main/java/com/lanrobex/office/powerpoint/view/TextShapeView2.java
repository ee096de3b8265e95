/*
 * A text view that draws the shape's timing chunk list through a GroupShapeNode, inset by the
 * margins of a CellProperties built from the shape's line spacing. copyFrom and resetShape keep
 * those margins in step with the base style state. After the base class rebinds or resets, the
 * margins are cleared, and on copyFrom they then inherit from the peer view.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.animation.ChunkList;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.model.textstyle.CellProperties;
import com.lanrobex.office.powerpoint.view.decoration.GroupShapeNode;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * 使用节点组合绘制文本内容的视图
 */
public class TextShapeView2 extends ShapeView<TextStore> {

	private CellProperties textBody;

	private ChunkList properties;

	/**
	 * 构造一个具有指定上下文的文本视图
	 * 
	 * @param viewContext 测量上下文
	 * @param slide 所在的幻灯片
	 * @param shape 文字元素
	 * @param scaler 缩放比例
	 */
	public TextShapeView2(RenderContext viewContext, ShapeBase slide, TextStore shape, ScaleSource scaler) {
		super(viewContext, slide, shape, scaler);
		
		this.properties = shape.getTiming();

		// 新建样式信息
		this.textBody = new CellProperties(shape.getLineSpacing());
	}

	@Override
	public void copyFrom(BaseView<?> view) {
		super.copyFrom(view);

		// Runs after super.copyFrom, so the base state is already rebound when a peer of another
		// type makes this throw IllegalArgumentException.
		Preconditions.checkArgument(TextShapeView2.class.isInstance(view));
		TextShapeView2 peer = (TextShapeView2) view;
		
		// 重置属性，绑定父级
		textBody.reset();
		textBody.setParent(peer.textBody);

		onChanged();
	}

	/**
	 * 重置元素
	 */
	@Override
	public void resetShape() {
		super.resetShape();
		textBody.reset();
		onChanged();
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// 在画布上绘制文本
		drawText(canvas);
	}

	/**
	 * 在布局区域内绘制节点组合
	 */
	private void drawText(Canvas canvas) {
		// A new node is built on every draw from the current timing list and colour scheme.
		GroupShapeNode node = new GroupShapeNode(properties,getViewContext(), getSlide().getColorScheme(), 0, FormulaType.Normal);
		Rect2 rect=getLayoutRect();		
		// The child span is the layout height less the top and bottom insets: a height of 100 with
		// insets converting to 10 and 5 leaves 85. Drawing starts at the left and top insets.
		node.setChildSpan(rect.getHeight()- getViewContext().toScaledPixels(textBody.getTopInset())
				-getViewContext().toScaledPixels(textBody.getBottomInset()));
		node.draw( rect.getLeft()+getViewContext().toScaledPixels(textBody.getLeftInset()),
				rect.getTop()+getViewContext().toScaledPixels(textBody.getTopInset()),canvas);
	}

}
