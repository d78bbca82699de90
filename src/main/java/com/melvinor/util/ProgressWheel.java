/*
 * Draws a 270-degree arc that turns by 8 degrees on each frame. While the view is visible, it
 * schedules its own redraw about every 16 ms.
 */
package com.melvinor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning wheel shown while something loads; its users only show and hide it.
 */
public class ProgressWheel extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int angle;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x29, 0xB6, 0xF6));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The inset equals the stroke width, so the stroke, which is centred on the bounds, stays
		// inside the view.
		bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
		canvas.drawArc(bounds, angle, 270, false, paint);
		// A full turn takes 360 / 8 = 45 frames, about 0.72 s at 16 ms a frame. Example: 352 + 8
		// wraps to 0.
		angle = (angle + 8) % 360;
		// Once the view is hidden the loop stops. It resumes on the next draw.
		if (getVisibility() == VISIBLE) {
			postInvalidateDelayed(16);
		}
	}
}
