/*
 * Supplies the drawing toolbox for sketching and the Paint that SketchView draws with. The toolbox
 * can come from onCreateActionView or from createAccessoryView, and both pass through bindViews.
 * bindViews restores the tool, width and opacity from the "SketchActionProvider" preferences and
 * keeps references to the controls. getPaint turns the current control values into a stroke each
 * time it is asked, and savePreferences writes the same keys back. The save button forwards to a
 * Listener set by the host.
 */
package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.teltetix.ezdisplay.view.SketchView;
import com.delta.qumicast.R;

public class SketchActionProvider extends ActionProvider implements
		SketchView.DrawingToolDelegate {

	public interface Listener {
		void onSaveClicked(SketchActionProvider caller);
	}

	private RadioGroup toolGroup;
	private SeekBar widthSeekBar;
	private SeekBar opacitySeekBar;
	private final Context context;

	/**
	 * One pen Paint is reused for every colour, so each getPaint call recolours this same object.
	 */
	private Paint penPaint = new Paint();
	/**
	 * CLEAR mode with a transparent colour makes eraser strokes wipe pixels instead of painting
	 * over them.
	 */
	private Paint eraserPaint = new Paint();

	private float density;
	private Listener listener;

	public SketchActionProvider(Context context) {
		super(context);
		this.context = context;
		penPaint.setAntiAlias(true);
		penPaint.setStrokeCap(Paint.Cap.ROUND);
		penPaint.setStyle(Paint.Style.STROKE);

		eraserPaint.setAntiAlias(true);
		eraserPaint.setStrokeCap(Paint.Cap.ROUND);
		eraserPaint.setStyle(Paint.Style.STROKE);
		eraserPaint.setColor(Color.TRANSPARENT);
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Scales the width seek bar's progress into pixels in getPaint.
		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public View onCreateActionView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.sketch_toolbox, null);
		bindViews(v);
		return v;
	}

	/**
	 * Every call replaces the stored control references, so getPaint follows whichever layout was
	 * bound last. A view missing from the layout keeps the earlier reference.
	 */
	private void bindViews(View root) {
		RadioGroup toolPalette = (RadioGroup) root
				.findViewById(R.id.toolPalette);
		SeekBar widthBar = (SeekBar) root.findViewById(R.id.widthBar);
		SeekBar opacityBar = (SeekBar) root.findViewById(R.id.opacityBar);
		ImageButton saveButton = (ImageButton) root
				.findViewById(R.id.saveButton);

		SharedPreferences prefs = context.getSharedPreferences("SketchActionProvider", Context.MODE_PRIVATE);
		
		if (toolPalette != null) {
            // With no saved tool, the red pen is preselected.
            toolPalette.check(prefs.getInt("toolId", R.id.redPen));
            this.toolGroup = toolPalette;
        }
        if (widthBar != null) {
            widthBar.setProgress(prefs.getInt("width", 10));
            this.widthSeekBar = widthBar;
        }
        if (opacityBar != null) {
         	opacityBar.setProgress(prefs.getInt("opacity", 255));
         	this.opacitySeekBar = opacityBar;
        }
        if (saveButton != null) {
        	saveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onSaveClicked(SketchActionProvider.this);
					}
				}
            	
            });
        }
	}

	public View createAccessoryView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.sketch_accessory, null);
		bindViews(v);
		return v;
	}

	/**
	 * toolGroup is used without a null check, so a layout with a tool palette must be bound before
	 * drawing starts.
	 */
	@Override
	public Paint getPaint() {
		Paint drawingPaint;
		int toolId = toolGroup.getCheckedRadioButtonId();
		if (toolId == R.id.redPen) {
			penPaint.setColor(Color.RED);
			drawingPaint = penPaint;
		} else if (toolId == R.id.greenPen) {
			penPaint.setColor(Color.GREEN);
			drawingPaint = penPaint;
		} else if (toolId == R.id.bluePen) {
			penPaint.setColor(Color.BLUE);
			drawingPaint = penPaint;
		} else if (toolId == R.id.blackPen) {
			penPaint.setColor(Color.BLACK);
			drawingPaint = penPaint;
		} else if (toolId == R.id.whitePen) {
			penPaint.setColor(Color.WHITE);
			drawingPaint = penPaint;
		} else if (toolId == R.id.eraser) {
			drawingPaint = eraserPaint;
		} else {
			penPaint.setColor(Color.RED);
			drawingPaint = penPaint;
		}
		if (widthSeekBar != null) {
			// The +1 keeps the stroke visible at progress 0. For example, progress 10 at density
			// 2.0 gives 1 + 20 = 21 pixels.
			drawingPaint.setStrokeWidth(1 + density * widthSeekBar.getProgress());
		}
		if (opacitySeekBar != null) {
			// Progress is used as a raw 0–255 alpha. It has to come after setColor, because
			// setColor also resets alpha to that of the colour.
			drawingPaint.setAlpha(opacitySeekBar.getProgress());
		}
		return drawingPaint;
	}
	
	/**
	 * Writes the keys that bindViews reads, skipping any control that was never bound. commit
	 * writes synchronously.
	 */
	public void savePreferences() {
		SharedPreferences prefs = context.getSharedPreferences("SketchActionProvider", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (widthSeekBar != null) {
			editor.putInt("width", widthSeekBar.getProgress());
		}
		if (opacitySeekBar != null) {
			editor.putInt("opacity", opacitySeekBar.getProgress());
		}
		if (toolGroup != null) {
			// If nothing is checked, -1 is stored here. On the next bind that clears the
			// selection, and the red fallback is used.
			editor.putInt("toolId", toolGroup.getCheckedRadioButtonId());
		}
		editor.commit();
	}

	@Override
	public boolean shouldDrawPoints() {
		return false;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

}
