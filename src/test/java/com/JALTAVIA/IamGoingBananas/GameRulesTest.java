/*
 * Checks single rules under play on a started level: tile snapping, the CO2 rate and its limits,
 * weapon upgrades, the one-dialog guard, wave timing, losing without trees, and how loggers choose
 * trees. Some tests call world and monkey methods directly or build loggers by hand instead of
 * tapping.
 */
package com.JALTAVIA.IamGoingBananas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameRulesTest {

	@Test
	public void tapsSnapToTheTileUnderTheFingerAndTheSeaIsIgnored() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		// With 40-pixel tiles from (23, 20), (24, 21) falls in the first tile and (342, 299) in
		// column 7, row 6. A tap at x 10 is off the island and leaves the target as it was.
		game.tap(24, 21);
		assertEquals(23, monkey.target_x, 0);
		assertEquals(20, monkey.target_y, 0);
		game.tap(342, 299);
		assertEquals(303, monkey.target_x, 0);
		assertEquals(260, monkey.target_y, 0);
		assertEquals(new android.graphics.Rect(303, 260, 343, 300), game.world.getGameView().selRect);
		game.tap(10, 150);
		assertEquals(303, monkey.target_x, 0);
	}

	@Test
	public void co2ChangesEveryHalfSecondByTwoLessPointFourATreeWithinZeroAndHundred() {
		GamePlay game = new GamePlay().startLevel();
		GameWorld world = game.world;
		// A quarter second changes nothing; the second completes a half second and adds 2 less 0.4
		// per tree for three trees, giving 40.8.
		world.update_co2_lvl(0.25);
		assertEquals(40, GameWorld.CO2_LVL, 1e-9);
		world.update_co2_lvl(0.25);
		assertEquals(40 + 2 - 0.4 * 3, GameWorld.CO2_LVL, 1e-9);

		List<Tree> trees = world.getTreeList();
		// Ten trees make the step 2 - 4 = -2, so 40.8 becomes 38.8. From 1 the result would be -1
		// and is held at 0; with no trees, 99 + 2 is held at 100.
		for (int i = 0; i < 7; i++)
			trees.add(new Tree(23, 20));
		world.update_co2_lvl(0.5);
		assertEquals(40.8 + 2 - 0.4 * 10, GameWorld.CO2_LVL, 1e-9);
		GameWorld.CO2_LVL = 1;
		world.update_co2_lvl(0.5);
		assertEquals(0, GameWorld.CO2_LVL, 0);

		trees.clear();
		GameWorld.CO2_LVL = 99;
		world.update_co2_lvl(0.5);
		assertEquals(100, GameWorld.CO2_LVL, 0);
	}

	@Test
	public void weaponsGoUpOneLevelAtATimeForTheirPricesAndStopAtFour() {
		GamePlay game = new GamePlay().startLevel();
		Monkey monkey = game.world.getMonkey();
		GameDataBase info = game.world.getDataBase();
		// The 50 added to the 10 starting bananas equals 10 + 20 + 30, the prices of levels 2 to
		// 4, so the three upgrades end at 0.
		monkey.increaseBanana(info.getWeaponPrice(2) + info.getWeaponPrice(3) + info.getWeaponPrice(4) - 10);
		for (int lvl = 2; lvl <= 4; lvl++) {
			int damage = monkey.getWeapon().getDamage();
			assertTrue(monkey.upWeaponLvl());
			assertEquals(lvl, monkey.getWeapon().getWeaponLvl());
			assertTrue(monkey.getWeapon().getDamage() > damage);
		}
		assertEquals(0, monkey.getNoOfBanana());
		// At level 4 an upgrade fails, charges nothing and shows no toast.
		monkey.increaseBanana(100);
		assertFalse(monkey.upWeaponLvl());
		GamePlay.idle();
		assertEquals(100, monkey.getNoOfBanana());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void shopOpensOnceUntilItsDialogIsClosed() {
		GamePlay game = new GamePlay().startLevel();
		game.tap(433, 121);
		// The second tap comes while the first shop is still open, so no second dialog appears.
		game.tap(433, 121);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aWaveComesWhenTheCountdownEndsAndTheFifthIsTheFinalOne() {
		GamePlay game = new GamePlay().startLevel();
		GameWorld world = game.world;
		// Fourteen ticks bring 15000 ms down to 1000. The tick during pause does not count, and
		// the tap at (240, 160) resumes play.
		for (int i = 0; i < 14; i++)
			game.tick();
		game.tap(370, 277); // Pause: ticks do not count
		game.tick();
		game.tap(240, 160);
		game.frame();
		assertTrue(world.getLoggerList().isEmpty());
		assertEquals(1000, world.time_to_wave);
		// The next tick releases wave 1 and resets the countdown to 60 seconds.
		game.tick();
		game.frame();
		assertEquals(world.getDataBase().getEnemyCount(1), world.getLoggerList().size());
		assertEquals(60000, world.time_to_wave);
		assertEquals(GameWorld.STATE_LVL_ONGOING, world.getGameState());

		for (int wave = 2; wave <= 5; wave++)
			game.releaseWave();
		assertEquals(GameWorld.STATE_LVL_FINAL_WAVE, world.getGameState());
		int loggers = world.getLoggerList().size();
		// A release after the fifth wave brings no loggers, and the wave number stays at 6.
		game.releaseWave();
		assertEquals("no wave after the final one", loggers, world.getLoggerList().size());
		assertEquals(6, world.current_wave);
	}

	@Test
	public void theGameIsLostWithoutTreesOnlyWhenBananasCannotBuyOne() {
		GamePlay game = new GamePlay().startLevel();
		game.world.getTreeList().clear();
		game.frame();
		assertEquals(GameWorld.STATE_LVL_ONGOING, game.world.getGameState());
		// Without trees, play goes on while the 10 bananas can still pay the 5 a planting costs;
		// at 4 bananas the next frame ends play as a loss.
		game.world.getMonkey().increaseBanana(-6);
		game.frame();
		assertEquals(GameWorld.STATE_BEFORE_END, game.world.getGameState());
		assertTrue(game.world.lose);
	}

	@Test
	public void loggersTakeTheNearestTreeNoOtherLoggerHasTaken() {
		GamePlay game = new GamePlay().startLevel();
		List<Tree> trees = game.world.getTreeList();
		TreeLogger first = new TreeLogger(-20, 100, TreeLogger.MOVE_RIGHT, trees, 1, game.world.getDataBase());
		TreeLogger second = new TreeLogger(-20, 100, TreeLogger.MOVE_RIGHT, trees, 1, game.world.getDataBase());
		// Both loggers start at the same point, and the second skips the tree the first has taken.
		// After the first dies, a logger from the right takes the third tree, not the one still
		// held by the second.
		first.updateLogic(GamePlay.FRAME);
		second.updateLogic(GamePlay.FRAME);
		assertSame(trees.get(0), first.targetTree);
		assertSame(trees.get(1), second.targetTree);

		first.died();
		assertFalse(trees.get(0).isTargeted());
		TreeLogger third = new TreeLogger(500, 100, TreeLogger.MOVE_LEFT, trees, 1, game.world.getDataBase());
		third.updateLogic(GamePlay.FRAME);
		assertSame(trees.get(2), third.targetTree);
		assertNotSame(second.targetTree, third.targetTree);
	}
}
