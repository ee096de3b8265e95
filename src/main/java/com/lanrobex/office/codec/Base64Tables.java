/*
 * Alphabet and padding character used by the base64 decoder for character lookup.
 */
package com.lanrobex.office.codec;

/**
 * 
 * 解码base64对比表，保证编码和解码过程一致
 */
class Base64Tables {
	static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	static char padding = '=';
}
