/*
 * Shows two credit pages as the view's background, with back and forward arrow bitmaps drawn at
 * the left and right edges. A touch inside either edge strip highlights that arrow. A finger-down
 * there steps between the pages, or sets the end flag when stepping back from page 1 or forward
 * from page 2. creditActivity polls isCreditEnd from a timer and finishes once it turns true.
 */
package com.JALTAVIA.IamGoingBananas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class credit_page_view extends View {

	static final int STATE_SCREEN_1 = 0;
	static final int STATE_SCREEN_2 = 1;

	private float width; // width of view
	private float height; // height of view
	/**
	 * Touch strips are in fixed pixels, and Rect.contains excludes the right and bottom edges. So
	 * the back strip covers x 0 to 49, the forward strip covers x 430 to 479, and both cover y 0
	 * to 319.
	 */
	Rect left_rec = new Rect(0, 0, 50, 320);
	Rect right_rec = new Rect(430, 0, 480, 320);
	Paint hilite = new Paint();
	Paint light = new Paint();

	boolean is_left_btn_pressed = false;
	boolean is_right_btn_pressed = false;

	/**
	 * Set by onTouchEvent when the user steps off either end of the two pages, and never cleared
	 * in this class.
	 */
	boolean end_state = false;

	int credit_state = STATE_SCREEN_1;

	Bitmap left_btn_normal;
	Bitmap left_btn_pressed;
	Bitmap right_btn_normal;
	Bitmap right_btn_pressed;
	

	public credit_page_view(Resources res, Context context) {
		super(context);
		// Set the paint colours
		hilite.setColor(res.getColor(R.color.hilite));
		light.setColor(res.getColor(R.color.light));

		setFocusable(true); // make sure we get key events
		setFocusableInTouchMode(true);
		
		// setting the navigation buttons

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
		switch (credit_state) {
		case STATE_SCREEN_1:
			setBackgroundResource(R.drawable.credit_1);
			break;
		case STATE_SCREEN_2:
			setBackgroundResource(R.drawable.credit_2);
			break;
		}
		
		// The last touched arrow stays highlighted, because onTouchEvent sets one press flag and
		// clears the other but never clears both.
		if (!is_left_btn_pressed)
			canvas.drawBitmap(left_btn_normal, 0, 160,
					null);
		else
			canvas.drawBitmap(left_btn_pressed, 0, 160,
					null);

		// setting the right nav_btn
		if (!is_right_btn_pressed)
			canvas.drawBitmap(right_btn_normal, 437, 160,
					null);
		else
			canvas.drawBitmap(right_btn_pressed, 437, 160,
					null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;

		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	

	/*
	 * check if credit state is ended for now. 
	 */
	boolean isCreditEnd() {
		return end_state;
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The strips do not overlap, so at most one hit is true; for example, a touch at (460,
		// 100) falls only in the forward strip.
		boolean hit_left_rec = left_rec.contains(x, y);
		boolean hit_right_rec = right_rec.contains(x, y);
		boolean is_toggle_forward = false;
		
		if (hit_left_rec || hit_right_rec) {

			if (hit_left_rec) {
				Log.i("back", "ward");
				is_left_btn_pressed = true;
				is_right_btn_pressed = false;

			} else {
				is_toggle_forward = true;
				Log.i("for", "ward");
				is_right_btn_pressed = true;
				is_left_btn_pressed = false;
				
			}
		
			// Only the finger-down changes the page, so a move or release inside a strip does not
			// step again. The redraw is requested only here.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Log.i("before state", String.valueOf(credit_state));
				switch (credit_state) {
				case STATE_SCREEN_1:
					if (is_toggle_forward) {
						credit_state = STATE_SCREEN_2;
					} else {
						end_state = true;
					}
					break;

				case STATE_SCREEN_2:
					if (is_toggle_forward) {
						end_state = true;
					} else {
						credit_state = STATE_SCREEN_1;
					}
					break;
				}
				invalidate();
			}	

		}
		
		return super.onTouchEvent(event);
	}

}
