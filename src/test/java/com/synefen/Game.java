package com.synefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the game as a phone does: started from its launcher intent, then taps on its view, the Back key and time. */
final class Game {
	static final float CAMERA_WIDTH = 720;
	static final float CAMERA_HEIGHT = 1080;

	/**
	 * These are the activity fields holding the game's update handlers. timersRegistered counts
	 * those found in the engine's list, so renaming a field there breaks the count.
	 */
	static final String[] GAME_TIMERS = {"enemySpeedHandler", "spriteTimerHandler", "giftSpriteTimerHandler",
		"StarSpriteTimerHandler", "updateScoreHandler", "CollisionCheckerHandler", "releaseSpritesToPoolHandler"};

	final SyneFen_ANDENGINEActivity activity;

	Game() throws ClassNotFoundException {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class comes from the manifest's launch intent. The cast below fails if that
		// class is not SyneFen_ANDENGINEActivity.
		final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		this.activity = (SyneFen_ANDENGINEActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs what setup posted to the main looper before any test step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the engine's clock run. */
	void run(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Lets the clock run a millisecond at a time until the condition holds; returns the seconds that took. */
	double runUntil(final BooleanSupplier condition, final double maxSeconds) {
		// The condition is checked before each millisecond step, so it returns 0 when it already
		// holds. At most maxSeconds·1000 + 1 checks are made.
		for (int ms = 0; ms <= maxSeconds * 1000; ms++) {
			if (condition.getAsBoolean()) {
				return ms / 1000.0;
			}
			this.run(0.001);
		}
		throw new AssertionError("not within " + maxSeconds + " s");
	}

	/** Taps the view where the camera's point (x, y) shows. */
	void tap(final float x, final float y) {
		final View view = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
		// Converts camera units to view pixels: with a 360-pixel-wide view, camera x 720 lands on
		// view x 360.
		final float viewX = x * view.getWidth() / CAMERA_WIDTH;
		final float viewY = y * view.getHeight() / CAMERA_HEIGHT;
		for (final int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			final long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
		}
	}

	/** Taps the middle of the shown menu's item with this text. */
	void tap(final String itemText) {
		final IMenuItem item = this.item(itemText);
		this.tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
	}

	void back() {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** How many of the game's own timers and handlers the engine runs. */
	int timersRegistered() {
		final List<?> handlers = get(this.activity.getEngine(), "mUpdateHandlers");
		int registered = 0;
		for (final String timer : GAME_TIMERS) {
			registered += handlers.contains(this.get(timer)) ? 1 : 0;
		}
		return registered;
	}

	Scene scene() {
		return this.activity.getEngine().getScene();
	}

	/** The name of the activity's field that holds the shown scene. */
	String sceneName() throws IllegalAccessException {
		for (final Field field : SyneFen_ANDENGINEActivity.class.getDeclaredFields()) {
			field.setAccessible(true);
			// Compares by identity and returns the first field that holds the shown scene, or null
			// when none does.
			if (field.get(this.activity) == this.scene()) {
				return field.getName();
			}
		}
		return null;
	}

	List<IMenuItem> items() {
		return get(this.scene(), "mMenuItems");
	}

	IMenuItem item(final String text) {
		for (final IMenuItem item : this.items()) {
			if (text.equals(text(item))) {
				return item;
			}
		}
		throw new AssertionError("no item " + text + " on " + this.scene());
	}

	<T> T get(final String name) {
		return get(this.activity, name);
	}

	void set(final String name, final Object value) throws ReflectiveOperationException {
		field(this.activity.getClass(), name).set(this.activity, value);
	}

	/** A text's or a menu item's text. */
	static String text(final Object text) {
		// Where the object has an mMenuItem field, the text is read from that inner object
		// instead.
		final Object inner = get(text, "mMenuItem");
		return get(inner == null ? text : inner, "mText");
	}

	/** A field of an object, private or inherited; null where it has none. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object object, final String name) {
		try {
			final Field field = field(object.getClass(), name);
			// A field that holds null also gives null, the same as a missing field.
			return field == null ? null : (T) field.get(object);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(final Class<?> type, final String name) {
		// Walks up the superclasses, so a field declared in a subclass hides one of the same name
		// in its parent.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				final Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}
}
