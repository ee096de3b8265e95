/*
 * Turns a cell's plain or rich text into an Android Spannable styled from the workbook's fonts,
 * lays it out with a cached StaticLayout, and draws it into the cell rectangle. setText or
 * setRichText must run before draw, since both clear the cached layout and layoutText reads the
 * spannable. draw lays out again whenever the target width differs from layoutWidth, then
 * drawLayout positions the layout horizontally and vertically from the cell style or, when the
 * style gives no horizontal alignment, from the cell type. For a merged range only the top-left
 * cell draws, over the whole merged rectangle, through drawSplit, which clips the text piecewise
 * around the visible column and row edges.
 */
package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.FontModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;
import com.lanrobex.sdk.view.poi.hssf.usermodel.StyleUtil;
import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;

public class RichTextCell extends BaseCell{
	
	/**
	 * Styled text built by the setters; read by layoutText and returned by getText.
	 */
	Spannable spannable;
	TextPaint textPaint;
	/**
	 * Cached StaticLayout; null forces layoutText on the next draw.
	 */
	Layout layout = null;
	/**
	 * Width the cached layout was built for; a different rect width triggers a re-layout.
	 */
	int layoutWidth = 0;
	/**
	 * Setting new text clears the layout so the next draw rebuilds it with the new spans.
	 */
	public void setRichText(RichTextString richTextString, WorkbookModel book, DisplayScaler scaler){
		this.spannable = buildRichSpannable(richTextString, book, scaler);
		this.layout = null;
	}
	
	public void setText(String text, WorkbookModel book, DisplayScaler scaler){
		this.spannable = buildSpannable(text, book, scaler);
		this.layout = null;
	}
	
	/**
	 * Without a cell style the whole text is black; otherwise the style's font supplies typeface,
	 * size, color and decorations for the full range.
	 */
	private Spannable buildSpannable(String text, WorkbookModel book, DisplayScaler scaler){
		Spannable spannable = new SpannableStringBuilder(text);
		if(style == null){
			spannable.setSpan(new ForegroundColorSpan(0xFF000000), 0, spannable.length(), 0);
		}else{
			FontModel info = StyleUtil.getFont(style, book);
			applyStyle((SpannableStringBuilder) spannable, 0, spannable.length(), info, scaler);
		}
		return spannable;
	}
	
	/**
	 * Applies the cell style's font to the whole string first, then layers each run's font over
	 * its own range. A run ends where the next begins and the last run ends at the text end; for a
	 * 10-character string with runs starting at 0 and 4 the spans cover [0,4) and [4,10).
	 */
	private Spannable buildRichSpannable(RichTextString richTextString, WorkbookModel book, DisplayScaler scaler){
		Spannable spannable = new SpannableStringBuilder(richTextString.getString());
		if(style == null){
			spannable.setSpan(new ForegroundColorSpan(0xFF000000), 0, spannable.length(), 0);
		}else{
			FontModel info = StyleUtil.getFont(style, book);
			applyStyle((SpannableStringBuilder) spannable, 0, spannable.length(), info, scaler);
		}
		int i = 0, count = richTextString.getRunCount();
		while(i < count){
			FontModel fontInfo = book.getFontAt(richTextString.getRunFontIndex(i));
			applyStyle((SpannableStringBuilder) spannable, richTextString.getRunStart(i), i >= count - 1 ? spannable.length() : richTextString.getRunStart(i + 1), fontInfo, scaler);
			i++;
		}
		return spannable;
	}
	@Override
	public CharSequence getText() {
		return spannable;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Rect rect, TableView tableView) {
		super.draw(canvas, paint, rect, tableView);
		// In a merged range only the top-left cell draws text, sized to the whole range; other
		// cells of the range, and a missing cell, draw nothing beyond the base drawing.
		if(mergedRange != null){
			if(cell != null){
				int firstRow = cell.getRowIndex();
				int firstColumn = cell.getColumnIndex();
				if((firstRow == mergedRange.getFirstRow()) && (firstColumn == mergedRange.getFirstColumn()) && (tableView != null)){
					drawSplit(canvas, paint, rect, tableView);
				}
			}else{
				//No base cell, draw nothing
			}
		}else{
			//Not a merged cell
			if(layout != null){
				// Re-layout only when the width changed, for example after a column resize, so
				// unchanged cells reuse the cached layout.
				if(layoutWidth != rect.width()){
					layout = null;
					layoutText(rect);
				}
			}else{
				layoutText(rect);
			}
			// drawLayout returns true only after it clipped to the rect, so the saved clip is
			// restored just in that case.
			Rect clip = canvas.getClipBounds();
			if(drawLayout(rect, canvas, false)){
				canvas.clipRect(clip, Region.Op.REPLACE);
			}
		}
	}
	
