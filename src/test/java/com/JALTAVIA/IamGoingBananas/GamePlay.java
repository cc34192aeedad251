package com.JALTAVIA.IamGoingBananas;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a player would: starts game_launcher, taps its GameView, runs frames of the
 * world's own update on a 480x320 canvas and delivers the wave timer's ticks to the world's handler.
 */
class GamePlay {
	/**
	 * Each frame covers 50 ms, so run(1) is 20 frames.
	 */
	static final double FRAME = 0.05;

	ActivityController<game_launcher> controller;
	game_launcher activity;
	GameView view;
	GameWorld world;
	double time;

	// what the last frame drew
	List<String> texts = new ArrayList<String>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)) {
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			bitmaps.add(bitmap);
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
			bitmaps.add(bitmap);
		}
	};

	GamePlay() {
		game_launcher.CanshowDialog = true;
		controller = Robolectric.buildActivity(game_launcher.class).setup();
		activity = controller.get();
		// game_launcher's content view holds the GameView as its first child.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		world = view.game_world;
		// loggers come in at the same edges on every run
		world.randomGenerator = new java.util.Random(1);
	}

	/** Taps through the opening story; the level starts with the tap on scene 6. */
	GamePlay startLevel() {
		for (int i = 0; i < 6; i++)
			tap(240, 160);
		// 19 seconds lets scene 4's narrative finish.
		run(19);
		// One tap past scene 4, three for scene 5's lines, and the last on scene 6 starts play.
		for (int i = 0; i < 5; i++)
			tap(240, 160);
		// the test delivers the timer's ticks itself; the game keeps a timer without ticks to stop
		world.wave_timer.cancel();
		world.wave_timer = new java.util.Timer();
		frame();
		// Set after the first frame of play, so tests read time as seconds of play.
		time = 0;
		return this;
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Idling the main looper runs what the tap posted, such as toasts and dialogs.
		idle();
	}

	void frame() {
		texts.clear();
		bitmaps.clear();
		world.game_update(FRAME, canvas);
		time += FRAME;
	}

	void run(double seconds) {
		// Rounds to whole frames: run(0.4) is 8 frames.
		for (long n = Math.round(seconds / FRAME); n > 0; n--)
			frame();
		idle();
	}

	/** Runs frames until the condition holds, for at most the given seconds; false if it never did. */
	boolean runUntil(double seconds, java.util.function.BooleanSupplier condition) {
		// The condition is checked before each frame, so none runs once it holds.
		for (long n = Math.round(seconds / FRAME); n > 0 && !condition.getAsBoolean(); n--)
			frame();
		idle();
		return condition.getAsBoolean();
	}

	void tick() {
		// The same message the wave timer posts, sent straight to the world's handler.
		world.myhandler.sendEmptyMessage(world.WAVE_RELEASE);
		idle();
	}

	/** Next Wave, then the tick that releases it, then the frame that brings its loggers in. */
	void releaseWave() {
		tap(428, 215);
		tick();
		frame();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
