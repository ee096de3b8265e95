/*
 * Holds the standard Base64 alphabet, indexed by 6-bit value, and its padding character.
 */
package com.lanrobex.sdk.word.demo.security;

public class Base64Constants {

    // The symbol to be used for padding
    public static final char padChar = '=';
    // Alphabet used for base64 encoding.
    public static final String alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
}
