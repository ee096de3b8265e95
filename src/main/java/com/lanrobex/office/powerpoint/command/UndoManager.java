/*
 * Keeps a linear history of commands, where index points at the last applied one and the entries
 * after it can be redone. A new command may be pushed only once clearRedoCommands has removed that
 * redo tail.
 */
package com.lanrobex.office.powerpoint.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UndoManager implements Serializable {

	private static final long serialVersionUID = 1866228365279608467L;


	private List<Command> commands = new ArrayList<Command>();

	/**
	 * -1 means nothing can be undone; for example, with 3 commands and index 1, undo reverts
	 * commands[1] and redo reapplies commands[2].
	 */
	private int index = -1;

	public UndoManager() {
	}

	public boolean canRedo() {
		return index < commands.size() - 1;
	}

	public boolean canUndo() {
		return index >= 0;
	}

	public void clear() {
		for (Command cmd: commands){
			cmd.dispose();
		}
		commands.clear();
		index = -1;
	}

	public void clearRedoCommands() {
		// Removes entries from the end down to index+1, disposing each one; afterwards index+1
		// equals the list size, which push requires.
		for (int i = commands.size() - 1;i > index; --i){
			Command cmd = commands.remove(i);
			cmd.dispose();
		}
	}

	public Command current() {
		return index >= 0 ?  commands.get(index) : null;
	}

	public void push(Command command) {
		if (index + 1 != commands.size())
			throw new IllegalStateException(
					"Please call clearRedoCommands before push command.");
		commands.add(command);
		index++;
	}

	public void redo() {
		if (canRedo()) {
			index++;
			Command cmd = commands.get(index);
			cmd.redo();
		}
	}

	public void undo() {
		if (canUndo()) {
			Command cmd = commands.get(index);
			// The index moves before undo runs, so a command whose undo throws is still counted on
			// the redo side.
			index--;
			cmd.undo();
		}
	}
}
