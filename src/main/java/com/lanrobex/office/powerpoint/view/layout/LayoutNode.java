/*
 * Abstract node of a layout tree: containers give iterators over their children by length or
 * height, while leaves return null.
 */
package com.lanrobex.office.powerpoint.view.layout;

public abstract class LayoutNode {
	public static final int KIND_ZERO = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;

	abstract public LayoutNodeIterator iteratorAt(int start);

	abstract public LayoutNodeIterator iteratorRange(int startPosition,int maxWidth);

	abstract public int getWidth();

	abstract public int getHeight();

	abstract public int getLength();

	abstract public int getDepth();

	abstract public void validate();

	abstract protected void clear();
	
	/**
	 * Walks the tree depth first from offset 0: a node that gives no iterator, such as a leaf, is
	 * cleared, and otherwise each child lays itself out in order.
	 */
	public final void layout(){
		LayoutNodeIterator it = iteratorAt(0);
		if(it == null){
			clear();
		}
		else{
			while(it.hasNext()){
				it.next().layout();
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append(getClass().getSimpleName()).append(": [length = ").append(getLength()).append("]");
		return sbuilder.toString();
	}
}
