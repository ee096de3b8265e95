/*
 * Empty document type; Range's getters accept one but do not read it.
 */
package com.lanrobex.office.render;

public class Document {

}
