/*
 * Shortcut constructors for ChildRule that fix the first argument and pass the element name,
 * optional processor and inheritance flag through unchanged.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;

/**
 * Child rule of a drawing element, always registered under message id -1001.
 */
public class NamedElement extends ChildRule
{
	public NamedElement(String name)
	{
		super(-1001, name);
	}

	public NamedElement(String name, ElementProcessor story_end)
	{
		super(-1001, name, story_end);
	}
	
	public NamedElement(String name, ElementProcessor story_end, boolean inherit_parent_message_id)
	{
		super(-1001, name, story_end, inherit_parent_message_id);
	}
};
