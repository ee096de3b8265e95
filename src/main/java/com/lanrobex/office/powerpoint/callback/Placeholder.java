/*
 * Empty class with no fields or methods, so it carries no state or behaviour.
 */
package com.lanrobex.office.powerpoint.callback;

public class Placeholder {
}
