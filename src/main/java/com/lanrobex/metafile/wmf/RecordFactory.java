/*
 * Maps a record's integer type to a fresh, empty record object that then reads its own data.
 * createByType holds the table as one switch and returns null for types it lacks; create turns
 * that null into an UnknownRecord carrying the type, so callers always receive a record. Every
 * call builds a new instance, so no record object is shared between reads.
 */
package com.lanrobex.metafile.wmf;

import com.lanrobex.b.wmf.records.ArcRecord;
import com.lanrobex.b.wmf.records.ArcToRecord;
import com.lanrobex.b.wmf.records.BeginPathRecord;
import com.lanrobex.b.wmf.records.BeginPathWithFillRecord;
import com.lanrobex.b.wmf.records.BitmapRecord;
import com.lanrobex.b.wmf.records.ClipRecord;
import com.lanrobex.b.wmf.records.CloseFigureRecord;
import com.lanrobex.b.wmf.records.CommentRecord;
import com.lanrobex.metafile.wmf.records.CreatePenRecord;
import com.lanrobex.metafile.wmf.records.DeleteObjectRecord;
import com.lanrobex.metafile.wmf.records.DibPatternBrushRecord;
import com.lanrobex.metafile.wmf.records.EllipseRecord;
import com.lanrobex.b.wmf.records.EndPathRecord;
import com.lanrobex.metafile.wmf.records.EofRecord;
import com.lanrobex.metafile.wmf.records.ExcludeClipRectRecord;
import com.lanrobex.metafile.wmf.records.ExtCreateFontIndirectRecord;
import com.lanrobex.metafile.wmf.records.ExtSelectClipRgnRecord;
import com.lanrobex.metafile.wmf.records.ExtTextOutARecord;
import com.lanrobex.metafile.wmf.records.ExtTextOutWRecord;
import com.lanrobex.metafile.wmf.records.FillCurrentPathRecord;
import com.lanrobex.b.wmf.records.FillPathRecord;
import com.lanrobex.metafile.wmf.records.FinishPathRecord;
import com.lanrobex.b.wmf.records.FontRecord;
import com.lanrobex.metafile.wmf.records.IntersectClipRectRecord;
import com.lanrobex.metafile.wmf.records.LineToRecord;
import com.lanrobex.b.wmf.records.ModifyWorldTransformRecord;
import com.lanrobex.b.wmf.records.MoveRecord;
import com.lanrobex.b.wmf.records.MoveToRecord;
import com.lanrobex.metafile.wmf.records.OffsetClipRgnRecord;
import com.lanrobex.b.wmf.records.PathRecord;
import com.lanrobex.b.wmf.records.PenRecord;
import com.lanrobex.b.wmf.records.PieRecord;
import com.lanrobex.metafile.wmf.records.PieSliceRecord;
import com.lanrobex.b.wmf.records.PointFloatRecord;
import com.lanrobex.b.wmf.records.PointRecord;
import com.lanrobex.b.wmf.records.PointsRecord;
import com.lanrobex.metafile.wmf.records.PolyBezier16Record;
import com.lanrobex.metafile.wmf.records.PolyBezierRecord;
import com.lanrobex.metafile.wmf.records.PolyBezierTo16Record;
import com.lanrobex.metafile.wmf.records.PolyBezierToRecord;
import com.lanrobex.metafile.wmf.records.PolyDraw16Record;
import com.lanrobex.metafile.wmf.records.PolyDrawRecord;
import com.lanrobex.metafile.wmf.records.PolyPolygon16Record;
import com.lanrobex.metafile.wmf.records.PolyPolygonRecord;
import com.lanrobex.metafile.wmf.records.PolyPolyline16Record;
import com.lanrobex.metafile.wmf.records.PolyPolylineRecord;
import com.lanrobex.metafile.wmf.records.Polygon16Record;
import com.lanrobex.metafile.wmf.records.PolygonRecord;
import com.lanrobex.metafile.wmf.records.Polyline16Record;
import com.lanrobex.metafile.wmf.records.PolylineRecord;
import com.lanrobex.metafile.wmf.records.PolylineTo16Record;
import com.lanrobex.metafile.wmf.records.PolylineToRecord;
import com.lanrobex.metafile.wmf.records.RectangleRecord;
import com.lanrobex.metafile.wmf.records.RestoreDcRecord;
import com.lanrobex.metafile.wmf.records.RoundRectRecord;
import com.lanrobex.metafile.wmf.records.SaveDcRecord;
import com.lanrobex.metafile.wmf.records.SelectClipPathRecord;
import com.lanrobex.metafile.wmf.records.SelectObjectRecord;
import com.lanrobex.b.wmf.records.SetBkColorRecord;
import com.lanrobex.b.wmf.records.SetBkModeRecord;
import com.lanrobex.b.wmf.records.SetEnumModeRecord;
import com.lanrobex.b.wmf.records.SetIntModeRecord;
import com.lanrobex.b.wmf.records.SetPolyFillModeRecord;
import com.lanrobex.b.wmf.records.SetRopRecord;
import com.lanrobex.b.wmf.records.SetTextAlignRecord;
import com.lanrobex.b.wmf.records.SetTextColorRecord;
import com.lanrobex.b.wmf.records.StretchBitmapRecord;

