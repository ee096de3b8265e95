package com.lanrobex.drawing.wmf;

import com.lanrobex.office.records.AlignmentRecord;
import com.lanrobex.office.records.ArcFrameRecord;
import com.lanrobex.office.records.ArcRecord;
import com.lanrobex.office.records.BitmapRecord;
import com.lanrobex.office.records.BoundsRecord;
import com.lanrobex.office.records.BrushRecord;
import com.lanrobex.office.records.ByteFlagRecord;
import com.lanrobex.office.records.ClipRecord;
import com.lanrobex.office.records.ColorRecord;
import com.lanrobex.office.records.ColorRefRecord;
import com.lanrobex.office.records.CountRecord;
import com.lanrobex.office.records.ExtentRecord;
import com.lanrobex.office.records.FlagRecord;
import com.lanrobex.office.records.FontIndexRecord;
import com.lanrobex.office.records.FontRecord;
import com.lanrobex.office.records.FrameRecord;
import com.lanrobex.office.records.ImageRecord;
import com.lanrobex.office.records.IndexRecord;
import com.lanrobex.office.records.IndexRecord2;
import com.lanrobex.office.records.InsetRecord;
import com.lanrobex.office.records.InsetRecord2;
import com.lanrobex.office.records.LimitRecord;
import com.lanrobex.office.records.MarginRecord;
import com.lanrobex.office.records.ModeRecord;
import com.lanrobex.office.records.NoOpRecord;
import com.lanrobex.office.records.NoOpRecord2;
import com.lanrobex.office.records.OffsetRecord;
import com.lanrobex.office.records.PairRecord;
import com.lanrobex.office.records.PathRecord;
import com.lanrobex.office.records.PatternRecord;
import com.lanrobex.office.records.PenRecord;
import com.lanrobex.office.records.PointPathRecord;
import com.lanrobex.office.records.PointRecord;
import com.lanrobex.office.records.PolyPointsRecord;
import com.lanrobex.office.records.PolygonRecord;
import com.lanrobex.office.records.RectFrameRecord;
import com.lanrobex.office.records.RectPathRecord;
import com.lanrobex.office.records.RectPointsRecord;
import com.lanrobex.office.records.RectRecord;
import com.lanrobex.office.records.RectRecord2;
import com.lanrobex.office.records.RegionRecord;
import com.lanrobex.office.records.ScaleRecord;
import com.lanrobex.office.records.ScaleRecord2;
import com.lanrobex.office.records.ShapeDataRecord;
import com.lanrobex.office.records.ShapeInfoRecord;
import com.lanrobex.office.records.ShapeRecord;
import com.lanrobex.office.records.ShortValueRecord;
import com.lanrobex.office.records.SixValueRecord;
import com.lanrobex.office.records.SizeRecord;
import com.lanrobex.office.records.StringRecord;
import com.lanrobex.office.records.StyleRecord;
import com.lanrobex.office.records.TextRecord;
import com.lanrobex.office.records.TextStringRecord;
import com.lanrobex.office.records.ToggleRecord;
import com.lanrobex.office.records.ValueRecord;
import com.lanrobex.office.records.ViewOriginRecord;
import com.lanrobex.office.records.ViewportRecord;
import com.lanrobex.office.records.WidthRecord;
import com.lanrobex.office.records.WindowExtentRecord;
import com.lanrobex.office.records.WindowOriginRecord;
import com.lanrobex.office.records.UnknownRecord;
import com.lanrobex.metafile.wmf.AbstractRecord;

/**
 * Creates the record of a WMF function.
 */
public class RecordFactory {

	public AbstractRecord create(int function) {
		switch (function) {
		case 0x0000:
			return new NoOpRecord();
		case 0x001E:
			return new NoOpRecord2();
		case 0x00F7:
			return new PatternRecord();
		case 0x0102:
			return new FlagRecord();
		case 0x0103:
			return new ColorRefRecord();
		case 0x0104:
			return new AlignmentRecord();
		case 0x0106:
			return new ToggleRecord();
		case 0x0108:
			return new WidthRecord();
		case 0x0127:
			return new ShortValueRecord();
		case 0x012A:
			return new LimitRecord();
		case 0x012B:
			return new IndexRecord();
		case 0x012C:
			return new IndexRecord2();
		case 0x012D:
			return new CountRecord();
		case 0x012E:
			return new ShapeRecord();
		case 0x0139:
			return new ValueRecord();
		case 0x0142:
			return new ClipRecord();
		case 0x01F0:
			return new ModeRecord();
		case 0x01F9:
			return new BitmapRecord();
		case 0x0201:
			return new ShapeDataRecord();
		case 0x0209:
			return new OffsetRecord();
		case 0x020A:
			return new PairRecord();
		case 0x020B:
			return new PointPathRecord();
		case 0x020C:
			return new RectRecord();
		case 0x020D:
			return new PointRecord();
		case 0x020E:
			return new BoundsRecord();
		case 0x020F:
			return new SizeRecord();
		case 0x0211:
			return new WindowExtentRecord();
		case 0x0213:
			return new WindowOriginRecord();
		case 0x0214:
			return new ViewOriginRecord();
		case 0x0220:
			return new ExtentRecord();
		case 0x0228:
			return new ScaleRecord();
		case 0x0231:
			return new ByteFlagRecord();
		case 0x0234:
			return new ScaleRecord2();
		case 0x02FA:
			return new BrushRecord();
		case 0x02FB:
			return new FontIndexRecord();
		case 0x02FC:
			return new PenRecord();
		case 0x0324:
			return new StringRecord();
		case 0x0325:
			return new TextStringRecord();
		case 0x0410:
			return new MarginRecord();
		case 0x0412:
			return new InsetRecord2();
		case 0x0416:
			return new FrameRecord();
		case 0x0418:
			return new RectFrameRecord();
		case 0x0419:
			return new InsetRecord();
		case 0x041B:
			return new RectRecord2();
		case 0x041F:
			return new StyleRecord();
		case 0x0429:
			return new ViewportRecord();
		case 0x0436:
			return new FontRecord();
		case 0x0521:
			return new TextRecord();
		case 0x0538:
			return new PolyPointsRecord();
		case 0x0548:
			return new RegionRecord();
		case 0x061C:
			return new SixValueRecord();
		case 0x061D:
			return new ArcRecord();
		case 0x0626:
			return new PathRecord();
		case 0x06FF:
			return new ColorRecord();
		case 0x0817:
			return new RectPointsRecord();
		case 0x081A:
			return new ArcFrameRecord();
		case 0x0830:
			return new RectPathRecord();
		case 0x0922:
			return new ShapeInfoRecord();
		case 0x0A32:
			return new PolygonRecord();
		case 0x0F43:
			return new ImageRecord();
		default:
			return new UnknownRecord(function);
		}
	}
}
