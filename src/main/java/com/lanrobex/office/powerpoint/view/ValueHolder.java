package com.lanrobex.office.powerpoint.view;

/**
 * 值修饰类<br/>
 * 
 *        自身的值为空时回退到父级的值
 */
public class ValueHolder<T> {

	/**
	 * 具体的属性值
	 */
	private T value;
	
	/**
	 * 指向父级属性的指针
	 */
	private ValueHolder<T> parent;

	/**
	 * 构造器
	 * 
	 * @param value
	 *            initial value <br/>
	 */
	public ValueHolder(T value) {
		super();
		this.value = value;
	}

	/**
	 * @return value
	 */
	public T get() {
		// A null value falls back up the parent chain, giving null when no ancestor holds a value.
		// A cycle of parents would recurse without end.
		if (value != null) {
			return value;
		}
		return parent != null ? parent.get() : null;
	}

	/**
	 * @param parent
	 *            parent <br/>
	 */
	public void setParent(ValueHolder<T> parent) {
		// Passing null has the same effect as detach().
		this.parent = parent;
	}

	/**
	 * 解除与父级的关联
	 */
	public void detach() {
		this.parent = null;
	}

}
