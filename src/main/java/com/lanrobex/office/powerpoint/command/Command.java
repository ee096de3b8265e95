/*
 * Base for serializable, undoable edits; subclasses implement undo and redo, and dispose for when
 * the edit leaves the history.
 */
package com.lanrobex.office.powerpoint.command;

import java.io.Serializable;

public abstract class Command implements Serializable{

	private static final long serialVersionUID = -8370282454005925157L;

	protected Command() {
		
	}
	
	public abstract void undo();
	
	public abstract void redo();
	
	public abstract void dispose();

}
