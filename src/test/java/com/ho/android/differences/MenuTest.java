/*
 * Robolectric tests of the app's launcher activity, which must be Menu or a subclass of it. Before
 * each test the activity is built from the manifest's launch intent and taken to resumed, and the
 * splash intent it starts is kept. Tests click the three buttons and check the started intents,
 * the toast, and the player Menu holds in its private field "mp". They then drive the back key,
 * the lifecycle, and SplashActivity built from the kept intent.
 */
package com.ho.android.differences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each test starts the app as the phone would, from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Package whose absence makes button b2 show a hint toast and open the package's store page;
	 * the test installs it to check the other path.
	 */
	private static final String STORE_APP = "com.torlezo.android.newstylegirlsgames";
	/**
	 * Kept so a test can run Menu through pause, stop and destroy.
	 */
	private ActivityController<? extends Menu> controller;
	private Menu menu;
	/**
	 * The first intent Menu starts during setup; the splash tests build SplashActivity from it.
	 */
	private Intent splash;

	@Before
	public void startFromLauncher() throws Exception {
		// Robolectric decodes no sound: each raw file gets the media info a phone's decoder would
		// give, a minute long, so that no sound ends within a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(app);
		// asSubclass throws ClassCastException if the launcher entry names a class that is not a
		// Menu, so every test would fail at setup.
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(launcher.asSubclass(Menu.class), launch).setup();
		menu = controller.get();
		// getNextStartedActivity takes the intent off the queue, so later calls see only
		// activities started after setup.
		splash = shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Reads the field anew on each call because a click swaps in a new player; a reference taken
	 * earlier stays on the old one.
	 */
	private ShadowMediaPlayer sound() {
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(menu, "mp"));
	}

	@Test
	public void startShowsButtonsSplashAndMusic() {
		for (int id : new int[] { R.id.b1, R.id.b2, R.id.b3 })
			assertTrue(menu.findViewById(id).isShown());
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(R.raw.bg, sound().getSourceResId());
		assertEquals(State.STARTED, sound().getState());
	}

	@Test
	public void letMeGrowOpensItsGame() {
		assertOpensGame(R.id.b1, "http://play.famobi.com/let-me-grow");
	}

	@Test
	public void popPopRushOpensItsGame() {
		assertOpensGame(R.id.b3, "http://play.famobi.com/pop-pop-rush");
	}

	private void assertOpensGame(int button, String link) {
		// Taken before the click so the music player can be checked as released once the click
		// sound replaces it.
		ShadowMediaPlayer music = sound();
		menu.findViewById(button).performClick();
		assertEquals(State.END, music.getState());
		assertEquals(R.raw.click, sound().getSourceResId());
		assertEquals(State.STARTED, sound().getState());
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Game.class.getName(), started.getComponent().getClassName());
		// Building Game from the captured intent passes on its "gameLink" extra, so the loaded URL
		// shows which link the button sent.
		WebView view = Robolectric.buildActivity(Game.class, started).setup().get()
				.findViewById(R.id.gameWV);
		assertEquals(link, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void storeOpensOnlyWhenItsAppIsMissing() {
		menu.findViewById(R.id.b2).performClick();
		assertEquals(menu.getString(R.string.flashHint), ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=" + STORE_APP), store.getData());

		// Cleared so the null check below sees only toasts from the second click.
		ShadowToast.reset();
		PackageInfo installed = new PackageInfo();
		installed.packageName = STORE_APP;
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = STORE_APP;
		shadowOf(menu.getPackageManager()).installPackage(installed);
		menu.findViewById(R.id.b2).performClick();
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backKeyFinishesMenuAndIsConsumed() {
		// Other keys return false and leave Menu running.
		assertFalse(menu.onKeyDown(KeyEvent.KEYCODE_A,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(menu.isFinishing());
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitFinishesMenuThroughTheAdStandIns() {
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void closeStopsTheSoundThenPlaying() {
		menu.findViewById(R.id.b1).performClick();
		ShadowMediaPlayer click = sound();
		// Taken to destroy, Menu must release the click player it holds at that point.
		controller.pause().stop().destroy();
		assertEquals(State.END, click.getState());
	}

	@Test
	public void splashAnimatesAndClosesWhenTheLogoAnimationEnds() {
		ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class,
				splash).create().start().resume();
		assertNotNull(shown.get().findViewById(R.id.splashIV).getAnimation());
		assertNotNull(shown.get().findViewById(R.id.SplashPb).getAnimation());
		assertFalse(shown.get().isFinishing());
		long shownAt = SystemClock.uptimeMillis();
		shown.visible();
		assertTrue(shown.get().isFinishing());
		// The clock gain shows the finish came from the animation ending, at least three seconds
		// in, not at once.
		assertTrue(SystemClock.uptimeMillis() - shownAt >= 3000);
	}

	@Test
	public void splashClosesWhenPaused() {
		// Resumed but not yet drawn, so the logo animation has not run.
		ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class,
				splash).create().start().resume();
		assertFalse(shown.get().isFinishing());
		// Pausing alone finishes it.
		shown.pause();
		assertTrue(shown.get().isFinishing());
	}
}
