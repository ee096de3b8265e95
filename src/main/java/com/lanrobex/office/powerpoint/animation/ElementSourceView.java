/*
 * Declares no members beyond those inherited from ElementSource.
 */
package com.lanrobex.office.powerpoint.animation;

public interface ElementSourceView extends ElementSource {
}
