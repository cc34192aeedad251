/*
 * Shows four help pages as the view's background, with back and forward arrows drawn at the left
 * and right edges, in the same way as the credit pages. Finger-downs in the edge strips move along
 * the chain of pages. Stepping back from the first page or forward from the last sets the end
 * flag, which help_activity polls through isHelpEnd to finish itself.
 */
package com.JALTAVIA.IamGoingBananas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class help_view extends View {

	static final int STATE_SCREEN_1 = 0;
	static final int STATE_SCREEN_2 = 1;
	static final int STATE_SCREEN_3 = 2;
	static final int STATE_SCREEN_4 = 3;

	private float width; // width of view
	private float height; // height of view
	/**
	 * Fixed pixel strips: because Rect.contains excludes the far edges, back covers x 0 to 49 and
	 * forward covers x 430 to 479, both for y 0 to 319.
	 */
	Rect left_rec = new Rect(0, 0, 50, 320);
	Rect right_rec = new Rect(430, 0, 480, 320);
	Paint hilite = new Paint();
	Paint light = new Paint();

	boolean is_left_btn_pressed = false;
	boolean is_right_btn_pressed = false;

	boolean end_state = false;

	int help_state = STATE_SCREEN_1;

	Bitmap left_btn_normal;
	Bitmap left_btn_pressed;
	Bitmap right_btn_normal;
	Bitmap right_btn_pressed;

	public help_view(Resources res, Context context) {
		super(context);
		// Set the paint colours
		hilite.setColor(res.getColor(R.color.hilite));
		light.setColor(res.getColor(R.color.light));

		setFocusable(true); // make sure we get key events
		setFocusableInTouchMode(true);

		left_btn_normal = BitmapFactory.decodeResource(res,
				R.drawable.navg_back_normal);
		left_btn_pressed = BitmapFactory.decodeResource(res,
				R.drawable.navg_back_pressed);
		right_btn_normal = BitmapFactory.decodeResource(res,
				R.drawable.navg_forward_normal);
		right_btn_pressed = BitmapFactory.decodeResource(res,
				R.drawable.navg_forward_pressed);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// help_state holds the help page index 0 to 3, picking help_1 to help_4 as the background.
		switch (help_state) {
		case STATE_SCREEN_1:
			setBackgroundResource(R.drawable.help_1);
			break;
		case STATE_SCREEN_2:
			setBackgroundResource(R.drawable.help_2);
			break;
		case STATE_SCREEN_3:
			setBackgroundResource(R.drawable.help_3);
			break;
		case STATE_SCREEN_4:
			setBackgroundResource(R.drawable.help_4);
			break;
		}

		// Arrows sit at y 160, back at x 0 and forward at x 437. The last touched arrow keeps its
		// pressed image because the flags are only swapped, never both cleared.
		if (!is_left_btn_pressed)
			canvas.drawBitmap(left_btn_normal, 0, 160, null);
		else
			canvas.drawBitmap(left_btn_pressed, 0, 160, null);

		// setting the right nav_btn
		if (!is_right_btn_pressed)
			canvas.drawBitmap(right_btn_normal, 437, 160, null);
		else
			canvas.drawBitmap(right_btn_pressed, 437, 160, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * True once the user steps off either end of the help pages.
	 */
	boolean isHelpEnd() {
		return end_state;
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// At most one hit can be true, since the strips do not overlap.
		boolean hit_left_rec = left_rec.contains(x, y);
		boolean hit_right_rec = right_rec.contains(x, y);
		boolean is_toggle_forward = false;

		if (hit_left_rec || hit_right_rec) {

			if (hit_left_rec) {
				is_left_btn_pressed = true;
				is_right_btn_pressed = false;

			} else {
				is_toggle_forward = true;
				is_right_btn_pressed = true;
				is_left_btn_pressed = false;

			}

			// Only a finger-down steps the page, and invalidate is called only here. Example: from
			// page 0, three forward taps reach page 3 and a fourth sets end_state; a back tap on
			// page 0 also sets it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				switch (help_state) {
				case STATE_SCREEN_1:
					if (is_toggle_forward) {
						help_state = STATE_SCREEN_2;
					} else {
						end_state = true;
					}
					break;

				case STATE_SCREEN_2:
					if (is_toggle_forward) {
						help_state = STATE_SCREEN_3;
					} else {
						help_state = STATE_SCREEN_1;
					}
					break;

				case STATE_SCREEN_3:
					if (is_toggle_forward) {
						help_state = STATE_SCREEN_4;
					} else {
						help_state = STATE_SCREEN_2;
					}
					break;
				case STATE_SCREEN_4:
					if (is_toggle_forward) {
						end_state = true;
					} else {
						help_state = STATE_SCREEN_3;
					}
					break;
				}
				invalidate();
			}

		}

		return super.onTouchEvent(event);
	}

}
