/*
 * Abstract base with neither fields nor behaviour of its own.
 */
package com.lanrobex.office.powerpoint.model2;

/**
 * 文档的中间信息表示
 */
public abstract class Node
{
	public Node()
	{
	}
	
}
