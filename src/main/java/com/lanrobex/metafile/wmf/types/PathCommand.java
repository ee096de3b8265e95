package com.lanrobex.metafile.wmf.types;

import java.util.HashMap;

/**
 * The escape functions of META_ESCAPE that bracket paths; OTHER stands for every other escape
 */
public enum PathCommand {
    BEGIN_PATH(0x1000),
    CLIP_TO_PATH(0x1001),
    END_PATH(0x1002),
    OTHER(-1),
    ;

    private static HashMap<Integer, PathCommand> byValue = new HashMap<Integer, PathCommand>();


    static {
        for (PathCommand command : values()) {
            byValue.put(command.getValue(), command);
        }
    }

    private int value;

    PathCommand(int value) {
        this.value = value;
    }

    public static PathCommand fromValue(int i) {
        PathCommand command = byValue.get(i);
        return command == null ? OTHER : command;
    }

    public int getValue() {
        return value;
    }
}
