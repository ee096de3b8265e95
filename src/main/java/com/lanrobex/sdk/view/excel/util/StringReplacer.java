package com.lanrobex.sdk.view.excel.util;

public class StringReplacer {

    /**
     * Replaces all occurrences of a pattern and counts the replacements.
     * 
     * @param input The subject
     * @param pattern The thing to search for
     * @param replacement The replacement text
     * @param caseSens If true, match capitalization or not
     * @param replaceCount An object that receives a count of how many times the
     *        replacement was found.
     */
    
    
    public static String replaceCounting(String input, String pattern,
        String replacement, boolean caseSens, CountHolder replaceCount) {
      // The original pattern length is taken before lowercasing and is used to advance past each
      // match.
      int length = pattern.length();
      
      // Step one: consider case-insensitivity.
      String toScan = caseSens? input: input.toLowerCase();
      if (!caseSens)
        pattern = pattern.toLowerCase();

      // Step two: start scanning for results.
      StringBuilder result = new StringBuilder();
      int lastPos = 0;
      int pos = 0;
      int replaces = 0;
      // An empty pattern would match at the same position every time and never advance, so it is
      // not scanned.
      while (pos != -1 && length > 0) {
        pos = toScan.indexOf(pattern, lastPos);
        if (pos == -1)
          break;
        // Text is copied from the original input, so unmatched text keeps its case.
        result.append(input.subSequence(lastPos, pos));
        result.append(replacement);
        ++replaces;
        lastPos = pos + length;
      }
      result.append(input.subSequence(lastPos, input.length()));
      // The count is reported only when a holder is given.
      if (replaceCount != null)
        replaceCount.count = replaces;
      return result.toString();
      
    }
}
