/*
 * Generic type with no members, used as the first argument of Updater.update.
 */
package com.lanrobex.office.powerpoint.callback;

public class Holder<T> {
}