	/**
	 * Builds the merged rectangle from the left edge of the first column and top of the first row
	 * to the right edge of the last column and bottom of the last row, then chooses how to clip
	 * the text drawn into it.
	 */
	private void drawSplit(Canvas canvas, Paint paint, Rect rect, TableView tableView){
		//Calculate correct size when in merged cell
		Rect myRect = new Rect();
		myRect.left = tableView.getCellX(this.mergedRange.getFirstColumn());
		myRect.top = tableView.getCellY(this.mergedRange.getFirstRow());
		myRect.right = tableView.getCellX(this.mergedRange.getLastColumn()) + tableView.getColumnWidth(this.mergedRange.getLastColumn());
		myRect.bottom = tableView.getCellY(this.mergedRange.getLastRow()) + tableView.getRowHeight(this.mergedRange.getLastRow());
		if(layout != null){
			if(layoutWidth != myRect.width()){
				layout = null;
				layoutText(myRect);
			}
		}else{
			layoutText(myRect);
		}
		Rect clip = canvas.getClipBounds();
		// Draws in one pass, clipped to the merged rect, when the sheet is not loaded yet or the
		// whole range lies inside the visible column and row counts.
		boolean on = !tableView.isSheetLoaded();
		int visibleColumnCount = tableView.getVisibleColumnCount();
		int visibleRowCount = tableView.getVisibleRowCount();
		on = ((this.mergedRange.getLastColumn() < visibleColumnCount) && (this.mergedRange.getLastRow() < visibleRowCount)) ? true : on;
		if(on){
			canvas.clipRect(myRect, Region.Op.REPLACE);
			if(drawLayout(myRect, canvas, true)){
				canvas.clipRect(clip, Region.Op.REPLACE);
			}
		}else{
			// Right edge of the last visible column and bottom edge of the last visible row; 0
			// when there are none.
			int lastRight = (visibleColumnCount > 0) ? (tableView.getCellX(visibleColumnCount - 1) + tableView.getColumnWidth(visibleColumnCount - 1)) : 0;
			int lastTop = (visibleRowCount > 0) ? (tableView.getCellY(visibleRowCount - 1) + tableView.getRowHeight(visibleRowCount - 1)) : 0;
			Rect tmpRect1 = new Rect();
			Rect tmpRect2 = new Rect();
			// Range starts inside both visible counts: up to four pieces are drawn, the part up to
			// lastRight and lastTop at the plain position, then the strips beyond them with the
			// layout rect's top and/or left moved back by the view's scroll offsets.
			if(((visibleColumnCount > this.mergedRange.getFirstColumn()) && (visibleRowCount > this.mergedRange.getFirstRow()))){
				//1
				tmpRect1.left = myRect.left;
				tmpRect1.top = myRect.top;
				tmpRect1.right = lastRight;
				tmpRect1.bottom = lastTop;
				canvas.clipRect(tmpRect1, Region.Op.REPLACE);
				drawLayout(myRect, canvas, true);
				//2
				if(lastTop < myRect.bottom){
					tmpRect1.left = myRect.left;
					tmpRect1.top = lastTop;
					tmpRect1.right = lastRight;
					tmpRect1.bottom = myRect.bottom;
					tmpRect2.set(myRect);
					tmpRect2.top -= tableView.scrollOffsetY;
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(tmpRect2, canvas, true);
				}
				//3
				if(lastRight < myRect.right){
					tmpRect1.left = lastRight;
					tmpRect1.top = myRect.top;
					tmpRect1.right = myRect.right;
					tmpRect1.bottom = lastTop;
					tmpRect2.set(myRect);
					tmpRect2.left -= tableView.scrollOffsetX;
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(tmpRect2, canvas, true);
				}
				//4
				tmpRect1.left = lastRight;
				tmpRect1.top = lastTop;
				tmpRect1.right = myRect.right;
				tmpRect1.bottom = myRect.bottom;
				if((tmpRect1.left < tmpRect1.right) && (tmpRect1.bottom > tmpRect1.top)){
					tmpRect2.set(myRect);
					tmpRect2.left -= tableView.scrollOffsetX;
					tmpRect2.top -= tableView.scrollOffsetY;
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(tmpRect2, canvas, true);
				}
				canvas.clipRect(clip, Region.Op.REPLACE);
			}else if((visibleColumnCount > this.mergedRange.getFirstColumn()) && (visibleRowCount <= this.mergedRange.getFirstRow())){
				if(lastRight < myRect.right){
					//1
					tmpRect1.left = myRect.left;
					tmpRect1.top = myRect.top;
					tmpRect1.right = lastRight;
					tmpRect1.bottom = myRect.bottom;
					if(myRect.top < lastTop){
						tmpRect1.top = lastTop;
					}
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(myRect, canvas, true);
					//2
					tmpRect1.left = lastRight;
					tmpRect1.top = myRect.top;
					tmpRect1.right = myRect.right;
					tmpRect1.bottom = myRect.bottom;
					if(myRect.top < lastTop){
						tmpRect1.top = lastTop;
					}
					tmpRect2.set(myRect);
					tmpRect2.left -= tableView.scrollOffsetX;
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(tmpRect2, canvas, true);
				}else{
					tmpRect1.left = myRect.left;
					tmpRect1.top = myRect.top;
					tmpRect1.right = lastRight;
					tmpRect1.bottom = myRect.bottom;
					if(myRect.top < lastTop){
						tmpRect1.top = lastTop;
					}
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(myRect, canvas, true);
				}
				canvas.clipRect(clip, Region.Op.REPLACE);
			}else if((visibleRowCount > this.mergedRange.getFirstRow()) && (visibleColumnCount <= this.mergedRange.getLastColumn())){
				if(lastTop < myRect.bottom){
					//1
					tmpRect1.left = myRect.left;
					tmpRect1.top = myRect.top;
					tmpRect1.right = myRect.right;
					tmpRect1.bottom = lastTop;
					if(myRect.left < lastRight){
						tmpRect1.left = lastRight;
					}
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(myRect, canvas, true);
					//2
					tmpRect1.left = myRect.left;
					tmpRect1.top = lastTop;
					tmpRect1.right = myRect.right;
					tmpRect1.bottom = myRect.bottom;
					if(myRect.left < lastRight){
						tmpRect1.left = lastRight;
					}
					tmpRect2.set(myRect);
					tmpRect2.top -= tableView.scrollOffsetY;
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(tmpRect2, canvas, true);
				}else{
					tmpRect1.left = myRect.left;
					tmpRect1.top = myRect.top;
					tmpRect1.right = myRect.right;
					tmpRect1.bottom = myRect.bottom;
					if(myRect.left < lastRight){
						tmpRect1.left = lastRight;
					}
					canvas.clipRect(tmpRect1, Region.Op.REPLACE);
					drawLayout(myRect, canvas, true);
					canvas.clipRect(clip, Region.Op.REPLACE);
				}
				canvas.clipRect(clip, Region.Op.REPLACE);
			}else{
				// Remaining case: clip to the part of the merged rect right of lastRight and below
				// lastTop, and draw only if that area is non-empty.
				Rect myRect2 = new Rect();
				myRect2.left = myRect.left;
				myRect2.top = myRect.top;
				myRect2.right = myRect.right;
				myRect2.bottom = myRect.bottom;
				if(myRect.left < lastRight){
					myRect2.left = lastRight;
				}
				if(myRect.top < lastTop){
					myRect2.top = lastTop;
				}
				if((myRect2.bottom > myRect2.top) && (myRect2.right > myRect2.left)){
					canvas.clipRect(myRect2, Region.Op.REPLACE);
					drawLayout(myRect, canvas, true);
					canvas.clipRect(clip, Region.Op.REPLACE);
				}else{
					canvas.clipRect(clip, Region.Op.REPLACE);
				}
			}
		}
	}
	
