package com.lanrobex.office.render;

/**
 * 描述渲染的状态
 * 
 */

public class RenderState {

	/**
	 * 构造函数，创建渲染对象的状态
	 * 
	 * @param state
	 *            当前渲染对象的状态
	 * @param isClip
	 *            当前对象是否修剪
	 * @param clearClip
	 *            是否要清除对象
	 */
	public RenderState(Object state, boolean isClip, boolean clearClip) {
		// 什么也不做
	}
}
