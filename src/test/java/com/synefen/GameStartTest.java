/*
 * Starts the game from its launcher intent, lets three seconds of engine time pass, and then
 * checks three things: the main menu is the shown scene, its five items come in order and each
 * lies wholly inside the 720 by 1080 camera, and the music has been started and set to loop.
 */
package com.synefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Test
	public void startShowsTheMainMenuAndLoopsTheMusic() throws Exception {
		final Game game = new Game();
		game.run(3);

		System.out.println("Scene shown: " + game.sceneName());
		final List<String> texts = new ArrayList<String>();
		for (final IMenuItem item : game.items()) {
			System.out.printf("  %-10s at x %.0f, y %.0f, %.0f x %.0f%n", Game.text(item), item.getX(), item.getY(), item.getWidth(), item.getHeight());
			texts.add(Game.text(item));
			assertTrue(item.getWidth() > 0 && item.getHeight() > 0);
			// Each item's box must fit the camera: x from 0 up to x plus width at most 720, and
			// the same for y against 1080.
			assertTrue(item.getX() >= 0 && item.getX() + item.getWidth() <= Game.CAMERA_WIDTH);
			assertTrue(item.getY() >= 0 && item.getY() + item.getHeight() <= Game.CAMERA_HEIGHT);
		}
		assertEquals("mMenuScene", game.sceneName());
		assertEquals(List.of("PLAY", "STATS", "OBJECTIVES", "STORE", "QUIT"), texts);
		final Object music = game.get("mMusic");
		assertTrue((Boolean) Game.get(music, "mPlaying"));
		assertTrue((Boolean) Game.get(music, "mLooping"));
	}
}
