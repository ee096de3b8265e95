/*
 * Groups several commands into a single undoable step. Redo replays them in the order they were
 * added, and undo reverts them in reverse so the latest change is undone first.
 */
package com.lanrobex.office.powerpoint.command;

import java.util.ArrayList;
import java.util.List;

public class CompositeCommand extends Command  {

	private static final long serialVersionUID = 7149373440817197712L;
	
	private List<Command> commands = new ArrayList<Command>();
	
	public void add(Command command){
		commands.add(command);
	}
	
	
	/**
	 * Searches newest first, so if two commands match, the one added last is returned; returns
	 * null if none match.
	 */
	public Command findCommand(Class<?> type){
		for (int i = commands.size() - 1; i >= 0; --i){
			Command cmd = commands.get(i);
			if (type.isInstance(cmd)){
				return cmd;
			}
		}
		return null;
	}

	@Override
	public void dispose() {
		// Children are disposed in reverse order, then the list is emptied so they cannot be
		// replayed.
		for (int i = commands.size() - 1; i >= 0; --i){
			Command cmd = commands.get(i);
			cmd.dispose();
		}
		commands.clear();
	}

	@Override
	public void redo() {
		for (Command cmd : commands){
			cmd.redo();
		}
	}

	@Override
	public void undo() {
		for (int i = commands.size() - 1; i >= 0; --i){
			Command cmd = commands.get(i);
			cmd.undo();
		}
	}

}
