/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

public class EmptyHandler{
}
