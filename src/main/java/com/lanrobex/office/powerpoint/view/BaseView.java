/*
 * Base for shape views: it turns the shape's style state (offset, size, flips, rotation) into a
 * Matrix that draw prepends to the canvas matrix, so subclasses can paint in a local box from 0 to
 * getWidth by 0 to getHeight. Every length in the state goes through RenderContext.toScaledPixels
 * and is then multiplied by the ScaleSource factor for its axis. copyFrom, resetShape and refresh
 * rebuild the matrix through updateTransform, and the first two then call the onChanged hook, so a
 * change to the state only shows after one of them runs.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.model.textstyle.TextMarginProperties;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * 形状视图的基类<br/>
 * 负责计算位置、大小、翻转与旋转的变换
 */
public abstract class BaseView<T extends BaseShape> {

	/** 文档上下文 */
	private RenderContext viewContext;

	/** 所在的幻灯片 */
	private ShapeBase slide;

	/** 对应的形状 */
	private T shape;

	/**
	 * 当前视图的样式状态
	 */
	private TextMarginProperties state;

	/** 缩放比例 */
	private ScaleSource scaler ;

	/**
	 * transform
	 */
	private Matrix transform;

    private Paint paint;
	/**
	 * 构造一个跟给定shape关联的视图对象
	 * @param viewContext 当前文档的测量上下文
	 * @param slide 当前的幻灯片
	 * @param shape 当前的形状
	 * @param scaler 当前的缩放级别
	 */
	public BaseView(RenderContext viewContext, ShapeBase slide, T shape, ScaleSource scaler) {
		super();
		this.viewContext = viewContext;
		this.slide = slide;
		this.shape = shape;
		
		// 初始化样式状态
		this.state=new TextMarginProperties(shape.getEffects());
		this.scaler = scaler;
		this.transform = new Matrix();
		this.paint=new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
		
		// Runs last because it reads viewContext, state and scaler, which must already be
		// assigned; without it the matrix stays identity until refresh.
		updateTransform();
	}


    protected double getScaleX() {
        return scaler.getScaleX();
    }

    protected double getScaleY() {
        return scaler.getScaleY();
    }

	/**
	 * 
	 * 拷贝某个对象的信息
	 * 
	 * @param view
	 *            the view to copy information from
	 */
	public void copyFrom(BaseView<?> view) {
		// 确认当前是占位符
		Preconditions.checkState(getShape().isPlaceholder());

		// 通过替换父级来完成参考属性的设置
		state.setParent(view.state);
		
		// 更新视图的对象
		updateTransform();

		// 通知变化
		onChanged();
	}

	/**
	 * 重置样式状态并更新变换
	 */
	public void resetShape() {
		// 重置样式状态
		state.reset();
		
		// 更新视图的对象
		updateTransform();

		// 通知变化
		onChanged();
	}

	/**
	 * 当文本元素修改通知处理
	 */
	public void onChanged() {

	}

	/**
	 * 根据位置、大小、翻转与旋转计算变换矩阵
	 */
	private void updateTransform() {
		// Offsets use the same conversion as getWidth: for example, a converted offset of 40 at
		// scale 0.5 gives dx 20.
		float dx = (float) (viewContext.toScaledPixels(state.getOffsetX()) * scaler.getScaleX());
		float dy = (float) (viewContext.toScaledPixels(state.getOffsetY()) * scaler.getScaleY());
		float sx = getWidth();
		float sy = getHeight();
		// The division yields the degrees that Matrix.postRotate expects, so a stored 5400000
		// becomes 90.
		float rotation = state.getRotation() / 60000;
		transform.reset();
		// Flips mirror about the box centre before translating: with width 100,
		// postScale(-1,1,50,0) maps x 0 to 100 and x 100 to 0, so the shape stays in place; a zero
		// or negative size skips the flip.
		if (state.isFlipHorizontal() && sx > 0) {
			transform.postScale(-1, 1, sx / 2, 0);
		}
		if (state.isFlipVertical() && sy > 0) {
			transform.postScale(1, -1, 0, sy / 2);
		}
		transform.postTranslate(dx, dy);

		// The pivot is the box centre after translation, so the shape turns in place rather than
		// around the slide origin.
		transform.postRotate(rotation, dx + sx / 2, dy + sy / 2);
	}

	/**
	 * 计算当前shape的宽度
	 * 
	 * @return <br/>
	 */
	public float getWidth() {
		// For example, a width of 200 converted pixels at scaleX 1.5 gives 300; updateTransform
		// uses this value for the flip pivot and the rotation pivot.
		return (float) (viewContext.toScaledPixels(state.getWidth()) * scaler.getScaleX());
	}

	/**
	 * 计算当前shape的高度
	 * 
	 * @return <br/>
	 */
	public float getHeight() {
		return (float) (viewContext.toScaledPixels(state.getHeight()) * scaler.getScaleY());
	}

	/**
	 * 刷新当前shape
	 */
	public void refresh() {
		updateTransform();
	}

	/**
	 * 检查当前shape是否可见
	 */
	public boolean isVisible() {
		// An anchored shape is reported as not visible; any other shape is visible.
		boolean skip = shape.isAnchored();
		return !skip;
	}

	/**
	 * @return shape
	 */
	protected T getShape() {
		return shape;
	}

	protected ShapeBase getSlide() {
		return slide;
	}

	/**
	 * @return the viewContext
	 */
	protected RenderContext getViewContext() {
		return viewContext;
	}


	/**
	 * The same as getViewContext, getSlide and getShape, under the names the subclasses use, and
	 * the view's scale source.
	 */
	protected RenderContext getRenderContext() {
		return viewContext;
	}

	protected ShapeBase getShapeBase() {
		return slide;
	}

	protected T getElement() {
		return shape;
	}

	protected ScaleSource getScaleSource() {
		return scaler;
	}

	protected TextMarginProperties getState() {
		return state;
	}

	/**
	 * 在绘制之前预先调整画布<br/>
	 * 使用transform组合当前已经应用的transform
	 * 
	 * @param canvas <br/>
	 */
	public void draw(Canvas canvas) {
		// 将当前变换叠加到画布上
		Matrix tmp = canvas.getMatrix();
		// preConcat applies the shape transform before the caller's matrix, so local points are
		// flipped, offset and rotated first; the canvas keeps this matrix after return, and
		// subclasses draw right after calling super.draw.
		tmp.preConcat(this.transform);
		canvas.setMatrix(tmp);
	}

	@Override
	public String toString() {
		return "ShapeView [shape=" + shape + "]";
	}

}
