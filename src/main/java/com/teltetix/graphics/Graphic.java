package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shape of a sketch, drawn with its own paint. Graphics are parcelled with their paint's
 * colour, width and cap, so a sketch survives a restore.
 */
public abstract class Graphic implements Parcelable {
	private static final int TYPE_PATH = 1;
	private static final int TYPE_POINTER = 2;

	protected final Paint paint;

	protected Graphic(Paint paint) {
		this.paint = new Paint(paint);
	}

	protected Graphic(Parcel in) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(in.readInt());
		paint.setStrokeWidth(in.readFloat());
		paint.setStrokeCap(Paint.Cap.values()[in.readInt()]);
		paint.setStyle(Paint.Style.values()[in.readInt()]);
	}

	public abstract void draw(Canvas canvas);

	public Paint getPaint() {
		return paint;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this instanceof PathGraphic ? TYPE_PATH : TYPE_POINTER);
		out.writeInt(paint.getColor());
		out.writeFloat(paint.getStrokeWidth());
		out.writeInt(paint.getStrokeCap().ordinal());
		out.writeInt(paint.getStyle().ordinal());
	}

	public static final Parcelable.Creator<Graphic> CREATOR = new Parcelable.Creator<Graphic>() {
		@Override
		public Graphic createFromParcel(Parcel in) {
			return in.readInt() == TYPE_PATH ? new PathGraphic(in) : new PointerGraphic(in);
		}

		@Override
		public Graphic[] newArray(int size) {
			return new Graphic[size];
		}
	};
}
