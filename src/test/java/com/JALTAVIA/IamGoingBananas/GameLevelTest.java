/*
 * Drives whole levels through GamePlay. Each test taps the real GameView, runs fixed 0.05-second
 * frames of the world's update and delivers wave ticks by hand. It then checks the state, what the
 * last frame drew, and any toasts, dialogs and timers. Coordinates are pixels on the 480x320
 * landscape screen. Every test after the first starts play through startLevel; the first steps
 * through the opening story on its own.
 */
package com.JALTAVIA.IamGoingBananas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A level played through game_launcher, GameView and GameWorld. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameLevelTest {

	@Test
	public void openingStoryStepsThroughItsScenesThenStartsTheLevel() {
		GamePlay game = new GamePlay();
		// A scene tap advances the state by one on its down event; the up event of the same tap
		// changes nothing in the story.
		game.tap(240, 160);
		assertEquals(GameWorld.STATE_LVL_START_SCENE_2, game.world.getGameState());
		game.tap(240, 160);
		// Scene 3 takes one tap per line, and the tap on its last line resets the line to the
		// first and moves on to scene 4.
		for (int line = GameWorld.SUB_SCENE_STATE1; line <= GameWorld.SUB_SCENE_STATE4; line++) {
			assertEquals(GameWorld.STATE_LVL_START_SCENE_3, game.world.getGameState());
			assertEquals(line, game.world.getGameSubState());
			game.tap(240, 160);
		}
		// The frame lets scene 4 begin its narrative, and a tap before that narrative has finished
		// leaves the state alone.
		game.frame();
		game.tap(240, 160);
		assertEquals("scene 4 waits for its narrative", GameWorld.STATE_LVL_START_SCENE_4, game.world.getGameState());
		// 19 seconds is 380 frames, enough for the narrative to end, and the tap after it jumps
		// straight to scene 5.
		game.run(19);
		game.tap(240, 160);
		for (int line = GameWorld.SUB_SCENE_STATE1; line <= GameWorld.SUB_SCENE_STATE3; line++) {
			assertEquals(GameWorld.STATE_LVL_START_SCENE_5, game.world.getGameState());
			assertEquals(line, game.world.getGameSubState());
			// A frame draws each line before its tap, so after the loop the texts hold what the
			// last line showed.
			game.frame();
			game.tap(240, 160);
		}
		assertTrue(game.texts.contains("care of that"));
		assertEquals(GameWorld.STATE_LVL_START_SCENE_6, game.world.getGameState());
		// This tap initializes the world, sets its wave timer and starts play; the frame after it
		// draws the HUD.
		game.tap(240, 160);
		game.frame();

		assertEquals(GameWorld.STATE_LVL_ONGOING, game.world.getGameState());
		Monkey monkey = game.world.getMonkey();
		assertEquals(183, monkey.getPosition_x(), 0);
		assertEquals(140, monkey.getPosition_y(), 0);
		assertEquals(3, game.world.getTreeList().size());
		assertTrue(game.world.getGameView().isBigIsland());
		// The HUD shows a 15-second countdown to the first wave and the wave counter at 1 of 6.
		assertTrue(game.texts.contains("15"));
		assertTrue(game.texts.contains("1/6 waves"));
	}

	@Test
	public void monkeyWalksToTheTappedTileAndBeatsATargetedLogger() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		// Taps snap to 40-pixel tiles whose grid starts at (23, 20): (100 - 23) / 40 floors to
		// column 1 and (250 - 20) / 40 to row 5, giving tile (63, 220).
		game.tap(100, 250);
		game.run(4);
		assertEquals(63, monkey.getPosition_x(), 0);
		assertEquals(220, monkey.getPosition_y(), 0);

		game.releaseWave();
		TreeLogger logger = game.world.getLoggerList().get(0);
		// Waits at most 300 frames for the first logger to be well inside the field, so the tap
		// below can land on it.
		assertTrue(game.runUntil(15, () -> logger.getPosition_x() > 3 && logger.getPosition_x() < 323
				&& logger.getPosition_y() > 0 && logger.getPosition_y() < 280));
		game.tap(logger.getPosition_x() + 20, logger.getPosition_y() + 20);
		assertTrue(logger.isTargetted());

		// With the data base's numbers, level-1 fists do 10 damage against a wave-1 logger of
		// level 1 with 30 health, so three hits are expected.
		int health = logger.health;
		double last_hit = 0;
		// The 60-second cap makes a logger that never dies fail the test instead of looping
		// forever.
		while (game.world.getLoggerList().contains(logger) && game.time < 60) {
			game.frame();
			// Each fall in health is one hit: it must equal the weapon's damage, come more than
			// 1.45 s after the one before, and land while the monkey is within 40 px on both axes.
			if (logger.health != health) {
				assertEquals(monkey.getWeapon().getDamage(), health - logger.health);
				assertTrue(last_hit == 0 || game.time - last_hit > 1.45);
				assertTrue("the monkey hits from next to the logger", Math.abs(monkey.getPosition_x() - logger.getPosition_x()) <= 40
						&& Math.abs(monkey.getPosition_y() - logger.getPosition_y()) <= 40);
				health = logger.health;
				last_hit = game.time;
			}
		}
		assertTrue(logger.isDie());
		assertFalse(game.world.getLoggerList().contains(logger));
	}

	@Test
	public void plantingCostsFiveBananasTreesGrowAndEachTreeBringsTwoBananas() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		// After Plant, the next tap chooses the tile, and the tree becomes the fourth after the
		// level's three starting trees.
		game.tap(381, 54); // Plant
		assertEquals(Monkey.PLANT_STATE, monkey.getState());
		game.tap(100, 250);
		game.run(4);
		Tree planted = game.world.getTreeList().get(3);
		assertEquals(63, planted.getPosition_x(), 0);
		assertEquals(220, planted.getPosition_y(), 0);
		assertEquals(Tree.STATE_S_TREE, planted.getState());
		// Planting costs 5 of the 10 starting bananas.
		assertEquals(5, monkey.getNoOfBanana());

		// (140 - 23) / 40 floors to column 2, so this tree goes on tile (103, 220) and spends the
		// last 5 bananas.
		game.tap(140, 250);
		game.run(1);
		assertEquals(0, monkey.getNoOfBanana());
		assertEquals(5, game.world.getTreeList().size());
		// Tile (143, 220) cannot be paid for: the list stays at five trees and exactly one toast
		// says why.
		game.tap(180, 250);
		game.run(2);
		assertEquals(5, game.world.getTreeList().size());
		assertEquals("Not Enough Bananas!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		game.tap(381, 122); // Attack, so the waiting monkey plants no more
		// Test time counts from the start of play, so this runs to 14.8 s. At that point the first
		// tree is grown but has paid nothing, and 0.4 s later each of the five trees has given two
		// bananas.
		game.run(14.8 - game.time);
		assertEquals(Tree.STATE_B_TREE, planted.getState());
		assertEquals(0, monkey.getNoOfBanana());
		game.run(0.4);
		assertEquals(2 * 5, monkey.getNoOfBanana());
	}

	@Test
	public void weaponShopSellsTheNextLevelOnly() throws Exception {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		// The shop marks the current weapon level, 1, with its active picture.
		game.tap(433, 121); // Weapon
		shopDialog shop = (shopDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(shop.isShowing());
		assertEquals(R.drawable.weapon_lvl1_active, org.robolectric.Shadows.shadowOf(shop.weapon_lvl1.getBackground()).getCreatedFromResId());

		// Skipping a level is refused with a toast. Buying level 2 closes the shop, takes its
		// price of 10 from 10 bananas, and raises the damage to 20.
		shop.weapon_lvl4.performClick();
		GamePlay.idle();
		assertEquals("Please buy lower level weapon first!", ShadowToast.getTextOfLatestToast());
		shop.weapon_lvl2.performClick();
		GamePlay.idle();
		assertFalse(shop.isShowing());
		assertEquals(2, monkey.getWeapon().getWeaponLvl());
		assertEquals(game.world.getDataBase().getWeaponDamage(2), monkey.getWeapon().getDamage());
		assertEquals(10 - game.world.getDataBase().getWeaponPrice(2), monkey.getNoOfBanana());

		Thread.sleep(300); // the dialog guard opens 100 ms after a dismiss
		// The reopened shop marks level 2 as active. Level 3 costs 20 against 0 bananas, so it is
		// refused, the shop stays open and the weapon stays at level 2.
		game.tap(433, 121);
		shop = (shopDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.weapon_lvl2_active, org.robolectric.Shadows.shadowOf(shop.weapon_lvl2.getBackground()).getCreatedFromResId());
		shop.weapon_lvl3.performClick();
		GamePlay.idle();
		assertEquals("Sorry, no enough bananas!", ShadowToast.getTextOfLatestToast());
		assertTrue(shop.isShowing());
		assertEquals(2, monkey.getWeapon().getWeaponLvl());
	}

	@Test
	public void wavesCountDownAndTheirLoggersComeInToChopTrees() {
		GamePlay game = new GamePlay().startLevel();
		// One tick takes one second off the 15-second countdown.
		game.tick();
		game.frame();
		assertTrue(game.texts.contains("14"));
		// Wave 1 brings 2 loggers, all placed off the screen, and the HUD moves to wave 2 of 6
		// with a 60-second countdown.
		game.releaseWave();
		assertEquals(game.world.getDataBase().getEnemyCount(1), game.world.getLoggerList().size());
		for (TreeLogger logger : game.world.getLoggerList())
			assertTrue(logger.getPosition_x() < 0 || logger.getPosition_x() > 480
					|| logger.getPosition_y() < 0 || logger.getPosition_y() > 320);
		assertTrue(game.texts.contains("2/6 waves"));
		assertTrue(game.texts.contains("60"));
		// Within 30 s a logger starts chopping and its tree is marked as taken; one second of
		// frames then takes exactly one hit of attack_damage off that tree.
		assertTrue(game.runUntil(30, () -> game.world.getLoggerList().stream().anyMatch(TreeLogger::isChopping)));
		TreeLogger chopper = game.world.getLoggerList().stream().filter(TreeLogger::isChopping).findFirst().get();
		Tree tree = chopper.targetTree;
		assertTrue(tree.isTargeted());
		int health = tree.health;
		game.run(1);
		assertEquals(health - chopper.attack_damage, tree.health);
	}

	@Test
	public void highCo2FloodsTheIslandAndNewTreesBringItBack() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		// From 40, three trees give 2 - 0.4 × 3 = +0.8 each half second, so 80 comes after about
		// 25 s.
		assertTrue(game.runUntil(30, () -> GameWorld.CO2_LVL >= 80));
		game.frame();
		// At 80 the monkey runs. Within 5 s the island shrinks, a toast warns, and the monkey ends
		// wholly inside the small island drawn with sand_s.
		assertEquals(Monkey.RUN_STATE, monkey.getState());
		assertTrue(game.runUntil(5, () -> !game.world.getGameView().isBigIsland()));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("CO2 level in the atmosphere is too high!"));
		assertTrue(monkey.getPosition_x() >= 70 && monkey.getPosition_x() + 40 <= 270
				&& monkey.getPosition_y() >= 60 && monkey.getPosition_y() + 40 <= 220);
		assertTrue(game.bitmaps.contains(game.world.getGameView().sand_s));

		game.tap(381, 54); // Plant
		// Six trees give 2 - 0.4 × 6 = -0.4 each half second, so CO2 falls and the big island
		// returns with a toast.
		for (int x = 80; x <= 160; x += 40) {
			game.tap(x, 200);
			game.run(3);
		}
		assertEquals(6, game.world.getTreeList().size());
		assertTrue(game.runUntil(15, () -> game.world.getGameView().isBigIsland()));
		assertTrue(GameWorld.CO2_LVL < 80);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yay! CO2 level decreased."));
	}

	@Test
	public void pauseStopsTheWorldUntilTheNextTap() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		game.tap(100, 250);
		// While paused, 2 s of frames and a tick leave the monkey at x 183 and the countdown at
		// 15, and the pause picture is drawn.
		game.tap(370, 277); // Pause
		assertTrue(game.world.isGamePaused());
		game.run(2);
		game.tick();
		game.frame();
		assertEquals(183, monkey.getPosition_x(), 0);
		assertTrue(game.texts.contains("15"));
		assertTrue(game.bitmaps.contains(game.world.getGameView().pause));

		// This tap resumes play. Moving right of 183 shows the monkey heads for this tap's tile at
		// x 23 + 6 × 40 = 263, not the earlier one at 63, and ticks count again.
		game.tap(300, 250);
		assertFalse(game.world.isGamePaused());
		game.run(1);
		assertTrue(monkey.getPosition_x() > 183);
		game.tick();
		game.frame();
		assertTrue(game.texts.contains("14"));
	}

	@Test
	public void inGameHelpShowsThreePagesThenPlayGoesOnAsItWas() {
		GamePlay game = new GamePlay().startLevel();
		// After four waves, Next Wave arms the fifth and Help opens from play.
		for (int wave = 1; wave <= 4; wave++)
			game.releaseWave();
		game.tap(428, 215); // Next Wave
		game.tap(404, 275); // Help
		game.tick(); // the countdown runs out in the help: the final wave waits for play
		ViewManager screen = game.world.getGameView();
		android.graphics.Bitmap[] pages = {screen.mini_help_1, screen.mini_help_2, screen.mini_help_3};
		// Each help state is one above the last and draws its own page. The third tap returns to
		// the saved state, and only then does a tick bring the final wave.
		for (int page = 0; page < 3; page++) {
			assertEquals(GameWorld.STATE_INGAME_HELP_1 + page, game.world.getGameState());
			game.frame();
			assertTrue(game.bitmaps.contains(pages[page]));
			game.tap(240, 160);
		}
		assertEquals(GameWorld.STATE_LVL_ONGOING, game.world.getGameState());
		game.tick();
		game.frame();
		assertEquals(GameWorld.STATE_LVL_FINAL_WAVE, game.world.getGameState());
	}

	@Test
	public void quitDialogNoKeepsPlayingQuitClosesAndANewGameStaysOpen() throws Exception {
		GamePlay game = new GamePlay().startLevel();
		// No closes the dialog and leaves the game open.
		game.tap(441, 275); // Quit
		QuitDialog dialog = (QuitDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		Thread.sleep(300);
		assertFalse(game.activity.isFinishing());

		// Quit lets the activity's poll timer finish it, and destroying the activity must stop
		// that timer.
		game.tap(441, 275);
		dialog = (QuitDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_quit_game).performClick();
		assertTrue(MenuScreensTest.finishesSoon(game.activity));
		game.controller.pause().stop().destroy();
		assertTimerStopped(game.activity.new_timer);

		// A new game in the same process stays open and can itself be quit.
		GamePlay next = new GamePlay();
		Thread.sleep(300);
		assertFalse(next.activity.isFinishing());
		next.startLevel();
		next.tap(441, 275);
		((QuitDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.btn_quit_game).performClick();
		assertTrue(MenuScreensTest.finishesSoon(next.activity));
	}

	@Test
	public void fullCo2LosesAndTheNextTouchClosesTheGame() {
		GamePlay game = new GamePlay().startLevel();
		// The end must come 3 s (±0.2) after CO2 is full, with the lose picture drawn and the
		// timer startLevel put in place cancelled.
		assertTrue(game.runUntil(45, () -> GameWorld.CO2_LVL >= 100));
		double lost_at = game.time;
		assertTrue(game.runUntil(5, () -> game.world.isGameEnd()));
		assertEquals(3, game.time - lost_at, 0.2);
		game.frame();
		assertTrue(game.bitmaps.contains(game.world.getGameView().game_lose));
		assertTimerStopped(game.world.wave_timer);
		// A touch on the ended game closes the activity.
		game.activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 240, 160, 0));
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void clearingTheFinalWaveWinsThreeSecondsLater() {
		GamePlay game = new GamePlay().startLevel();
		// After five releases the HUD shows 6/6 waves and a countdown of --.
		for (int wave = 1; wave <= 5; wave++)
			game.releaseWave();
		assertEquals(GameWorld.STATE_LVL_FINAL_WAVE, game.world.getGameState());
		assertTrue(game.texts.contains("6/6 waves"));
		assertTrue(game.texts.contains("--"));
		// Killing every logger moves play to the before-end state on the next frame, and 62 frames
		// later the game is won.
		for (TreeLogger logger : game.world.getLoggerList())
			logger.died();
		game.frame();
		assertEquals(GameWorld.STATE_BEFORE_END, game.world.getGameState());
		game.run(3.1);
		assertTrue(game.world.isGameEnd());
		game.frame();
		assertTrue(game.bitmaps.contains(game.world.getGameView().game_win));
		assertTimerStopped(game.world.wave_timer);
	}

	/** A stopped timer runs nothing more: no wave tick behind the end picture, no poll of a closed screen. */
	static void assertTimerStopped(java.util.Timer timer) {
		// Timer.schedule throws IllegalStateException for a fresh task only when the timer is
		// cancelled or its thread has ended.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
			public void run() {
			}
		}, 0));
	}
}
