/*
 * Keeps a type and schema version pair and supplies a shared date-time format with minute
 * precision.
 */
package com.teltetix.metadata;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ServiceSchema {
    private final String type;
    private final String schema_version;

    private static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");
    public static final DateFormat ISO_8601_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
    static {
        // The Z in the pattern is a quoted literal, so fixing the zone to UTC is what makes that
        // suffix true.
        ISO_8601_DATE_TIME_FORMAT.setTimeZone(UTC_TIME_ZONE);
    }

    ServiceSchema(String type, String schema_version) {
        this.type = type;
        this.schema_version = schema_version;
    }
}
