/*
 * Splits the character stream into tokens for FormulaParser, one per getNextToken call. Each call
 * skips whitespace, then moveStringLiteralDfa0 matches one-character punctuation directly and
 * fixed literals starting with code 35 through the moveStringLiteralDfa chain. Everything else
 * goes to the moveNfa state machine, which keeps the longest match, and characters read past that
 * match are backed up into the stream. matchedKind and matchedPos carry the result from the
 * matchers to makeToken, and kinds whose bit is clear in tokenSetMask are discarded before
 * scanning restarts.
 */
package com.lanrobex.office.powerpoint.data.value;

import java.io.IOException;
import java.io.PrintStream;

public class FormulaTokenManager implements ParserConstants {
	public PrintStream debugStream = System.out;

	public void setDebugStream(PrintStream ds) {
		debugStream = ds;
	}

	protected CharStream input;
	/**
	 * Round in which each NFA state was last added, so addState adds a state at most once per
	 * character.
	 */
	private final int[] roundStamps = new int[7];
	/**
	 * Result of the longest match so far; a matchedKind of 0x7fffffff means no match.
	 */
	int matchedPos;
	int matchedKind;
	int roundCounter;
	int newStateCount;
	protected char currentChar;
	/**
	 * Two halves of 7 slots each (0 to 6 and 7 to 13) are used in turn: one holds the states
	 * active for the current character, the other collects states for the next one.
	 */
	private final int[] stateSet = new int[14];

	int lexState = 0;
	int defaultLexState = 0;

	static final int[] emptyArray = new int[0];

	// Construct
	public FormulaTokenManager(CharStream stream) {
		input = stream;
	}

	// Construct
	public FormulaTokenManager(CharStream stream, int lexState) {
		this(stream);
		switchTo(lexState);
	}

	/**
	 * If the fixed-literal DFA gives up after its first character while any of kinds 5 to 8 is
	 * still possible (480L has bits 5 to 8), the NFA resumes in state 5, the state that loops on
	 * hex digits; otherwise it gets -1, a state with no transitions.
	 */
	private final int stopStringLiteralDfa(int pos, long activeMatch) {
		switch (pos) {
		case 0:
			if ((activeMatch & 480L) != 0L) {
				return 5;
			} else {
				return -1;
			}
		default:
			return -1;
		}
	}

	/**
	 * The NFA processes currentChar, the character after the last one the DFA read, as position
	 * pos + 1; for example, "#12" falls back after "#" and lexes as kind 19.
	 */
	private final int startNfa(int pos, long activeMatchs) {
		int length = stopStringLiteralDfa(pos, activeMatchs);
		return moveNfa(length, pos + 1);
	}

	private int stopAtPos(int pos, int kind) {
		matchedKind = kind;
		matchedPos = pos;
		return pos + 1;
	}

	/**
	 * Codes 44, 43, 45 and 46 become kinds 9, 12, 11 and 10, matching tokenImage; code 35 starts
	 * the fixed literals of kinds 5 to 8; anything else goes to the NFA in state 0.
	 */
	private int moveStringLiteralDfa0() {
		switch (currentChar) {
		case 44:
			return stopAtPos(0, 9);
		case 43:
			return stopAtPos(0, 12);
		case 45:
			return stopAtPos(0, 11);
		case 46:
			return stopAtPos(0, 10);
		case 35:
			return moveStringLiteralDfa1(480L);
		default:
			return moveNfa(0, 0);
		}
	}

	private int moveStringLiteralDfa1(long active) {
		try {
			currentChar = input.readChar();
		} catch (IOException ex) {
			// Running out of input leaves matchedKind unset, so getNextToken reports an error.
			stopStringLiteralDfa(0, active);
			return 1;
		}
		switch (currentChar) {
		case 120:
			return moveStringLiteralDfa2(active, 480L);
		default:
			break;
		}
		return startNfa(0, active);
	}

	private int moveStringLiteralDfa2(long old, long active) {
		// Masking narrows the candidate kinds; the third character ends kind 8, 7 or 6, or
		// continues kind 5 (32L is bit 5).
		long current = active & old;
		if (current == 0L) {
			return startNfa(0, old);
		}
		try {
			currentChar = input.readChar();
		} catch (IOException ex) {
			stopStringLiteralDfa(1, current);
			return 2;
		}
		switch (currentChar) {
		case 50:
			return moveStringLiteralDfa3(current, 32L);
		case 65:
			if ((current & 256L) != 0L) {
				return stopAtPos(2, 8);
			}
			break;
		case 68:
			if ((current & 128L) != 0L) {
				return stopAtPos(2, 7);
			}
			break;
		case 57:
			if ((current & 64L) != 0L) {
				return stopAtPos(2, 6);
			}
			break;
		}
		return startNfa(1, current);
	}

