/*
 * Draws a spreadsheet cell onto an Android canvas in two passes. The fill pass builds a Paint from
 * the cell's fill pattern and colors, either a solid color or a repeating bitmap tile, and paints
 * the cell rectangle. The border pass draws top, bottom, left, right and diagonal lines plus a
 * small comment marker. init must run before either pass: it stores the cell, its two styles, the
 * palette and the cell's merged range, and clears the cached fill Paint. Cells inside a merged
 * range draw only the range's outer borders and stretch their fill into neighboring range cells so
 * the range paints as one block. Border lines and the marker are drawn with the caller's Paint,
 * whose color is changed as a side effect.
 */
package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.model.Palette;
import com.lanrobex.sdk.view.poi.hssf.usermodel.StyleUtil;
import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Renders one sheet cell's fill, borders and comment marker. Styles, palette and merge range come
 * from init and must be set before drawing.
 */
public class BaseCell implements CellRenderer {
    /**
     * The cell being drawn; may be null, in which case no merged range is looked up and no comment
     * marker is drawn.
     */
    CellModel cell;

    /**
     * Style that selects the fill. For a lower cell in the first column of a merged range, init
     * replaces it with the style of the range's top-left cell, or with null.
     */
    protected CellStyleModel style;
    /**
     * Fallback fill style used when style has no fill; init may replace it with the row style of
     * the merged range's first row.
     */
    CellStyleModel altStyle;
    /**
     * Border fallback: keeps the alt argument passed to init even when altStyle is later replaced,
     * and supplies a side's border only when effectiveStyle gives none.
     */
    CellStyleModel defaultStyle;
    /**
     * Border source: keeps the val argument passed to init, so the merged-range override of style
     * changes the fill but not the borders.
     */
    CellStyleModel effectiveStyle;

    /**
     * Resolves the color indexes in the styles into HSSFColor values; must be set before any fill
     * or border that reads a style color is drawn.
     */
    Palette palette;
    /**
     * Merged range containing cell, or null; it switches both the fill pass and the border pass to
     * their merged-range forms.
     */
    CellRangeAddress mergedRange = null;

    /**
     * Cached fill Paint, built lazily by setupPaint on the first fill draw after init.
     */
    Paint paint;

    /**
     * Packs an HSSFColor's RGB triplet into an opaque ARGB int; for example the triplet (255, 128,
     * 0) gives 0xffff8000. A null color yields opaque white.
     */
    protected int colorToInt(HSSFColor color) {
        int colorValue;
        if (color != null) {
            int r = color.getTriplet()[0];
            int g = color.getTriplet()[1];
            int b = color.getTriplet()[2];
            // The 0xff000000 mask sets full alpha so the result is never transparent.
            colorValue = 0xff000000 | (r << 16) | (g << 8) | b;
        } else {
            colorValue = 0xffffffff;
        }
        return colorValue;
    }