	/**
	 * Places the cached layout inside rect and draws it, translating the canvas there and back.
	 * Returns the translate argument, forced to true when alignment 4 clipped the canvas, so
	 * callers know the clip needs restoring. The layout must already be built.
	 */
	private boolean drawLayout(Rect rect, Canvas canvas, boolean translate){
		short alignment = 3;
		int x = rect.left;
		int y = rect.top;
		short horizontalAlign = (style != null) ? StyleUtil.getAlignment(style) : 0;
		// Horizontal alignment 0 falls back to the cell type: numeric and formula stay at 3 (right
		// edge), boolean takes 2 (centered), strings, blanks and other types take 1 (left plus
		// indent).
		if(horizontalAlign == 0){
			switch (this.cell.getCellType()){
			case CellModel.CELL_TYPE_NUMERIC:
				//$FALL-THROUGH$
			case CellModel.CELL_TYPE_FORMULA:
				//keeps the default right alignment
				break;
			case CellModel.CELL_TYPE_STRING:
				alignment = 1;
				break;
			case CellModel.CELL_TYPE_BOOLEAN:
				alignment = 2;
				break;
			case CellModel.CELL_TYPE_BLANK:
				//$FALL-THROUGH$
			default:
				alignment = 1;
				break;
			}
		}else{
			alignment = horizontalAlign;
		}
		// A positive indent is scaled with integer division; indent 2 with a 100-pixel layout of
		// 10 characters gives 2 * (100 / 10) = 20 pixels, and empty text gives 0.
		int margin = StyleUtil.getIndention(style);
		if(margin > 0){
			//Convert indent to pixels using the average character width
			margin = (this.layout.getText().length() > 0) ? (margin * (this.layout.getWidth() / this.layout.getText().length())) : 0;
		}
		// Alignment 1 offsets from the left by the margin, 2 and 6 center the layout (rect width
		// 100, layout 60 gives x = left + 20), 3 puts its right edge the margin inside rect.right;
		// any other value keeps x at rect.left.
		switch (alignment){
		case 1:
			x = rect.left + margin;
			break;
		case 2:
			//$FALL-THROUGH$
		case 6:
			x = rect.left + ((rect.width() - this.layout.getWidth()) >> 1);
			break;
		case 3:
			x = rect.right - this.layout.getWidth() - margin;
			break;
		case 4:
			canvas.clipRect(rect);
			translate = true;
		}
		// y defaults to the bottom edge minus layout height; vertical alignment 0 moves it to the
		// top, 1 centers it but never above rect.top, and other values keep the bottom placement.
		short verticalAlign = StyleUtil.getVerticalAlignment(style);
		int layoutHeight = this.layout.getHeight();
		y = rect.bottom - layoutHeight;
		if(verticalAlign != 0){
			if(verticalAlign == 1){
				y = (rect.top + ((rect.height() - layoutHeight) >> 1));
				if(y < rect.top){
					y = rect.top;
				}
			}
		}else{
			y = rect.top;
		}
		canvas.translate(x, y);
		this.layout.draw(canvas);
		canvas.translate(-x, -y);
		return translate;
	}
	
