package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Watches a text; a text holds at most one.
 */
public interface Observer {
}
