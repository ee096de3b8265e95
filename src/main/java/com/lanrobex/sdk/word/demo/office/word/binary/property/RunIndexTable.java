/*
 * Reads a length-prefixed table of count+1 boundary offsets followed by count Piece entries, and
 * maps a position to the entry whose range contains it.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.FormatException;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.Arrays;

public class RunIndexTable {
	public int[] offsets;
	public Piece[] entries;

	public RunIndexTable(StreamReader document) throws IOException {
		int len = document.readInt();
		// The formula assumes 4 bytes per offset and 8 per Piece, so len = 12*count + 4; an empty
		// or too-short table throws.
		int count = (len-4) / 12;
		if (count <= 0)
			throw new FormatException();

		entries = new Piece[count];
		offsets = new int[count + 1];
		for (int i = 0; i < count + 1; i++)
			offsets[i] = document.readInt();
		for (int i = 0; i < count; i++)
			entries[i] = new Piece(document);

	}
	
	public RunIndexTable(){}

	/**
	 * An exact match returns its index; otherwise it returns the insertion point minus one. With
	 * offsets 0, 100, 250: 120 gives 1, below 0 gives -1, and 300 gives 2, one past the last
	 * entry.
	 */
	public int findIndex(int cp) {
		int piece = Arrays.binarySearch(offsets, cp);
		if (piece < 0)
			piece = -(piece + 2); // Insertion Point - 1
		return piece;
	}
}