    // Builds a small repeating tile for the given fill pattern, or null when there is none
    protected Bitmap createPattern(short pattern, int fg, int bg) {
        Bitmap bmp = null;
        // Each case lists the tile's pixels row by row, as width then height are passed to
        // createBitmap; case 2, for example, is a 2x2 checkerboard. Pattern values with no case,
        // including 0 and 1, leave bmp null.
        switch (pattern) {
            case 2:
                int[] pixels1 = new int[] {
                        fg, bg,
                        bg, fg
                };
                // The pixel array must hold at least width times height entries, here 2 x 2 = 4;
                // keep each array and its size arguments in step when editing a tile.
                bmp = Bitmap.createBitmap(pixels1, 2, 2, Bitmap.Config.ARGB_8888);
                break;
            case 3:
                int[] pixels2 = new int[] {
                        fg, fg, bg, fg,
                        bg, fg, fg, fg,
                        fg, fg, bg, fg,
                        bg, fg, fg, fg
                };
                bmp = Bitmap.createBitmap(pixels2, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 4:
                int[] pixels3 = new int[] {
                        bg, bg, fg, bg,
                        fg, bg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels3, 4, 2, Bitmap.Config.ARGB_8888);
                break;
            case 5:
                int[] pixels4 = new int[] {
                        bg,
                        bg,
                        fg,
                        fg
                };
                bmp = Bitmap.createBitmap(pixels4, 1, 4, Bitmap.Config.ARGB_8888);
                break;
            case 6:
                int[] pixels5 = new int[] {
                        fg, bg, bg, fg
                };
                bmp = Bitmap.createBitmap(pixels5, 4, 1, Bitmap.Config.ARGB_8888);
                break;
            case 7:
                int[] pixels6 = new int[] {
                        bg, fg, fg, bg,
                        bg, bg, fg, fg,
                        fg, bg, bg, fg,
                        fg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels6, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 8:
                int[] pixels7 = new int[] {
                        fg, bg, bg, fg,
                        bg, bg, fg, fg,
                        bg, fg, fg, bg,
                        fg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels7, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 9:
                int[] pixels8 = new int[] {
                        fg, fg, bg, bg,
                        bg, bg, fg, fg,
                        bg, bg, fg, fg,
                        fg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels8, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 10:
                int[] pixels9 = new int[] {
                        fg, fg, fg, fg,
                        bg, bg, fg, fg,
                        fg, fg, fg, fg,
                        fg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels9, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 11:
                int[] pixels10 = new int[] {
                        bg,
                        fg,
                        bg,
                        bg
                };
                bmp = Bitmap.createBitmap(pixels10, 1, 4, Bitmap.Config.ARGB_8888);
                break;
            case 12:
                int[] pixels11 = new int[] {
                        bg, bg, bg, fg
                };
                bmp = Bitmap.createBitmap(pixels11, 4, 1, Bitmap.Config.ARGB_8888);
                break;
            case 13:
                int[] pixels12 = new int[] {
                        bg, bg, fg, bg,
                        bg, bg, bg, fg,
                        fg, bg, bg, bg,
                        bg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels12, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 14:
                int[] pixels13 = new int[] {
                        bg, bg, bg, fg,
                        bg, bg, fg, bg,
                        bg, fg, bg, bg,
                        fg, bg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels13, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 15:
                int[] pixels14 = new int[] {
                        bg, bg, bg, fg,
                        fg, fg, fg, fg,
                        bg, bg, bg, fg,
                        bg, bg, bg, fg
                };
                bmp = Bitmap.createBitmap(pixels14, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 16:
                int[] pixels15 = new int[] {
                        fg, bg, fg, bg,
                        bg, bg, bg, fg,
                        fg, bg, fg, bg,
                        bg, fg, bg, bg
                };
                bmp = Bitmap.createBitmap(pixels15, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 17:
                int[] pixels16 = new int[] {
                        bg, bg, bg, bg,
                        bg, fg, bg, bg,
                        bg, bg, bg, bg,
                        bg, bg, bg, fg
                };
                bmp = Bitmap.createBitmap(pixels16, 4, 4, Bitmap.Config.ARGB_8888);
                break;
            case 18:
                int[] pixels17 = new int[] {
                        bg, bg, bg, bg, bg, bg, bg, bg,
                        bg, bg, bg, fg, bg, bg, bg, bg,
                        bg, bg, bg, bg, bg, bg, bg, bg,
                        bg, bg, bg, bg, bg, bg, bg, fg
                };
                // Widest tile: 8 pixels by 4 rows, 32 entries, with two foreground dots.
                bmp = Bitmap.createBitmap(pixels17, 8, 4, Bitmap.Config.ARGB_8888);
                break;
            default:
                break;
        }
        return bmp;
    }

    /**
     * Both colors start as opaque white and are overwritten from the palette only when the style
     * supplies a fill. A null style gives a solid white fill. Pattern 0 gives white through the
     * fallback branch, and a pattern with no tile fills with the style's fill background color.
     */
    protected void setupPaint(CellStyleModel pattern) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        int backColor = 0xffffffff;
        int foreColor = 0xffffffff;

        short bgPattern;
        short fillPattern;
        if (pattern == null) {
            // no style: solid fill with the default color
            bgPattern = 1;
        } else {
            // The fill foreground color index is read in both branches: pattern 1 converts it with
            // toBackgroundArgb, every other pattern with toForegroundArgb.
            bgPattern = StyleUtil.getFillPattern(pattern);
            if (bgPattern != 0) {
                if (bgPattern != 1) {
                    foreColor = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getFillForegroundColor(pattern)));
                } else {
                    foreColor = HSSFColor.toBackgroundArgb(palette.getColor(StyleUtil.getFillForegroundColor(pattern)));
                }
            } else {
                // Nulling the style here stops the background-color lookup below, so pattern 0
                // ends as a plain white fill.
                pattern = null;
            }
        }
        fillPattern = bgPattern;

        // Patterned path: the tile mixes foreColor with the style's fill background color. For
        // example, pattern 2 with a red foreground and a yellow background repeats a red and
        // yellow checkerboard across the rect.
        if (fillPattern != 1) {
            // make some pattern
            if (pattern != null) {
                backColor = HSSFColor.toBackgroundArgb(palette.getColor(StyleUtil.getFillBackgroundColor(pattern)));
            }

            Bitmap pattern1 = createPattern(fillPattern, foreColor, backColor);

            if (pattern1 != null) {
                // REPEAT in both directions tiles the small bitmap over the whole rectangle being
                // drawn.
                BitmapShader shader = new BitmapShader(pattern1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(shader);
            } else {
                // fill using bg color
                paint.setFlags(0);
                // The shader must be cleared, because while a shader is set the paint's color does
                // not decide the fill.
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(backColor);
            }
        } else {
            // Solid path for pattern 1 or a null style: flags and shader are cleared and the
            // single foreground color fills the rect.
            paint.setFlags(0);
            paint.setShader(null);
            paint.setColor(foreColor);
        }
    }

    /**
     * Border pass: runs only when style or altStyle is non-null after init, which rules out merged
     * cells whose first row was missing.
     */
    @Override
    public void draw(Canvas canvas, Paint mPaint, Rect rect, TableView view) {
        if (style != null || altStyle != null ) {
            drawBorders(canvas, mPaint, rect, view);
        }
    }

    /**
     * Fill pass. Uses style if its pattern is nonzero, else altStyle if its pattern is nonzero.
     * With neither, it returns unless the cell is merged; a merged cell still fills, using style
     * as it stands, so that gaps inside the range are covered.
     */
    @Override
    public void draw(Canvas canvas, Paint mPaint, Rect rect) {
        if (style != null || altStyle != null || mergedRange != null) {
            CellStyleModel chartValueRef = style;

            short fillPattern;

            // A null style counts as pattern 0, so altStyle or the merged range decides.
            fillPattern = style != null? StyleUtil.getFillPattern(style) : 0;
            if (fillPattern == 0) {
                if (altStyle == null) {
                    if (mergedRange == null) {
                        // No fill and no merged range
                        return;
                    }
                } else if (StyleUtil.getFillPattern(altStyle) == 0) {
                    // No fill in altStyle
                    return;
                } else {
                    // altStyle supplies the fill only because style has none.
                    chartValueRef = altStyle;
                }
            }

            // The paint is built on the first fill draw and reused by later draws until the next
            // init.
            if (paint == null) {
                setupPaint(chartValueRef);
            }

            // Only the range's outer edges stay on rect. Each edge facing another cell of the same
            // range is pushed one pixel outward, so adjacent fills meet without a gap.
            if (mergedRange != null) {
                // Draw for merged cell
                if (cell != null) {
                    int top = rect.top;
                    int left = rect.left;
                    int right = rect.right;
                    int bottom = rect.bottom;

                    // For example, in a range over rows 2–4 and columns 1–3, cell (3, 2) grows one
                    // pixel on every side, while cell (2, 1) grows only right and down.
                    int row = cell.getRowIndex();
                    int col = cell.getColumnIndex();
                    // Extra fill on merged cells
                    if (row != mergedRange.getFirstRow()) {
                        // not the first row of the range
                        top -= 1;
                    }
                    if (col != mergedRange.getFirstColumn()) {
                        // not the first col of the range
                        left -= 1;
                    }
                    if (col != mergedRange.getLastColumn()) {
                        // not the last col of the range
                        right += 1;
                    }
                    if (row != mergedRange.getLastRow()) {
                        // not the last row of the range
                        bottom += 1;
                    }

                    canvas.drawRect(left, top, right, bottom, paint);
                }
            } else {
                // Draw normal cell
                // Extra fill *including* border
                canvas.drawRect(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1, paint);
            }
        }
    }

    /**
     * Cells outside a merged range draw all four sides, the diagonals and a blue comment marker;
     * merged cells go to drawMergedBorders instead.
     */
    protected void drawBorders(Canvas canvas, Paint mPaint, Rect rect, TableView view) {
        if (mergedRange == null) {
            // cell outside any merged range
            short border;
            int color;
            // bStyle supplies the border colors for every side, while each side's border style
            // comes from effectiveStyle with a fallback to defaultStyle; nothing is drawn when
            // both are null.
            CellStyleModel bStyle = effectiveStyle != null? effectiveStyle : defaultStyle;
            if (bStyle != null) {
                // Draw the cell
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderTop(effectiveStyle);
                } else {
                    border = 0;
                }
                // A side left at 0 by effectiveStyle is taken from defaultStyle. For example,
                // effectiveStyle top 0 with defaultStyle top 1 still draws a top line.
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderTop(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getTopBorderColor(bStyle)));
                    // Border style 6 is drawn as two parallel lines two pixels apart, one in the
                    // usual place and one nearer the cell's inside. Every other nonzero style
                    // draws one line with the caller paint's current stroke.
                    if (border != 6) {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.right , rect.top - 1, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top + 1, rect.right , rect.top + 1, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.right , rect.top - 1, color, border);
                    }
                }
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderBottom(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderBottom(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getBottomBorderColor(bStyle)));
                    if (border != 6) {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom - 2, rect.right, rect.bottom - 2, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, border);
                    }
                }
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderLeft(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderLeft(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getLeftBorderColor(bStyle)));
                    if (border != 6) {
                        drawBorderLine(canvas, mPaint, rect.left, rect.top - 1, rect.left, rect.bottom, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left + 1, rect.top - 1, rect.left + 1, rect.bottom, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, border);
                    }
                }
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderRight(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderRight(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getRightBorderColor(bStyle)));
                    if (border != 6) {
                        // The right side spans from top - 1 to bottom + 1, one pixel longer at the
                        // bottom than the left side.
                        drawBorderLine(canvas, mPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.right - 1, rect.top - 1, rect.right - 1, rect.bottom + 1, color, border);
                        drawBorderLine(canvas, mPaint, rect.right + 1, rect.top - 1, rect.right + 1, rect.bottom + 1, color, border);
                    }
                }
                // Diagonal
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderDiagonal(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getDiagonalBorderColor(bStyle)));
                    short direction = StyleUtil.getDiagonalDirection(effectiveStyle);
                    if ((direction & 1) != 0) {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1, color, border);
                    }
                    if ((direction & 2) != 0) {
                        drawBorderLine(canvas, mPaint, rect.right + 1, rect.top - 1, rect.left - 1, rect.bottom + 1, color, border);
                    }
                }
                // Comment
                if (cell != null && cell.getCellComment() != null) {
                    mPaint.setColor(Color.BLUE);
                    canvas.drawRect(rect.right - 5, rect.top, rect.right, rect.top + 5, mPaint);
                }
            }
        } else {
            drawMergedBorders(canvas, mPaint, rect, view);
        }
    }

    /**
     * A side is drawn only when this cell lies on that edge of the range, so interior cells draw
     * no lines. Side styles and colors resolve as in drawBorders, and no diagonal is drawn here.
     */
    protected void drawMergedBorders(Canvas canvas, Paint mPaint, Rect rect, TableView view) {
        short border;
        int color;
        CellStyleModel bStyle = effectiveStyle != null? effectiveStyle : defaultStyle;
        if (bStyle != null) {
            // cell is non-null here because init sets mergedRange only from a non-null cell.
            int row = cell.getRowIndex();
            int col = cell.getColumnIndex();
            // Draw the cell
            if (mergedRange.getFirstRow() == row) {
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderTop(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderTop(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getTopBorderColor(bStyle)));
                    if (border != 6) {

                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top + 1, rect.right, rect.top + 1, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, border);
                    }
                }
            }
            if (mergedRange.getLastRow() == row) {
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderBottom(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderBottom(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getBottomBorderColor(bStyle)));
                    if (border != 6) {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom - 2, rect.right, rect.bottom - 2, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, border);
                    }
                }
            }
            if (mergedRange.getFirstColumn() == col) {
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderLeft(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderLeft(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getLeftBorderColor(bStyle)));
                    if (border != 6) {
                        // Unlike drawBorders, the single left line here sits at rect.left - 1, and
                        // style 6 on the right puts its inner line at rect.right - 2.
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.left + 1, rect.top - 1, rect.left + 1, rect.bottom, color, border);
                        drawBorderLine(canvas, mPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, border);
                    }
                }
            }
            if (mergedRange.getLastColumn() == col) {
                if (effectiveStyle != null) {
                    border = StyleUtil.getBorderRight(effectiveStyle);
                } else {
                    border = 0;
                }
                if (border == 0 && defaultStyle != null) {
                    border = StyleUtil.getBorderRight(defaultStyle);
                }
                if (border != 0) {
                    color = HSSFColor.toForegroundArgb(palette.getColor(StyleUtil.getRightBorderColor(bStyle)));
                    if (border != 6) {
                        drawBorderLine(canvas, mPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, border);
                    } else {
                        drawBorderLine(canvas, mPaint, rect.right - 2, rect.top - 1, rect.right - 2, rect.bottom + 1, color, border);
                        drawBorderLine(canvas, mPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, border);
                    }
                }
            }
            // The marker goes in the range's top-right cell but depends on the comment of the
            // top-left cell, fetched through view. It is red, unlike the blue marker of unmerged
            // cells.
            if (row == mergedRange.getFirstRow() && col == mergedRange.getLastColumn()) {
                // Comment
                CellModel theCellAtMergedRangeTopLeft = view.getCell(mergedRange.getFirstRow(), mergedRange.getFirstColumn());
                if (theCellAtMergedRangeTopLeft != null && theCellAtMergedRangeTopLeft.getCellComment() != null) {
                    mPaint.setColor(Color.RED);
                    canvas.drawRect(rect.right - 5, rect.top, rect.right, rect.top + 5, mPaint);
                }
            }
        }
    }

    /**
     * Sets color on the given paint and draws one straight line; style 0 draws nothing. Width, cap
     * and dashes come from whatever the caller's paint carries, so nonzero styles other than 6 all
     * look alike.
     */
    protected final void drawBorderLine(Canvas canvas, Paint paint, int startX, int startY, int endX, int endY, int color, short borderStyle) {
        if (borderStyle != 0) {
            paint.setColor(color);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    @Override
    public CharSequence getText() {
        return "";
    }

    /**
     * Call before each draw, including when the renderer is reused. val and alt become both the
     * fill styles and the border styles. paint is cleared so the next fill pass rebuilds it for
     * the new styles, and the merged range is read from the cell.
     */
    public void init(CellModel cell, CellStyleModel val, CellStyleModel alt, Palette palette, SheetModel sheet) {
        this.cell = cell;
        this.style = val;
        this.altStyle = alt;
        this.palette = palette;
        defaultStyle = alt;
        // These two copies are taken before the merged-range override below, so that override
        // changes only the fill styles.
        effectiveStyle = style;
        paint = null;

        // Reset on every init so a reused renderer does not keep the previous cell's range.
        mergedRange = null;
        if (this.cell != null) {
            mergedRange = this.cell.getMergedRange();
        }

        // Without a sheet the styles stay as passed, even for merged cells.
        if (mergedRange != null && sheet != null) {
            int row = cell.getRowIndex();
            int col = cell.getColumnIndex();

            // Only cells below the first row in the range's first column are redirected. For rows
            // 2–4 and columns 1–3, cells (3, 1) and (4, 1) take row 2's style and cell (2, 1)'s
            // style, while (3, 2) keeps its own.
            if (row != mergedRange.getFirstRow() && col == mergedRange.getFirstColumn()) {
                // Lower cells in the first column of a merged range take their styles
                // from the range's first row and its top-left cell
                RowModel topRow = sheet.getRow(mergedRange.getFirstRow());
                // A missing first row clears both fill styles: the fill pass then paints a solid
                // white block through setupPaint(null), and the border pass is skipped.
                if (topRow == null) {
                    altStyle = null;
                    style = null;
                } else {
                    altStyle = topRow.getRowStyle();
                    CellModel theCellAtTheMergedRangeTopLeft = topRow.getCell(mergedRange.getFirstColumn());
                    // A missing top-left cell clears only style, so the fill may still come from
                    // the first row's style.
                    if (theCellAtTheMergedRangeTopLeft == null) {
                        style = null;
                    } else {
                        style = theCellAtTheMergedRangeTopLeft.getCellStyle();
                    }
                }
            }
        }
    }
}
