/*
 * Checks the screens around the game: the splash logo and its one-time hand-off, the start menu's
 * buttons, and the paged credits and help screens, which close at either end. touch sends only a
 * down event, and finishesSoon polls in real time, because these screens finish from their own
 * timers.
 */
package com.JALTAVIA.IamGoingBananas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The splash, the start menu, the credits and the help pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class MenuScreensTest {

	static void touch(View view, float x, float y) {
		// Only the down event is sent; page turns happen on it alone.
		MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
	}

	/** Waits for the activity's own poll timer to see the end and finish it. */
	static boolean finishesSoon(Activity activity) throws InterruptedException {
		// Polls 40 times, 50 ms apart, so at most 2 s of real time, since a java.util.Timer runs
		// on its own thread.
		for (int i = 0; i < 40 && !activity.isFinishing(); i++)
			Thread.sleep(50);
		return activity.isFinishing();
	}

	@Test
	public void splashPlaysTheLogoAndOnlyTheFirstTouchOpensTheMenu() throws Exception {
		Logo_Ani splash = Robolectric.buildActivity(Logo_Ani.class).setup().get();
		AnimationDrawable logo = (AnimationDrawable) splash.findViewById(R.id.logoAnimation).getBackground();
		// The real sleep does not start the logo; it starts once the main looper runs its queued
		// work, here within 100 ms of looper time.
		Thread.sleep(300);
		assertFalse("the logo starts on the UI thread, not on another", logo.isRunning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(logo.isRunning());

		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 160, 0);
		// The same down event twice starts the menu only once.
		splash.onTouchEvent(down);
		splash.onTouchEvent(down);
		assertEquals(game_start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void startMenuButtonsOpenTheirScreensAndQuitClosesTheMenu() {
		game_start menu = Robolectric.buildActivity(game_start.class).setup().get();
		int[] buttons = {R.id.btn_new_game, R.id.btn_credit, R.id.btn_help};
		Class<?>[] screens = {game_launcher.class, creditActivity.class, help_activity.class};
		for (int i = 0; i < buttons.length; i++) {
			// New Game, Credits and Help each start their screen and leave the menu open; only
			// Quit finishes it.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.btn_quit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void creditsPageForwardAndBackAndCloseAtEitherEnd() throws Exception {
		creditActivity credits = Robolectric.buildActivity(creditActivity.class).setup().get();
		credit_page_view pages = credits.new_view;
		touch(pages, 240, 160); // outside both zones
		assertEquals(credit_page_view.STATE_SCREEN_1, pages.credit_state);
		// A tap at x 460 turns forward and a tap at x 20 turns back.
		touch(pages, 460, 160);
		assertEquals(credit_page_view.STATE_SCREEN_2, pages.credit_state);
		touch(pages, 20, 160);
		assertEquals(credit_page_view.STATE_SCREEN_1, pages.credit_state);
		touch(pages, 20, 160); // back on page 1
		assertTrue(finishesSoon(credits));

		// A second credits screen closes when turned forward on page 2, and destroying it must
		// stop its poll timer.
		ActivityController<creditActivity> closing = Robolectric.buildActivity(creditActivity.class).setup();
		credits = closing.get();
		touch(credits.new_view, 460, 160);
		touch(credits.new_view, 460, 160); // forward on page 2
		assertTrue(finishesSoon(credits));
		closing.pause().stop().destroy();
		GameLevelTest.assertTimerStopped(credits.new_timer);
	}

	@Test
	public void helpPagesFourPagesAndCloseAtEitherEnd() throws Exception {
		help_activity help = Robolectric.buildActivity(help_activity.class).setup().get();
		help_view pages = help.new_view;
		// Three forward taps step from page 2 up to page 4; a middle tap changes nothing, and a
		// back tap returns to page 3.
		for (int page = help_view.STATE_SCREEN_2; page <= help_view.STATE_SCREEN_4; page++) {
			touch(pages, 460, 160);
			assertEquals(page, pages.help_state);
		}
		touch(pages, 240, 160);
		touch(pages, 20, 160);
		assertEquals(help_view.STATE_SCREEN_3, pages.help_state);
		touch(pages, 460, 160);
		touch(pages, 460, 160); // forward on page 4
		assertTrue(finishesSoon(help));

		// A fresh help screen closes when turned back on page 1, and destroying it stops its
		// timer.
		ActivityController<help_activity> closing = Robolectric.buildActivity(help_activity.class).setup();
		help = closing.get();
		touch(help.new_view, 20, 160); // back on page 1
		assertTrue(finishesSoon(help));
		closing.pause().stop().destroy();
		GameLevelTest.assertTimerStopped(help.new_timer);
	}
}
