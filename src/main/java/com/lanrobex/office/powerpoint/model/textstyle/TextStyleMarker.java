/*
 * Empty class with no members, so it carries no state or behaviour.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

public class TextStyleMarker {
}
