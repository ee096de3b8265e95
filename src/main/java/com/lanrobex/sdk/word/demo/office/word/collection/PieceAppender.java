/*
 * Builds a PieceList's pieces while text is appended. Each append closes the current last piece by
 * storing its run style and opens a new piece that starts at the current text length.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.AppendTarget;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

public class PieceAppender extends TreeBuilder implements AppendTarget {

	PieceList pieceList;

	PieceAppender(PieceList tree) {
		super(tree);
		this.pieceList = tree;
		append((Style) null);
	}

	@Override
	public int append(Style properties) {

		int oldPiece = pieceList.pieces.size() - 1;
		if (oldPiece >= 0 && properties != null) {
			pieceList.pieces.get(oldPiece).run = properties;
		}

		PieceList.Piece newPiece = new PieceList.Piece();
		newPiece.start = pieceList.text.length();
		pieceList.pieces.add(newPiece);

		// Returns the index of the closed piece, which is -1 on the first call from the
		// constructor.
		return oldPiece;
	}

	@Override
	public void reset() {
		super.reset();
		int aLastStart = pieceList.pieces.size() - 1;

		if (pieceList.pieces.get(aLastStart).start == pieceList.text.length()) {
			// 如果最后一项和当前内容为空，则此项被移除
			pieceList.pieces.remove(aLastStart);
		}
	}
}