/**
 * This class contains the assignment between record type and generic
 * record implementation of the record.
 * 
 *
 */
public class RecordFactory {
	public AbstractRecord create(int type) {
		// The boxed Integer is unboxed straight back into createByType's int parameter.
		AbstractRecord record = createByType(new Integer(type));
		// Example: type 13 has no case, so an UnknownRecord of type 13 is returned, and its read
		// skips the record's data.
		return record == null ? new UnknownRecord(type) : record;
	}

	/**
	 * Creates a {@link AbstractRecord} with the given <code>recordType</code>.
	 * If no record is defined by this type null is returned.
	 * 
	 * @param recordType
	 *            The type of record.
	 * @return The record with the specified type or null if no record is
	 *         defined for it.
	 */
	protected AbstractRecord createByType(int recordType) {
		// Declaring result final with every case assigning it once lets the compiler check that no
		// branch leaves it unset.
		final AbstractRecord result;
		// Types with no case are 1, 13, 15, 16, 21, 23, 31, 32, 48 to 53, 58, 65, 66, 68, 69, 71
		// to 74, 77 to 80 and 93; they reach default, as do zero, negative values and anything
		// above 95.
		switch (recordType) {
		// Types 2 to 8 pair with types 85 to 91, which build the classes of the same names with a
		// 16 suffix in the same order; 56 pairs with 92 the same way.
		case 2:
			result = new PolyBezierRecord();
			break;
		case 3:
			result = new PolygonRecord();
			break;
		case 4:
			result = new PolylineRecord();
			break;
		case 5:
			result = new PolyBezierToRecord();
			break;
		case 6:
			result = new PolylineToRecord();
			break;
		case 7:
			result = new PolyPolylineRecord();
			break;
		case 8:
			result = new PolyPolygonRecord();
			break;
		// Types 9 to 12 build MoveRecord, PointsRecord, ClipRecord and PointRecord; 13 is left
		// out, so it falls to default.
		case 9:
			result = new MoveRecord();
			break;
		case 10:
			result = new PointsRecord();
			break;
		case 11:
			result = new ClipRecord();
			break;
		case 12:
			result = new PointRecord();
			break;
		// Type 14 builds EofRecord; readNextRecord returns it like any other record, so stopping
		// there is left to the caller.
		case 14:
			result = new EofRecord();
			break;
		// Types 17 to 25 build the Set record classes, with 21 and 23 left out.
		case 17:
			result = new SetEnumModeRecord();
			break;
		case 18:
			result = new SetIntModeRecord();
			break;
		case 19:
			result = new SetPolyFillModeRecord();
			break;
		case 20:
			result = new SetRopRecord();
			break;
		case 22:
			result = new SetTextAlignRecord();
			break;
		case 24:
			result = new SetBkColorRecord();
			break;
		case 25:
			result = new SetTextColorRecord();
			break;
		case 26:
			result = new OffsetClipRgnRecord();
			break;
		case 27:
			result = new MoveToRecord();
			break;
		case 28:
			result = new BeginPathRecord();
			break;
		case 29:
			result = new ExcludeClipRectRecord();
			break;
		case 30:
			result = new IntersectClipRectRecord();
			break;
		case 33:
			result = new SaveDcRecord();
			break;
		case 34:
			result = new RestoreDcRecord();
			break;
		case 35:
			result = new PathRecord();
			break;
		case 36:
			result = new ModifyWorldTransformRecord();
			break;
		// Types 37 to 40 build SelectObjectRecord, CreatePenRecord, FontRecord and
		// DeleteObjectRecord, in that order.
		case 37:
			result = new SelectObjectRecord();
			break;
		case 38:
			result = new CreatePenRecord();
			break;
		case 39:
			result = new FontRecord();
			break;
		case 40:
			result = new DeleteObjectRecord();
			break;
		case 41:
			result = new PointFloatRecord();
			break;
		// Types 42 to 47 build the shape records from EllipseRecord to PieSliceRecord; 48 to 53
		// have no case.
		case 42:
			result = new EllipseRecord();
			break;
		case 43:
			result = new RectangleRecord();
			break;
		case 44:
			result = new RoundRectRecord();
			break;
		case 45:
			result = new ArcRecord();
			break;
		case 46:
			result = new PieRecord();
			break;
		case 47:
			result = new PieSliceRecord();
			break;
		case 54:
			result = new LineToRecord();
			break;
		case 55:
			result = new ArcToRecord();
			break;
		case 56:
			result = new PolyDrawRecord();
			break;
		case 57:
			result = new SetBkModeRecord();
			break;
		// Types 59 to 64 build BeginPathWithFillRecord through FillPathRecord, apart from
		// BeginPathRecord at 28 and PathRecord at 35.
		case 59:
			result = new BeginPathWithFillRecord();
			break;
		case 60:
			result = new FinishPathRecord();
			break;
		case 61:
			result = new EndPathRecord();
			break;
		case 62:
			result = new FillCurrentPathRecord();
			break;
		case 63:
			result = new CloseFigureRecord();
			break;
		case 64:
			result = new FillPathRecord();
			break;
		case 67:
			result = new SelectClipPathRecord();
			break;
		case 70:
			result = new CommentRecord();
			break;
		case 75:
			result = new ExtSelectClipRgnRecord();
			break;
		case 76:
			result = new StretchBitmapRecord();
			break;
		// Types 81 to 84 build BitmapRecord, ExtCreateFontIndirectRecord and the A and W forms of
		// the ExtTextOut records.
		case 81:
			result = new BitmapRecord();
			break;
		case 82:
			result = new ExtCreateFontIndirectRecord();
			break;
		case 83:
			result = new ExtTextOutARecord();
			break;
		case 84:
			result = new ExtTextOutWRecord();
			break;
		case 85:
			result = new PolyBezier16Record();
			break;
		case 86:
			result = new Polygon16Record();
			break;
		case 87:
			result = new Polyline16Record();
			break;
		case 88:
			result = new PolyBezierTo16Record();
			break;
		case 89:
			result = new PolylineTo16Record();
			break;
		case 90:
			result = new PolyPolyline16Record();
			break;
		case 91:
			result = new PolyPolygon16Record();
			break;
		// Type 92 closes the run of 16-suffixed classes; 93 has no case, and 94 and 95 end the
		// table.
		case 92:
			result = new PolyDraw16Record();
			break;
		case 94:
			result = new DibPatternBrushRecord();
			break;
		case 95:
			result = new PenRecord();
			break;
		// Returning null here is what lets create substitute an UnknownRecord; any record built
		// here instead would bypass that fallback.
		default:
			result = null;
		}

		return result;
	}

}