	/**
	 * True for horizontal alignments 5 and 7 or when wrapping is on; layoutText then caps the
	 * layout width at the cell width, which makes StaticLayout break lines inside the cell.
	 */
	private final boolean needsTruncation(){
		short alignment = StyleUtil.getAlignment(style);
		if((alignment == 5) || (alignment == 7) || (StyleUtil.isWrapText(style))){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Builds the StaticLayout at the text's natural width, so unwrapped text can extend past the
	 * rect, and records the rect width in layoutWidth for the cache checks in draw and drawSplit.
	 */
	private final void layoutText(Rect rect){
		short alignment = 1;
		layoutWidth = rect.width();
		textPaint = new TextPaint(1);
		textPaint.setColor(0xFF000000);
		int width = (int) Math.ceil(Layout.getDesiredWidth(spannable, textPaint));
		if(needsTruncation()){
			width = Math.min(rect.width(), width);
		}
		Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
		short moreDetailAlign = StyleUtil.getAlignment(style);
		// Alignment here only sets how lines line up within the layout box: 2 and 6 center, 3
		// aligns opposite, all others normal; drawLayout separately positions the box in the rect.
		// Cell types not listed keep 1.
		if(moreDetailAlign == 0){
			switch (this.cell.getCellType()){
			case CellModel.CELL_TYPE_NUMERIC:
				//$FALL-THROUGH$
			case CellModel.CELL_TYPE_FORMULA:
				alignment = 3;
				break;
			case CellModel.CELL_TYPE_BOOLEAN:
				alignment = 2;
				break;
			case CellModel.CELL_TYPE_BLANK:
				//$FALL-THROUGH$
			case CellModel.CELL_TYPE_STRING:
				alignment = 1;
				break;
			}
		}else{
			alignment = moreDetailAlign;
		}
		if((alignment == 2) || (alignment == 6)){
			layoutAlignment = Layout.Alignment.ALIGN_CENTER;
		}else if(alignment == 3){
			layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
		}
		layout = new StaticLayout(spannable, textPaint, width, layoutAlignment, 1.0f, 0.0f, false);
	}

	/**
	 * Adds spans for one font over [start, end): typeface style from italic and a weight of 700 or
	 * more, family name, size converted from points to pixels by the scaler, palette color,
	 * underline for any nonzero underline value, strikeout, and sub- or superscript.
	 */
	private final void applyStyle(SpannableStringBuilder spannable, int start, int end, FontModel fontInfo, DisplayScaler scaler){
		int style = fontInfo.getItalic() ? Typeface.ITALIC : Typeface.NORMAL;
		if(fontInfo.getBoldweight() >= 700){//Bold
			style |= Typeface.BOLD;
		}
		spannable.setSpan(new TextAppearanceSpan(fontInfo.getFontName(), style, scaler.toPixels(fontInfo.getFontHeightInPoints()), null, null), start, end, 0);
		spannable.setSpan(new ForegroundColorSpan(HSSFColor.toTextArgb(palette.getColor(fontInfo.getColor()))), start, end, 0);
		if(fontInfo.getUnderline() != 0){
			spannable.setSpan(new UnderlineSpan(), start, end, 0);
		}
		if(fontInfo.getStrikeout()){//STRIKE
			spannable.setSpan(new StrikethroughSpan(), start, end, 0);
		}
		
		if(fontInfo.getTypeOffset() == 2){//Subscript
			spannable.setSpan(new SubscriptSpan(), start, end, 0);
		}else if(fontInfo.getTypeOffset() == 1){//Superscript
			spannable.setSpan(new SuperscriptSpan(), start, end, 0);
		}
	}
}
