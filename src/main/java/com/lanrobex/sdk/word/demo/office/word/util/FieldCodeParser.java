package com.lanrobex.sdk.word.demo.office.word.util;

import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * Parser for hyperlink field codes.
 * 
 * Extracts the result (the first token that is not a switch or a switch's
 * argument) and the "\l" switch argument from a field code string.
 * 
 * Each token can be quoted.
 */
public class FieldCodeParser {

    // Field code being parsed.
    private String instruction;
    // Current scan position for the next token.
    private int position;

    // Start and end position of the last fetched token.
    private int tokenStart;
    private int tokenEnd;

    // Start and end position of the switch token.
    private int switchStart;
    private int switchEnd;

    // Start and end position of the result token.
    private int resultStart;
    private int resultEnd;

    /**
     * Converts a simple hyperlink argument to an instruction.
     * 
     * Quotes the plain parts and turns '#' into a "\l" switch.
     */
    public static String encodeInstruction(String url) {
        // The extra 10 chars only pre-size the buffer; longer output simply grows it.
        StringBuilder buf = new StringBuilder(FieldIds.HYPERLINK_INSTRUCTION.length() + url.length() + 10);
        buf.append(FieldIds.HYPERLINK_INSTRUCTION);

        int limitPos = url.length();
        int position = 0;

        while (position < limitPos) {
            char ch;

            ch = url.charAt(position);
            // A quoted run is copied along with its opening quote, then closed with an added
            // quote. An unterminated quote runs to the end of the input and is still closed.
            if (ch == '"') {
                buf.append(' ');
                do {
                    buf.append(ch);
                    if (++position >= limitPos)
                        break;
                    ch = url.charAt(position);
                } while (ch != '"');
                buf.append('"');
                ++position;
            } else if (ch == '#') {
                buf.append(' ');
                buf.append('\\');
                buf.append('l');
                ++position;
            } else if (Character.isWhitespace(ch)) {
                // Skip.
                ++position;
            } else {
                // A token starting with a backslash is a switch and is left unquoted; any other
                // plain run gets wrapped in quotes.
                boolean quote = ch != '\\';

                buf.append(' ');
                if (quote)
                    buf.append('"');

                for (;;) {
                    buf.append(ch);
                    if (++position >= limitPos)
                        break;
                    ch = url.charAt(position);
                    // A plain run ends at '#', a quote or whitespace, so "a#b" encodes as "a"
                    // followed by \l and "b".
                    if ((ch == '#' || ch == '"' || Character.isWhitespace(ch)))
                        break;
                }

                if (quote)
                    buf.append('"');
            }
        }

        return buf.toString();
    }

    /**
     * Returns the selected switch parameter, or null, if not set. Not quoted.
     */
    public String getSwitch() {
        // An end position of 0 means not set; parseInstruction resets both ends to 0.
        return (switchEnd <= 0) ? null : instruction.substring(switchStart, switchEnd);
    }

    /**
     * Returns the result, or null, if not set. Not quoted.
     */
    public String getResult() {
        return (resultEnd <= 0) ? null : instruction.substring(resultStart, resultEnd);
    }

    /**
     * Returns the result, or null, if not set, plus the switch value as a URL
     * fragment, if a switch is set. Not quoted.
     */
    public String getResultWithSwitch() {
        String result;

        if (resultEnd <= 0)
            result = null;
        else
            result = instruction.substring(resultStart, resultEnd);

        if (switchEnd > 0) {
            // The switch is re-joined as a fragment, so "a" with \l "b" gives "a#b".
            String switchStr = "#" + instruction.substring(switchStart, switchEnd);
            if (result != null)
                result += switchStr;
            else
                result = switchStr;
        }

        return result;
    }

    /**
     * Returns true if result is specified.
     */
    public boolean hasResult() {
        return (resultEnd > 0);
    }

    /**
     * Scans for the next token.
     * 
     * @return True, if a token was found.
     */
    private boolean scanToken() {
        skipSpaces();

        boolean tokenFound = false;
        String instruction = this.instruction;
        int limitPos = instruction.length();

        if (position < limitPos) {
            int startPos = position;
            int endPos = startPos;
            char endCh = ' ';

            tokenStart = startPos;

            // For a quoted token the start skips the quote. The end is the closing quote, or the
            // string end if there is none.
            if (instruction.charAt(startPos) == '"') {
                endCh = '"';
                ++tokenStart;
            }

            // An unquoted token stops only at a space, not at tabs or other whitespace.
            while (++endPos < limitPos && instruction.charAt(endPos) != endCh)
                ;

            tokenEnd = endPos;
            // Moves past the closing character, so the next scan starts after it.
            position = endPos + 1;

            tokenFound = true;
        }

        return tokenFound;
    }

    public void loadInstruction(Style style) {
        // Property 700 holds the field code; null when absent, which leaves the parser empty.
        String newInstruction = style.getString(700, null);

        parseInstruction(newInstruction);
    }

    /**
     * Parses field instructions.
     */
    public void parseInstruction(String newInstruction) {
        // Clears the previous results first, so the parser can be reused for several instructions.
        switchEnd = 0;
        resultEnd = 0;
        instruction = newInstruction;
        position = 0;

        if (newInstruction == null)
            return;

        skipSpaces();

        // The first token must be unquoted and must equal the hyperlink keyword; otherwise nothing
        // is extracted.
        if (position >= newInstruction.length() || newInstruction.charAt(position) == '"' || !scanToken())
            return;

        if (!newInstruction.substring(tokenStart, tokenEnd).equals(FieldIds.HYPERLINK_INSTRUCTION))
            return;

        // Stops once both a result and an \l argument are found; a later plain token replaces an
        // earlier result.
        while (resultEnd <= 0 || switchEnd <= 0) {
            if (!scanToken())
                break;

            // Any token that is not a backslash followed by at least one char counts as the
            // result, including a lone "\".
            if (tokenEnd <= tokenStart + 1 || newInstruction.charAt(tokenStart) != '\\') {
                resultStart = tokenStart;
                resultEnd = tokenEnd;
                continue;
            }

            // The switch is chosen by its second char only, so "\lx" acts as \l.
            switch (newInstruction.charAt(tokenStart + 1)) {
            case 't':
            case 'o':
                // Skip the switch's argument so that it is not taken as
                // the result.
                scanToken();
                break;
            case 'l':
                if (scanToken()) {
                    // Use the switch as the URL fragment.
                    switchStart = tokenStart;
                    switchEnd = tokenEnd;
                }
                break;
            default:
                break;
            }
        }
    }

    private void skipSpaces() {
        String instruction = this.instruction;
        int limitPos = instruction.length();
        int position = this.position;

        while (position < limitPos && instruction.charAt(position) == ' ')
            ++position;

        this.position = position;
    }

}
