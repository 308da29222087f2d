/*
 * Plays runs of the game through Game and checks their timing and scoring: the score ticks, taps
 * change lanes, cars spawn, fall and speed up, star columns and gifts appear, and a crash ends in
 * the game-over scene with the scores stored. The waits use runUntil, which steps the clock 1 ms
 * at a time, so expected times allow about 0.02 s for the step and the 60 Hz ticks. Runs that must
 * not end early set isHeroAlive to false after PLAY. The last two tests build the road entity and
 * a bullet pool directly instead of playing.
 */
package com.synefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	/**
	 * The three lane x values, 192 apart; the player starts in the middle one.
	 */
	private static final List<Float> LANES = List.of(136f, 328f, 520f);

	private static Game play() throws Exception {
		final Game game = new Game();
		game.tap("PLAY");
		return game;
	}

	/** A run in which cars pass the player without a crash. */
	private static Game playWithoutCrash() throws Exception {
		final Game game = play();
		game.set("isHeroAlive", false);
		return game;
	}

	private static String sceneText(final Game game, final String prefix) {
		// Looks only at the direct children of the run scene and returns the first text that
		// starts with the prefix, or null when there is none.
		for (final Object child : Game.<List<?>>get(game.get("scene"), "mChildren")) {
			final String text = Game.get(child, "mText");
			if (text != null && text.startsWith(prefix)) {
				return text;
			}
		}
		return null;
	}

	/** Taps the left or right half until the player is in the lane at x. */
	private static void steerTo(final Game game, final float laneX) {
		final Sprite player = game.get("player");
		// Each tap moves the player one lane, to the right at x 700 and to the left at x 20. laneX
		// must be one of the LANES values, or the loop never ends.
		while (player.getX() != laneX) {
			game.tap(player.getX() < laneX ? 700 : 20, 500);
		}
	}

	private static int hidden(final Sprite[] sprites) {
		int hidden = 0;
		for (final Sprite sprite : sprites) {
			hidden += sprite.isVisible() ? 0 : 1;
		}
		return hidden;
	}

	private static int busy(final boolean[] free) {
		int busy = 0;
		for (final boolean isFree : free) {
			busy += isFree ? 0 : 1;
		}
		return busy;
	}
	private static int firstBusy(final boolean[] free) {
		// The array must hold at least one false, or the index runs past its end.
		int first = 0;
		while (free[first]) {
			first++;
		}
		return first;
	}

	@Test
	public void scoreRisesEvery50MillisecondsAndThePlayerLoopsTiles12To15() throws Exception {
		final Game game = play();
		final Set<Integer> tiles = new TreeSet<Integer>();
		for (int step = 0; step < 10; step++) {
			game.run(0.1);
			// The player's tile index is sampled every 100 ms over one second of play.
			tiles.add(Game.get(game.get("player"), "mCurrentTileIndex"));
		}
		assertEquals(Set.of(12, 13, 14, 15), tiles);
		final int score = (int) (float) game.get("score");
		// One point per 50 ms gives 1 / 0.05 = 20 after one second; the delta of 1 allows for
		// where the ticks fall.
		assertEquals(20, score, 1);
		assertEquals("Score: " + score, sceneText(game, "Score: "));
		assertEquals("Stars: 0", sceneText(game, "Stars: "));
	}

	@Test
	public void tapsOnEachHalfMoveOneLaneAndNotPastTheEdges() throws Exception {
		final Game game = play();
		final Sprite player = game.get("player");
		// Pairs of tap x and expected lane, starting from 328: x 360 counts as the left half and
		// 361 as the right, so 360 moves to 136, 100 stays at the edge, 361 goes back to 328, 700
		// goes to 520, 600 stays, and 0 goes to 328.
		final float[][] tapsAndLanes = {{360, 136}, {100, 136}, {361, 328}, {700, 520}, {600, 520}, {0, 328}};
		for (final float[] tapAndLane : tapsAndLanes) {
			game.tap(tapAndLane[0], 500);
			assertEquals(tapAndLane[1], player.getX(), 0);
		}
	}

	@Test
	public void carsComeEvery1_2SecondsFallOverSpeedOfEnemyAndSpeedUpEvery20Seconds() throws Exception {
		final Game game = playWithoutCrash();
		final Sprite[] enemy = game.get("enemy");
		final boolean[] free = game.get("isEnemyFree");
		double seconds = game.runUntil(() -> busy(free) == 1, 1.3);
		assertEquals(1.2, seconds, 0.02);
		final int car = firstBusy(free);
		assertTrue(LANES.contains(enemy[car].getX()));
		// A new car starts about 120 above the top edge, within 10.
		assertEquals(-120, enemy[car].getY(), 10);

		// At about 3.65 s after PLAY, the cars spawned at 1.2, 2.4 and 3.6 s are all still out.
		game.run(2.45);
		assertEquals(3, busy(free));
		final double fall = 2.45 + game.runUntil(() -> enemy[car].getY() == 2160, 2);
		// The car needs 4.0 s from spawn to reach y 2160, twice the camera height, while
		// speedOfEnemy is still at its start value of 4.0.
		assertEquals(4.0, fall, 0.02);
		assertFalse(free[car]);
		// Freed within a second; a car spawned in the same tick may take the slot at once.
		seconds += fall + game.runUntil(() -> free[car] || enemy[car].getY() != 2160, 1);

		// seconds counts the time from PLAY, so this lands at 21 s, just past the first speed-up
		// at 20 s. Each further 20 s must then give the next value: four steps of 0.4, then one of
		// 0.05.
		game.run(21 - seconds);
		for (final float speed : new float[] {3.6f, 3.2f, 2.8f, 2.4f, 2.35f}) {
			assertEquals(speed, (Float) game.get("speedOfEnemy"), 0.0001);
			game.run(20);
		}
	}

	@Test
	public void aStarColumnComesEvery5SecondsAndEachStarCollectedAdds2() throws Exception {
		final Game game = playWithoutCrash();
		final Sprite[] star = game.get("star");
		final boolean[] columnFree = game.get("isStarFree");
		final Object sound = game.get("starCollected");
		// The first column fills slot 0 at 5 s, and its six stars share one x, each 100 above the
		// one before.
		assertEquals(5, game.runUntil(() -> !columnFree[0], 5.1), 0.02);
		for (int j = 0; j < 6; j++) {
			assertTrue(star[j].isVisible());
			assertEquals(star[0].getX(), star[j].getX(), 0);
			assertEquals(star[0].getY() - 100 * j, star[j].getY(), 0.01);
		}
		assertFalse((Boolean) Game.get(sound, "mPlaying"));

		// The player is steered to the lane whose x is 70 more than the column's.
		steerTo(game, star[0].getX() + 70);
		game.runUntil(() -> !star[5].isVisible(), 6);
		final Sprite[] column = Arrays.copyOf(star, 6);
		assertEquals(6, hidden(column));
		final Sprite[] gifts = game.get("giftSprite");
		// Six stars at 2 each give 12, plus 30 for each gift hidden by being collected meanwhile.
		assertEquals(12 + 30 * hidden(gifts), (int) game.get("starCount"));
		assertTrue((Boolean) Game.get(sound, "mPlaying"));

		// The next column takes slot 1 within half a second, while slot 0 is still busy.
		game.runUntil(() -> !columnFree[1], 0.5);
		assertFalse(columnFree[0]);
	}

	@Test
	public void aGiftComesEvery6SecondsAndAdds30Once() throws Exception {
		final Game game = playWithoutCrash();
		final Sprite[] gift = game.get("giftSprite");
		final boolean[] free = game.get("isGiftFree");
		assertEquals(6, game.runUntil(() -> busy(free) == 1, 6.1), 0.02);
		final int g = firstBusy(free);
		assertTrue(gift[g].isVisible());

		// The player is steered to the lane whose x is 200 more than the gift's.
		steerTo(game, gift[g].getX() + 200);
		final Sprite[] stars = game.get("star");
		game.runUntil(() -> !gift[g].isVisible(), 5);
		assertEquals(30 + 2 * hidden(stars), (int) game.get("starCount"));
		game.runUntil(() -> free[g], 3);
		// Once the gift's slot is free again, the count must not have changed, so the gift counts
		// only once.
		assertEquals(30 + 2 * hidden(stars), (int) game.get("starCount"));
	}

	@Test
	public void aCrashShowsTheScoresStoresThemAndStopsTheRun() throws Exception {
		final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SyneFen_Prefs", 0);
		prefs.edit().putInt("HighScore", 5).putInt("StarsRemaining", 7).commit();
		final Game game = play();
		// The cars can hit the player here; up to 120 s are allowed for the crash.
		game.runUntil(() -> game.scene() == game.get("mGameOverScene"), 120);
		final int score = (int) (float) game.get("score");
		final int stars = game.get("starCount");
		assertTrue((Boolean) Game.get(game.get("crashEffectMusic"), "mPlaying"));
		assertEquals("Highscore : " + score, Game.text(game.get("highScoretext")));
		assertEquals("Your score : " + score, Game.text(game.get("yourScoreText")));
		assertEquals("Stars : " + stars, Game.text(game.get("starsCollectedText")));
		assertEquals(score, prefs.getInt("HighScore", 0));
		// The stored high score of 5 was lower, so it becomes the score; the collected stars are
		// added to the stored 7.
		assertEquals(7 + stars, prefs.getInt("StarsRemaining", 0));
		assertEquals(0, game.timersRegistered());
		game.run(1);
		assertEquals(score, (float) game.get("score"), 0);

		// a lower score leaves the stored high score; the stars are added all the same
		prefs.edit().putInt("HighScore", 1000000).commit();
		final Sprite firstCar = game.<Sprite[]>get("enemy")[0];
		game.tap("BACK");
		assertEquals("mMenuScene", game.sceneName());
		game.tap("PLAY");
		// A new PLAY must build new car sprites and detach the old ones from the run scene.
		assertNotSame(firstCar, game.<Sprite[]>get("enemy")[0]);
		assertFalse(Game.<List<?>>get(game.get("scene"), "mChildren").contains(firstCar));
		assertEquals(Game.GAME_TIMERS.length, game.timersRegistered());
		game.runUntil(() -> game.scene() == game.get("mGameOverScene"), 120);
		assertEquals(1000000, prefs.getInt("HighScore", 0));
		assertEquals("Highscore : 1000000", Game.text(game.get("highScoretext")));
		assertEquals(7 + stars + (int) game.get("starCount"), prefs.getInt("StarsRemaining", 0));
	}

	@Test
	public void theRoadIsTiledFromAtOrAboveTheTopEdgeDownPastTheCamera() {
		final Camera camera = new Camera(0, 0, 720, 1080);
		// tileStep is taken as the expected distance between two tiles of the road.
		final VerticalParallaxEntity road = new VerticalParallaxEntity(120, new Sprite(0, 0, 720, 1085, new TextureRegion(512, 512)));
		final float tileStep = 1084;
		for (final float parallaxValue : new float[] {10, -1}) {
			final List<Float> moves = new ArrayList<Float>();
			// The GL10 proxy records the y argument of each glTranslatef and returns null for
			// every call.
			road.onDraw((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("glTranslatef")) {
					moves.add((Float) args[1]);
				}
				return null;
			}), parallaxValue, camera);
			final float top = moves.get(0);
			final int tiles = moves.size() - 1;
			// The first move is the top tile, and the moves after it are counted as tiles. The top
			// must lie at or above the camera's top edge by less than one step; that many steps
			// must reach 1080, and one step fewer must stay above it. The parallax values 10 and
			// -1 cover both signs.
			assertTrue(top <= 0 && top > -tileStep);
			assertTrue(top + (tiles - 1) * tileStep < 1080 && top + tiles * tileStep >= 1080);
		}
	}

	@Test
	public void bulletPoolReusesRecycledSpritesAndRemoveSpriteDetachesOne() throws Exception {
		final Game game = new Game();
		final BulletPool pool = new BulletPool(game.get("mEnemyTextureRegion"));
		final AnimatedSprite bullet = pool.obtainPoolItem();
		// A new pool sprite starts at y -50. A recycled one is handed out again before a new one
		// is made.
		assertEquals(-50, bullet.getY(), 0);
		assertNotSame(bullet, pool.obtainPoolItem());
		pool.recyclePoolItem(bullet);
		assertSame(bullet, pool.obtainPoolItem());

		final Scene scene = game.get("scene");
		scene.attachChild(bullet);
		final List<AnimatedSprite> bullets = new ArrayList<AnimatedSprite>(List.of(bullet));
		final Iterator<AnimatedSprite> iterator = bullets.iterator();
		// next() is called first so the iterator stands on the bullet; after removeSprite the list
		// must be empty and the scene must no longer hold it.
		iterator.next();
		game.activity.removeSprite(bullet, iterator);
		assertTrue(bullets.isEmpty());
		assertFalse(Game.<List<?>>get(scene, "mChildren").contains(bullet));
	}
}
