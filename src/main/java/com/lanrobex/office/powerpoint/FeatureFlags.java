package com.lanrobex.office.powerpoint;

/**
 * This class contains the fixed boolean flags to enable/disable certain features.
 *
 */
public class FeatureFlags {
    /**
     * This is a compile-time constant, so code guarded by it is left out when it is false.
     */
    public static final boolean debugEnabled = false;
}
