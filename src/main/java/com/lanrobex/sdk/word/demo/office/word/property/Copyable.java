/*
 * Marker type combining Serializable and Cloneable with a public clone.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import java.io.Serializable;

public interface Copyable extends Serializable, Cloneable
{
    Object clone();
}
