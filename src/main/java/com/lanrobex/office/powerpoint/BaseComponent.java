/*
 * Empty abstract base class with no fields or methods.
 */
package com.lanrobex.office.powerpoint;

public abstract class BaseComponent {

}
