package com.lanrobex.office.powerpoint;

/**
 * Describes the state and features of an open presentation object.
 */
public interface Capability {
    /**
     * Is the powerpoint object active or not?
     */
    boolean isActive();

    /**
     * Check whether this Powerpoint object supports the passed in features
     */
    boolean supports(int feature);

    /**
     * Check whether this Powerpoint object is readonly or not.
     */
    boolean isReadOnly();
}
