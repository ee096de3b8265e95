/*
 * Parses formula text into a list of rows, where each row is a list of values: integers, decimal
 * or hex numbers, booleans and single characters. Rows are split by kind-9 tokens (tokenImage
 * ","), a trailing separator is allowed, and end of input must follow. The parse methods read
 * tokens through consumeToken and peekKind, which share one token chain that is filled lazily from
 * FormulaTokenManager. Two decisions, whether another row follows and whether a number has a
 * decimal point, use bounded lookahead: isRowContinuation and isCellStart run the match methods,
 * which walk the same chain with scanPos and consume nothing. On failure, generateParseException
 * rebuilds the expected-token sets from lastErrorPos and the saved lookahead records.
 */
package com.lanrobex.office.powerpoint.data.value;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FormulaParser implements ParserConstants {
	/**
	 * Thrown by scanToken when the lookahead budget runs out and every token has matched, so a
	 * deep match chain can stop early and report success; one preallocated instance is reused.
	 */
	private static final class LookaheadSuccess extends Error {
	}

	/**
	 * One saved lookahead run, chained per decision point: first is the token the scan started
	 * after, arg the lookahead length, and generation the token count the scan reached;
	 * rescanTokens replays these records for error messages.
	 */
	static final class JJCalls {
		int generation;
		Token first;
		int arg;
		JJCalls next;
	}

	static {
		initExpectedMasks();
	}

	/**
	 * Example: input "1 2,3," yields two rows, one holding the values 1 and 2 and one holding 3,
	 * because whitespace-separated terms share a row and the final separator has nothing after it.
	 */
	public final List<List<ValueHolder<?>>> parseFormula() throws ParseException2 {
		List<List<ValueHolder<?>>> rows = new ArrayList<>();
		rows.add(parseRow());
		// A separator alone cannot tell a trailing separator from a new row, so two tokens of
		// lookahead decide whether a term follows it.
		while (isRowContinuation(2)) {
			consumeToken(9);
			rows.add(parseRow());
		}

		switch (nextKind == -1 ? peekKind() : nextKind) {
		case 9:
			consumeToken(9);
			break;
		default:
			// Storing generation marks that this optional separator was skipped at the current
			// token, so an error here lists kind 9 (expectedMasks[0]) as expected.
			lastErrorPos[0] = generation;
			break;
		}
		consumeToken(0);
		return rows;
	}

	/**
	 * Reads terms until the next token cannot start one; the case list must stay equal to
	 * parseTerm's start set and to expectedMasks[1], whose value 0x196c00 has bits 10, 11, 13, 14,
	 * 16, 19 and 20 set.
	 */
	private final List<ValueHolder<?>> parseRow() throws ParseException2 {
		List<ValueHolder<?>> terms = new ArrayList<>();
		ValueHolder<?> term;
		while (true) {
			term = parseTerm();
			terms.add(term);
			switch (nextKind == -1 ? peekKind() : nextKind) {
			case 10:
			case 11:
			case 13:
			case 14:
			case 16:
			case 19:
			case 20:
				break;
			default:
				lastErrorPos[1] = generation;
				return terms;
			}
		}
	}

	private final ValueHolder<?> parseTerm() throws ParseException2 {
		ValueHolder<?> value;
		switch (nextKind == -1 ? peekKind() : nextKind) {
		case 10:
		case 11:
		case 16:
		case 19:
		case 20:
			switch (nextKind == -1 ? peekKind() : nextKind) {
			// Kind 16 is an optional prefix that is consumed and dropped; the value comes from the
			// tokens after it.
			case 16:
				consumeToken(16);
				break;
			default:
				lastErrorPos[2] = generation;
				break;
			}
			value = parseSignedValue();
			break;
		case 13:
			value = parseBooleanLiteral();
			break;
		case 14:
			value = parseCharLiteral();
			break;
		default:
			lastErrorPos[3] = generation;
			// No kind produced by FormulaTokenManager is -1, so this call always fails and throws
			// the detailed exception from generateParseException.
			consumeToken(-1);
			throw new ParseException2();
		}
		return value;
	}

	private final BooleanLiteral parseBooleanLiteral() throws ParseException2 {
		Token token = consumeToken(13);
		// Any image other than exactly "T" gives false.
		return new BooleanLiteral("T".equals(token.image));
	}

	private final CharValue parseCharLiteral() throws ParseException2 {
		Token token = consumeToken(14);
		// Only the first character of the image is kept.
		return new CharValue(token.image.charAt(0));
	}

	private final ValueHolder<?> parseSignedValue() throws ParseException2 {
		ValueHolder<?> value;
		// records whether a minus sign was consumed
		boolean m = false;
		switch (nextKind == -1 ? peekKind() : nextKind) {
		case 11:
			consumeToken(11);
			m = true;
			break;
		default:
			lastErrorPos[4] = generation;
			break;
		}
		switch (nextKind == -1 ? peekKind() : nextKind) {
		case 10:
		case 20:
			value = parseNumber();
			break;
		case 19:
			value = parseHexLiteral();
			break;
		default:
			lastErrorPos[5] = generation;
			consumeToken(-1);
			throw new ParseException2();
		}

		// The minus token's image is not part of the text passed to the number parsers; its only
		// effect is this refresh() call on the finished value.
		if (m) {
			value.refresh();
		}

		return value;
	}

	private final IntegerLiteral parseHexLiteral() throws ParseException2 {
		Token token = consumeToken(19);
		// The first character of the image is dropped and the rest is parsed as base 16; digits
		// beyond the int range make Integer.parseInt throw NumberFormatException, not
		// ParseException2.
		String hex = token.image.substring(1);
		return new IntegerLiteral(Integer.parseInt(hex, 16));
	}

	/**
	 * isCellStart picks between a plain integer (digits only) and a decimal (optional digits, kind
	 * 10, digits, optional exponent).
	 */
	private final ValueHolder<?> parseNumber() throws ParseException2 {
		StringBuilder s = new StringBuilder();
		ValueHolder<?> value;
		Token token;
		if (!isCellStart(2)) {
			switch (nextKind == -1 ? peekKind() : nextKind) {
			case 20:
				token = consumeToken(20);
				value = new IntegerLiteral(Integer.parseInt(token.image));
				break;
			default:
				lastErrorPos[10] = generation;
				consumeToken(-1);
				throw new ParseException2();
			}
		} else {
			Token floppy;
			switch (nextKind == -1 ? peekKind() : nextKind) {
			case 20:
				token = consumeToken(20);
				s.append(token.image);
				break;
			default:
				lastErrorPos[6] = generation;
				break;
			}
			floppy = consumeToken(10);
			token = consumeToken(20);
			// The text is rebuilt with a literal '.' and a literal 'e', so the images of kinds 10
			// and 15 are never used. For example, tokens 3 . 5 (15) - 2 give "3.5e-2", which
			// parses to 0.035, and ".5" with no integer part parses to 0.5.
			s.append('.');
			s.append(token.image);
			switch (nextKind == -1 ? peekKind() : nextKind) {
			case 15:
				consumeToken(15);
				s.append('e');
				switch (nextKind == -1 ? peekKind() : nextKind) {
				case 11:
				case 12:
					switch (nextKind == -1 ? peekKind() : nextKind) {
					case 11:
						floppy = consumeToken(11);
						break;
					case 12:
						floppy = consumeToken(12);
						break;
					default:
						lastErrorPos[7] = generation;
						consumeToken(-1);
						throw new ParseException2();
					}
					s.append(floppy.image);
					break;
				default:
					lastErrorPos[8] = generation;
					break;
				}
				token = consumeToken(20);
				s.append(token.image);
				break;
			default:
				lastErrorPos[9] = generation;
				break;
			}
			value = new DoubleLiteral(Double.parseDouble(s.toString()));
		}
		return value;
	}

	/**
	 * Returns true when a separator and then the start of a term follow, scanning at most i
	 * tokens. LookaheadSuccess means the budget was used up with every token matched. The finally
	 * block records the run even when that exception escapes.
	 */
	private boolean isRowContinuation(int i) {
		lookaheadAmount = i;
		scanPos = lastPos = token;
		try {
			if (matchPrimary()) {
				return false;
			}
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			saveLookahead(0, i);
		}
	}

	/**
	 * Returns true for optional digits followed by kind 10. With a budget of 2, input "12."
	 * succeeds as soon as the '.' matches.
	 */
	private boolean isCellStart(int i) {
		lookaheadAmount = i;
		scanPos = lastPos = token;
		try {
			return !matchCellPrefix();
		} catch (LookaheadSuccess ls) {
			return true;
		} finally {
			saveLookahead(1, i);
		}
	}

	// the match methods return true when the lookahead fails to match
	private boolean matchIdentifier() {
		return scanToken(20);
	}

	private boolean matchBooleanToken() {
		return scanToken(13);
	}

	private boolean matchHexToken() {
		return scanToken(19);
	}

	/**
	 * Mirrors the loop body of parseFormula: a separator and then one or more terms.
	 */
	private boolean matchPrimary() {
		if (scanToken(9)) {
			return true;
		}
		return matchAlternatives();
	}

	private boolean matchCharToken() {
		return matchCharAlt();
	}

	private boolean matchBooleanOperand() {
		return matchBooleanToken();
	}

	/**
	 * Mirrors the first branch of parseTerm: an optional kind 16, then a possibly signed number.
	 */
	private boolean matchUnaryTerm() {
		Token savedPos = scanPos;
		if (scanToken(16)) {
			// optional token
			scanPos = savedPos;
		}
		return matchOptionalSign();
	}

	private boolean matchHexOperand() {
		return matchHexPath();
	}

	private boolean matchHexAlt() {
		return matchHexToken();
	}

	/**
	 * Tries the three term forms in parseTerm's order, resetting scanPos before each retry;
	 * returns false at the first form that matches and true only when all three fail.
	 */
	private boolean matchSequence() {
		Token savedPos = scanPos;
		if (matchUnaryTerm()) {
			scanPos = savedPos;
			if (matchBooleanOperand()) {
				scanPos = savedPos;
				if (matchCharToken()) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchMinusToken() {
		return scanToken(11);
	}

	private boolean matchOptionalSign() {
		Token token = scanPos;
		if (matchMinusToken()) {
			scanPos = token;
		}
		token = scanPos;
		if (matchHexAlt()) {
			scanPos = token;
			if (matchHexOperand()) {
				return true;
			}
		}
		return false;
	}

	private boolean matchIdentToken() {
		return scanToken(20);
	}

	private boolean matchSequenceAlt() {
		return matchSequence();
	}

	/**
	 * One or more terms: after the first match, the loop keeps scanning while terms match, then
	 * rewinds scanPos to the end of the last complete match.
	 */
	private boolean matchAlternatives() {
		Token hold;
		boolean f;
		if (matchSequenceAlt()) {
			f = true;
		} else {
			do {
				hold = scanPos;
			} while (!matchSequenceAlt());
			scanPos = hold;
			f = false;
		}
		return f;
	}

	private boolean matchCharAlt() {
		return scanToken(14);
	}

	/**
	 * Optional digits, then kind 10, then digits; this is the decimal form that parseNumber
	 * consumes.
	 */
	private boolean matchCellPrefix() {
		Token hold = scanPos;
		if (matchIdentToken()) {
			// optional token
			scanPos = hold;
		}
		if (scanToken(10) || scanToken(20)) {
			return true;
		}
		return false;
	}

	/**
	 * Tries the decimal form first and falls back to a plain kind-20 number, in the same order as
	 * parseNumber.
	 */
	private boolean matchHexPath() {
		Token hold = scanPos;
		if (matchCellPrefix()) {
			scanPos = hold;
			if (matchIdentifier()) {
				return true;
			}
		}
		return false;
	}

	public FormulaTokenManager tokenManager;
	CharStream charStream;

	/**
	 * Last consumed token; tokens already read by lookahead or peeking hang off token.next.
	 */
	public Token token;
	/**
	 * Cached kind of token.next, where -1 means not yet fetched; every advance resets it.
	 */
	private int nextKind;
	/**
	 * Tokens left in the current lookahead budget; scanToken decrements it only when the scan
	 * reaches a token not scanned before.
	 */
	private int lookaheadAmount;
	/**
	 * Count of consumed tokens, used as a timestamp by lastErrorPos and JJCalls.
	 */
	private int generation;
	/**
	 * For each choice point, the generation at which its default branch was last taken; indexes 0
	 * to 10 pair with expectedMasks.
	 */
	private final int[] lastErrorPos = new int[11];
	/**
	 * scanPos is the current lookahead position, and lastPos is the furthest token the scan has
	 * reached.
	 */
	private Token scanPos;
	private Token lastPos;
	private final JJCalls[] lookaheadCalls = new JJCalls[2];
	/**
	 * True only during rescanTokens; it makes scanToken record expected-kind paths.
	 */
	private boolean scanning = false;
	private int gcCounter = 0;

	public Token peekToken;

	private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();
	private List<int[]> expectedList = new ArrayList<int[]>();
	private int failedKind = -1;
	/**
	 * Bit k set means token kind k is expected at that choice point.
	 */
	private static int[] expectedMasks;
	private int pathLength;
	private int[] expectedTokens;
	/**
	 * Expected-kind path, indexed by distance from token; its size of 100 matches the pos < 100
	 * check in addErrorToken.
	 */
	private int[] pathBuffer = new int[100];

	public FormulaParser(FormulaTokenManager ftm) {
		tokenManager = ftm;
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	public FormulaParser(InputStream inStream, String enc) {
		try {
			charStream = new CharStream(inStream, enc, 1, 1);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		tokenManager = new FormulaTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	/**
	 * Entry i lists the kinds accepted at the choice point that writes lastErrorPos[i]; for
	 * example, index 4 is 0x800, kind 11 only, the optional minus in parseSignedValue.
	 */
	private static void initExpectedMasks() {
		expectedMasks = new int[] { 0x200, 0x196c00, 0x10000, 0x196c00, 0x800,
				0x180400, 0x100000, 0x1800, 0x1800, 0x8000, 0x100000 };
	}

	public FormulaParser(InputStream inStream) {
		this(inStream, null);
	}

	public void reInit(InputStream inStream) {
		reInit(inStream, null);
	}

	public void reInit(InputStream inStream, String encoding) {
		try {
			charStream.reInit(inStream, encoding, 1, 1);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		tokenManager.reInit(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	public FormulaParser(Reader reader) {
		charStream = new CharStream(reader, 1, 1);
		tokenManager = new FormulaTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	public void reInit(Reader reader) {
		charStream.reInit(reader, 1, 1);
		tokenManager.reInit(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	public void reInit(FormulaTokenManager tk) {
		tokenManager = tk;
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 11; i++) {
			lastErrorPos[i] = -1;
		}
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new JJCalls();
		}
	}

	/**
	 * Advances one token and asks the lexer only when the chain has no next token. On a kind match
	 * it bumps generation, and once gcCounter passes 100 it clears first in stale JJCalls records
	 * so old tokens can be collected. On a mismatch it restores token, so the exception points at
	 * the position before the bad token.
	 */
	private Token consumeToken(int kind) throws ParseException2 {
		Token oldToken;
		if ((oldToken = token).next != null) {
			token = token.next;
		} else {
			token = token.next = tokenManager.getNextToken();
		}
		nextKind = -1;
		if (token.kind == kind) {
			generation++;
			if (++gcCounter > 100) {
				gcCounter = 0;
				for (int i = 0; i < lookaheadCalls.length; i++) {
					JJCalls c = lookaheadCalls[i];
					while (c != null) {
						if (c.generation < generation) {
							c.first = null;
						}
						c = c.next;
					}
				}
			}
			return token;
		}
		token = oldToken;
		failedKind = kind;
		throw generateParseException();
	}

	// returns true when the scanned token is not of the given kind
	private boolean scanToken(int kind) {
		if (scanPos == lastPos) {
			lookaheadAmount--;
			if (scanPos.next == null) {
				lastPos = scanPos = scanPos.next = tokenManager.getNextToken();
			} else {
				lastPos = scanPos = scanPos.next;
			}
		} else {
			scanPos = scanPos.next;
		}
		if (scanning) {
			int i = 0;
			Token tok = token;
			while (tok != null && tok != scanPos) {
				i++;
				tok = tok.next;
			}
			if (tok != null) {
				addErrorToken(kind, i);
			}
		}
		boolean x = false;
		if (scanPos.kind != kind) {
			x = true;
		} else if (lookaheadAmount == 0 && scanPos == lastPos) {
			throw lookaheadSignal;
		}
		return x;
	}

	/**
	 * Unlike consumeToken, this advances with no kind check.
	 */
	public final Token getNextToken() {
		if (token.next != null) {
			token = token.next;
		} else {
			token = token.next = tokenManager.getNextToken();
		}
		nextKind = -1;
		generation++;
		return token;
	}

	/**
	 * Looks index tokens ahead without consuming and fills the chain as needed; index 0 returns
	 * the current token.
	 */
	public final Token getToken(int index) {
		Token t = token;
		for (int i = 0; i < index; i++) {
			if (t.next != null) {
				t = t.next;
			} else {
				t = t.next = tokenManager.getNextToken();
			}
		}
		return t;
	}

	private int peekKind() {
		if ((peekToken = token.next) == null) {
			return (nextKind = (token.next = tokenManager.getNextToken()).kind);
		}
		return (nextKind = peekToken.kind);
	}

	/**
	 * Consecutive positions extend the path in pathBuffer. A position that breaks the sequence
	 * copies out the path collected so far, and pathLength restarts at pos; the call with (0, 0)
	 * only flushes.
	 */
	private void addErrorToken(int kind, int pos) {
		if (pos < 100) {
			if (pos == pathLength + 1) {
				pathBuffer[pathLength++] = kind;
			} else if (pathLength != 0) {
				expectedTokens = new int[pathLength];
				System.arraycopy(pathBuffer, 0, expectedTokens, 0, pathLength);
				outer: for (int[] oldTokens : expectedList) {
					if (oldTokens.length == expectedTokens.length) {
						for (int i = 0; i < expectedTokens.length; i++) {
							if (oldTokens[i] != expectedTokens[i]) {
								continue outer;
							}
						}
						expectedList.add(expectedTokens);
						break outer;
					}
				}
				if (pos != 0) {
					pathBuffer[(pathLength = pos) - 1] = kind;
				}
			}
		}
	}

	/**
	 * Each kind is collected as a single-kind entry: failedKind, plus every kind in expectedMasks
	 * for each choice point whose lastErrorPos equals generation, that is, one that fell through
	 * at the failing token. For example, a bad term start sets lastErrorPos[3] and lists kinds 10,
	 * 11, 13, 14, 16, 19 and 20.
	 */
	public ParseException2 generateParseException() {
		expectedList.clear();

		// Covers token kinds 0 to 20.
		boolean[] alreadyUsed = new boolean[21];
		if (failedKind >= 0) {
			alreadyUsed[failedKind] = true;
			failedKind = -1;
		}

		for (int i = 0; i < 11; i++) {
			if (lastErrorPos[i] == generation) {
				for (int j = 0; j < 32; j++) {
					if ((expectedMasks[i] & (1 << j)) != 0) {
						alreadyUsed[j] = true;
					}
				}
			}
		}

		for (int i = 0; i < 21; i++) {
			if (alreadyUsed[i]) {
				expectedTokens = new int[1];
				expectedTokens[0] = i;
				expectedList.add(expectedTokens);
			}
		}

		pathLength = 0;

		rescanTokens();
		addErrorToken(0, 0);

		int[][] arr = new int[expectedList.size()][];

		for (int i = 0; i < expectedList.size(); i++) {
			arr[i] = expectedList.get(i);
		}

		return new ParseException2(token, arr, tokenNames);
	}

	public final void enableTracing() {
	}

	public final void disableTracing() {
	}

	/**
	 * Replays each saved lookahead that reached past generation with scanning on, so scanToken
	 * adds multi-token expected paths; a LookaheadSuccess ends the replay of that list.
	 */
	private void rescanTokens() {
		JJCalls p;
		scanning = true;
		for (int i = 0; i < 2; i++) {
			try {
				p = lookaheadCalls[i];
				do {
					if (p.generation > generation) {
						lookaheadAmount = p.arg;
						lastPos = scanPos = p.first;
						switch (i) {
						case 0:
							matchPrimary();
							break;
						case 1:
							matchCellPrefix();
							break;
						}
					}
					p = p.next;
				} while (p != null);
			} catch (LookaheadSuccess ls) {
			}
		}
		scanning = false;
	}

	/**
	 * Reuses the first record whose generation is not beyond the current one, or appends a new
	 * one. Example: a full two-token scan leaves lookaheadAmount at 0, so the record stores
	 * generation + 2.
	 */
	private void saveLookahead(int index, int expectLength) {
		JJCalls p = lookaheadCalls[index];
		while (p.generation > generation) {
			if (p.next == null) {
				p = p.next = new JJCalls();
				break;
			}
			p = p.next;
		}
		p.generation = generation + expectLength - lookaheadAmount;
		p.first = token;
		p.arg = expectLength;
	}
}