	private int moveStringLiteralDfa3(long old, long active) {
		long current = active & old;
		if (current == 0L) {
			return startNfa(1, old);
		}
		try {
			currentChar = input.readChar();
		} catch (IOException ex) {
			stopStringLiteralDfa(2, current);
			return 3;
		}
		switch (currentChar) {
		case 48:
			if ((current & 32L) != 0L) {
				return stopAtPos(3, 5);
			}
			break;
		}
		return startNfa(2, current);
	}

	/**
	 * On each character, every active state is run. The kind > k checks keep the lowest-numbered
	 * kind that accepts, and matchedPos moves forward on every accepting character, which yields
	 * the longest match. Example "12,": kind 20 accepts at positions 0 and 1, ',' leaves no state,
	 * so it returns 3 with matchedPos 1.
	 */
	private int moveNfa(int startState, int curPos) {
		int startsAt = 0;
		newStateCount = 7;
		int i = 1;
		stateSet[0] = startState;
		int kind = 0x7fffffff;
		for (;;) {
			// Resets before the counter overflows, so old stamps cannot equal a new round.
			if (++roundCounter == 2147483647) {
				resetRounds();
			}
			// Characters below 64 test bit currentChar of the masks; 64 to 127 test currentChar &
			// 63; higher characters have no transitions.
			if (currentChar < 64) {
				long l = 1L << currentChar;
				do {
					switch (stateSet[--i]) {
					case 0:
						if ((0x3ff000000000000L & l) != 0L) {
							if (kind > 20) {
								kind = 20;
							}
							addState(6);
						} else if ((0x8600000000L & l) != 0L) {
							if (kind > 16) {
								kind = 16;
							}
						} else if (currentChar == 35) {
							addState(5);
						} else if ((0x8000040000000000L & l) != 0L && kind > 14) {
							kind = 14;
						}
						break;
					case 1:
						if ((0x8000040000000000L & l) != 0L) {
							kind = 14;
						}
						break;
					case 3:
						if ((0x8600000000L & l) != 0L) {
							kind = 16;
						}
						break;
					case 4:
						if (currentChar == 35) {
							addState(5);
						}
						break;
					case 5:
						if ((0x3ff000000000000L & l) != 0L) {
							if (kind > 19) {
								kind = 19;
							}
							addState(5);
						}
						break;
					case 6:
						if ((0x3ff000000000000L & l) != 0L) {
							if (kind > 20) {
								kind = 20;
							}
							addState(6);
						}
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else if (currentChar < 128) {
				long l = 1L << (currentChar & 63);
				do {
					switch (stateSet[--i]) {
					case 0:
						if ((0x2000000020L & l) != 0L) {
							if (kind > 15) {
								kind = 15;
							}
						} else if ((0x100040L & l) != 0L && kind > 13) {
							kind = 13;
						}
						break;
					case 2:
						if ((0x2000000020L & l) != 0L) {
							if (kind > 15) {
								kind = 15;
							}
						}
						break;
					case 5:
						if ((0x7eL & l) != 0L) {
							if (kind > 19) {
								kind = 19;
							}
							stateSet[newStateCount++] = 5;
						}
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else {
				int offset = (currentChar & 0xff) >> 6;
				long l = 1L << (currentChar & 63);
				do {
					switch (stateSet[--i]) {
					default:
						break;
					}
				} while (i != startsAt);
			}
			if (kind != 0x7fffffff) {
				matchedPos = curPos;
				matchedKind = kind;
				kind = 0x7fffffff;
			}
			++curPos;
			i = newStateCount;
			// The half just filled becomes the one to read: i marks its end and startsAt its start
			// (0 or 7), while newStateCount moves to the other half. If i equals startsAt, no
			// state survived and the token ends.
			startsAt = 7 - (newStateCount = startsAt);
			if (i == startsAt) {
				return curPos;
			}
			try {
				// End of input ends the token at the current position.
				currentChar = input.readChar();
			} catch (IOException e) {
				return curPos;
			}
		}
	}

	private void addState(int state) {
		if (roundStamps[state] != roundCounter) {
			stateSet[newStateCount++] = state;
			roundStamps[state] = roundCounter;
		}
	}

	// Not used
	@SuppressWarnings("unused")
	private void addStateRange(int startState, int endState) {
		do {
			stateSet[newStateCount++] = emptyArray[startState];
		} while (startState++ != endState);
	}

	// Not used
	@SuppressWarnings("unused")
	private void addStatePair(int s1, int s2) {
		addState(s1);
		addState(s2);
	}

	public void reInit(CharStream stream) {
		matchedPos = newStateCount = 0;
		lexState = defaultLexState;
		input = stream;
		resetRounds();
	}

	private void resetRounds() {
		// Stamps start one below the counter, so after reset no state counts as added in any
		// round.
		roundCounter = 0x80000001;
		int i = 7;
		while (i-- > 0) {
			roundStamps[i] = 0x80000000;
		}
	}

	public void reInit(CharStream stream, int lexState) {
		reInit(stream);
		switchTo(lexState);
	}

	public void switchTo(int lexState) {
		// lexStateNames has a single state, so only 0 is accepted.
		if (lexState >= 1 || lexState < 0) {
			throw new TokenMgrError(
					"Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.",
					2);
		}
		this.lexState = lexState;
	}

	protected Token makeToken() {
		// Kinds with a fixed image use tokenImage; a null entry means the matched text is read
		// from the stream.
		String curTokenImage = tokenImage[matchedKind];
		if (curTokenImage == null) {
			curTokenImage = input.getImage();
		}
		int beginLine = input.getBeginLine();
		int beginColumn = input.getBeginColumn();
		int endLine = input.getEndLine();
		int endColumn = input.getEndColumn();
		Token t = Token.newToken(matchedKind, curTokenImage);
		t.beginLine = beginLine;
		t.endLine = endLine;
		t.beginColumn = beginColumn;
		t.endColumn = endColumn;
		return t;
	}

	public Token getNextToken() {
		int curPos = 0;
		do {
			try {
				currentChar = input.beginToken();
			} catch (IOException e) {
				// End of input before any character yields a kind-0 token with image "".
				matchedKind = 0;
				return makeToken();
			}
			// skip whitespace; on end of input start over
			try {
				input.backup(0);
				// Only characters at or below 32 whose bit is set in the mask are skipped.
				while (currentChar <= 32 && (0x100002600L & (1L << currentChar)) != 0L) {
					currentChar = input.beginToken();
				}
			} catch (IOException e1) {
				// The retry calls beginToken again, which fails in turn and returns the kind-0
				// token.
				continue;
			}
			matchedKind = 0x7fffffff;
			matchedPos = 0;
			curPos = moveStringLiteralDfa0();
			if (matchedKind == 0x7fffffff) {
				int error_line = input.getEndLine();
				int error_column = input.getEndColumn();
				boolean eofSeen = false;
				String error_after = null;
				// Reads one character ahead to learn whether input ended; if so, the error
				// position moves past the offending character, to the next line after code 10 or
				// 13.
				try {
					input.readChar();
					input.backup(1);
				} catch (IOException e1) {
					eofSeen = true;
					if (curPos <= 1) {
						error_after = "";
					} else {
						error_after = input.getImage();
					}
					if (currentChar == 10 || currentChar == 13) {
						error_line++;
						error_column = 0;
					} else {
						error_column++;
					}
				}
				if (!eofSeen) {
					input.backup(1);
					if (curPos <= 1) {
						error_after = "";
					} else {
						error_after = input.getImage();
					}
				}
				throw new TokenMgrError(eofSeen, lexState, error_line,
						error_column, error_after, currentChar,
						0);
			}
			if (matchedPos + 1 < curPos) {
				// Backs up the characters read past the longest match, such as the ',' in "12,".
				input.backup(curPos - matchedPos - 1);
			}
			// tokenSetMask 0x19fe01 sets bits 0, 9 to 16, 19 and 20, so kinds 5 to 8 matched by
			// the fixed-literal DFA are dropped and the loop reads on.
			if ((tokenSetMask[matchedKind >> 6] & (1L << (matchedKind & 63))) != 0L) {
				return makeToken();
			}
		} while (true);
	}

	public static final String[] tokenImage = { "",
			null, null, null, null, null, null, null, null, ",", ".", "-",
			"+", null, null, null, null, null, null, null, null, };

	public static final String[] lexStateNames = { "DEFAULT", };

	static final long[] tokenSetMask = { 0x19fe01L, };

	static final long[] reservedMask = { 0x1feL, };
}
