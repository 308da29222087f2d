/*
 * Checks the main menu and the pause menu through taps and the Back key, reading the activity's
 * fields and scenes by reflection. PLAY must reset the run's counters and register all seven game
 * timers. STATS shows the stored scores, and BACK returns to the menu. Back during a run swaps the
 * timers off and on. QUIT, from either the main menu or the pause menu, finishes the activity and
 * kills the process. Taps on OBJECTIVES and STORE, or just beside any item, leave the menu as it
 * is.
 */
package com.synefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void playStartsAFreshRun() throws Exception {
		final Game game = new Game();
		// The counters get other values first, so only a reset by PLAY can bring them back to 0
		// score, 0 stars and a speedOfEnemy of 4.0.
		game.set("score", 75f);
		game.set("starCount", 9);
		game.set("speedOfEnemy", 2.4f);
		game.tap("PLAY");

		assertEquals("scene", game.sceneName());
		assertEquals(0f, (Float) game.get("score"), 0);
		assertEquals(0, (int) game.get("starCount"));
		assertEquals(4.0f, (Float) game.get("speedOfEnemy"), 0);
		assertEquals(Game.GAME_TIMERS.length, game.timersRegistered());
	}

	@Test
	public void statsShowsTheStoredScoresAndBackReturnsToTheMenu() throws Exception {
		// commit writes the scores synchronously before the game is built, so they are already
		// stored when the activity starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("SyneFen_Prefs", 0).edit()
				.putInt("HighScore", 321).putInt("StarsRemaining", 45).commit();
		final Game game = new Game();
		game.tap("STATS");

		assertEquals("mStatsScene", game.sceneName());
		assertEquals("321", Game.text(game.get("statsMenuHighScoretext")));
		assertEquals("45", Game.text(game.get("statsMenuStarsRemainingtext")));
		final IMenuItem back = game.item("BACK");
		// The BACK item sits at camera point (250, 700).
		assertEquals(250, back.getX(), 0);
		assertEquals(700, back.getY(), 0);

		game.tap("BACK");
		assertEquals("mMenuScene", game.sceneName());
	}

	@Test
	public void backKeyPausesTheRunAndContinueOrBackResumesIt() throws Exception {
		final Game game = new Game();
		game.tap("PLAY");
		// Half a second of play lets the timers run before the pause. After Back, none of the
		// seven timers may be registered, so a further second of engine time must leave the score
		// unchanged.
		game.run(0.5);
		game.back();
		assertEquals("mPauseScene", game.sceneName());
		assertEquals(0, game.timersRegistered());
		final float pausedScore = game.get("score");
		game.run(1);
		assertEquals(pausedScore, (Float) game.get("score"), 0);

		game.tap("CONTINUE");
		assertEquals("scene", game.sceneName());
		game.run(0.5);
		assertTrue((Float) game.get("score") > pausedScore);

		// The first Back opens the pause scene again, and the second resumes the run with every
		// timer registered again.
		game.back();
		game.back();
		assertEquals("scene", game.sceneName());
		assertEquals(Game.GAME_TIMERS.length, game.timersRegistered());
	}

	@Test
	public void quitFinishesAndEndsTheProcessFromTheMainAndThePauseMenu() throws Exception {
		final Game fromMenu = new Game();
		fromMenu.tap("QUIT");
		assertTrue(fromMenu.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// The first check recorded a kill, so the record is cleared here; the second check then
		// sees only the kill made from the pause menu's QUIT.
		ShadowProcess.clearKilledProcesses();
		final Game fromPause = new Game();
		fromPause.tap("PLAY");
		fromPause.back();
		fromPause.tap("QUIT");
		assertTrue(fromPause.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void objectivesStoreAndTapsBesideTheItemsChangeNothing() throws Exception {
		final Game game = new Game();
		game.tap("OBJECTIVES");
		game.tap("STORE");
		for (final IMenuItem item : game.items()) {
			// Taps 5 units to the left of, to the right of and above each item, in camera
			// coordinates; none may change the scene or finish the activity.
			game.tap(item.getX() - 5, item.getY() + item.getHeight() / 2);
			game.tap(item.getX() + item.getWidth() + 5, item.getY() + item.getHeight() / 2);
			game.tap(item.getX() + item.getWidth() / 2, item.getY() - 5);
		}
		assertEquals("mMenuScene", game.sceneName());
		assertFalse(game.activity.isFinishing());
	}
}
