/*
 * Five public static byte arrays, each initially empty. Any code can reassign them.
 */
package com.lanrobex.office.license;

public class EmptyBuffers {
	public static byte[] bufferA = {};
	public static byte[] bufferB = {};
	public static byte[] bufferC = {};
	public static byte[] bufferD = {};
	public static byte[] bufferE = {};
}
