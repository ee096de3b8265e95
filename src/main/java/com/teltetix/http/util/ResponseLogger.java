/*
 * Writes an HTTP response's status line and then each of its headers as verbose log lines under
 * the given tag.
 */
package com.teltetix.http.util;

import com.teltetix.util.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;

public class ResponseLogger {
    public static void logResponse(String tag, HttpResponse response) {
        Logger.verbose(tag, response.getStatusLine().toString());
        // Goes through every header in order, repeated names included, and writes one line for
        // each.
        for (final HeaderIterator headerIt = response.headerIterator();
             headerIt.hasNext(); ) {
            final Header header = headerIt.nextHeader();
            Logger.verbose(tag, header.getName()+ " : " + header.getValue());
        }
    }
}
