/*
 * Robolectric tests that take the game from launch through the splash to the main menu, then check
 * the menu's behaviour. They cover the once-a-day 200-coin bonus with its stored day and hour, the
 * music and sound toggles and whether they persist, the rate-us store intent, the exit dialog on
 * back, audio across pause and resume, and the analytics lines. Each test starts the activity
 * through the base class, advances game time with idle and inspects the current scene. Ad and
 * analytics calls are checked only through the messages they leave in the Robolectric shadow log.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.utility.StoredDateSharedPrefManager;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MainMenuTest extends GameTestBase {

	/**
	 * Searches the messages ShadowLog has captured under pTag, where a substring match is enough,
	 * so the expected text can be a fragment of a longer line.
	 */
	private static boolean logged(String pTag, String pText) {
		return ShadowLog.getLogsForTag(pTag).stream().anyMatch(l -> l.msg.contains(pText));
	}

	@Test
	public void startShowsTheSplashThenTheMainMenuAfterFiveSeconds() {
		start();
		// The camera is 720 by 1280, and the delta 0 demands an exact float match.
		assertEquals(720, ResourceManager.getInstance().cameraWidth, 0);
		assertEquals(1280, ResourceManager.getInstance().cameraHeight, 0);
		assertSame(SplashScene.getInstance(), ResourceManager.getInstance().engine.getScene());
		assertTrue(logged("AdMob", "banner"));
		assertTrue(logged("MobileCore", "init"));
		assertTrue(logged("Chartboost", "startWithAppId"));
		assertNotNull(activity.airpush);
		// After 4.8 seconds the splash is still showing, and after 0.4 more (5.2 in all) the menu
		// has replaced it, which places the switch inside that window around five seconds.
		idle(4.8);
		assertSame(SplashScene.getInstance(), current());
		idle(0.4);
		assertTrue(current() instanceof MainMenu);
		assertSame(current(), ResourceManager.getInstance().engine.getScene());
	}

	@Test
	public void theDailyBonusGives200CoinsOnceADayAndKeepsTheMenuInertUntilOk() throws Exception {
		start();
		// 6.2 seconds gets past the splash with the bonus dialog up; a run with no bonus ends at 0
		// coins (see the next test), so the 200 here is exactly the bonus.
		idle(6.2);
		MainMenu menu = (MainMenu) current();
		assertEquals(200, coins());
		// While the bonus dialog is open a tap on play is ignored and the menu stays current.
		tap(get(menu, "playButton"));
		assertSame(menu, current());
		tap(get(menu, "btnOK"));
		// isDialogOpen is checked only after 1.2 seconds, which allows the dialog's closing time
		// after OK.
		idle(1.2);
		assertFalse(ResourceManager.getInstance().isDialogOpen);
		// A restart on the same day still shows 200 coins, so the bonus is not paid twice, and no
		// dialog blocks play any more.
		restart();
		idle(6.2);
		assertEquals(200, coins());
		tap(get(current(), "playButton"));
		assertTrue(current() instanceof Step1SelectFlavour);
	}

	/** The bonus comes back on a later day only once the stored hour has passed. */
	@Test
	public void theDailyBonusNeedsALaterDayAndALaterHour() {
		Calendar now = Calendar.getInstance();
		// Set before the StoredDateSharedPrefManager calls below, which run before start() creates
		// the activity.
		ResourceManager.getInstance().context = org.robolectric.RuntimeEnvironment.getApplication();
		// Yesterday's day of year with the current hour: the day is later but the hour has not
		// passed, so this run must pay nothing.
		StoredDateSharedPrefManager.getInstance().setSystemDateForDailyBonus(now.get(Calendar.DAY_OF_YEAR) - 1);
		StoredDateSharedPrefManager.getInstance().setSystemTimeForDailyBonus(now.get(Calendar.HOUR_OF_DAY));
		start();
		idle(6.2);
		assertEquals(0, coins());
		// One hour back makes the current hour later than the stored one; play and then back
		// return to the menu, where the bonus pays 200 and stores today's day of year.
		StoredDateSharedPrefManager.getInstance().setSystemTimeForDailyBonus(now.get(Calendar.HOUR_OF_DAY) - 1);
		tap(get(current(), "playButton"));
		back();
		idle(1.2);
		assertEquals(200, coins());
		assertEquals(now.get(Calendar.DAY_OF_YEAR), StoredDateSharedPrefManager.getInstance().getSystemDateForDailyBonus());
	}

	/** A bonus taken on a later day of last year's calendar does not block this year's. */
	@Test
	public void theDailyBonusComesBackAfterTheYearTurns() {
		Calendar now = Calendar.getInstance();
		ResourceManager.getInstance().context = org.robolectric.RuntimeEnvironment.getApplication();
		// A stored day of year one above today's can only belong to last year, and because the
		// stored hour has already passed, the bonus is still paid.
		StoredDateSharedPrefManager.getInstance().setSystemDateForDailyBonus(now.get(Calendar.DAY_OF_YEAR) + 1);
		StoredDateSharedPrefManager.getInstance().setSystemTimeForDailyBonus(now.get(Calendar.HOUR_OF_DAY) - 1);
		start();
		idle(6.2);
		assertEquals(200, coins());
	}

	@Test
	public void musicAndSoundButtonsToggleAndTheSettingsSurviveARestart() throws Exception {
		// Turning music off stops the menu track, while sound off and on only flips its flag; the
		// final tap leaves music off and sound on, and after the restart both flags and the silent
		// track show the settings were kept.
		MainMenu menu = startAtMenu();
		assertTrue(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
		tap(get(menu, "music"));
		assertFalse(AudioManager.getInstance().isMusicEnable());
		assertFalse(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
		tap(get(menu, "sound"));
		assertFalse(AudioManager.getInstance().isSoundEnable());
		tap(get(menu, "music"));
		assertTrue(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
		tap(get(menu, "sound"));
		assertTrue(AudioManager.getInstance().isSoundEnable());
		tap(get(menu, "music"));
		restart();
		idle(6.2);
		assertFalse(AudioManager.getInstance().isMusicEnable());
		assertTrue(AudioManager.getInstance().isSoundEnable());
		assertFalse(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
	}

	@Test
	public void rateUsOpensTheStoreListingAndDoesNoHarmWithoutAStoreApp() {
		MainMenu menu = startAtMenu();
		tap(get(menu, "rateUsButton"));
		// The first tap starts ACTION_VIEW on the market URI for the app's package.
		// checkActivities(true) makes Robolectric fail any start that no activity resolves, so on
		// the second tap nothing is started and the menu stays current.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.quararel.icecreamshakemaker", intent.getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(get(menu, "rateUsButton"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertSame(menu, current());
	}

	/** Yes ends the process (System.exit), so only No is clicked. */
	@Test
	public void backOnTheMainMenuAsksBeforeExitingAndNoKeepsTheGame() {
		MainMenu menu = startAtMenu();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		// The negative button is No, and 0.1 s of idle lets the dismissal run before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0.1);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertSame(menu, current());
	}

	@Test
	public void pauseStopsTheLoopingTracksAndResumePlaysThoseThatPlayed() {
		startAtMenu();
		// After pause and resume only the menu track, the one that was playing, plays again; the
		// game-play track, never started here, stays silent.
		controller.pause();
		assertFalse(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
		controller.resume();
		assertTrue(music(AudioManager.AUDIO.MAIN_MENU).isPlaying());
		assertFalse(music(AudioManager.AUDIO.GAME_PLAY).isPlaying());
	}

	@Test
	public void screenViewsAndEventsGoThroughTheTracker() {
		MainMenu menu = startAtMenu();
		// The screen view and the button event are logged as hit-parameter strings: &cd carries
		// the screen name and &t the hit type, while the event adds category, action and the
		// button's label.
		assertTrue(logged("GAv3", "&cd=MainMenu, &t=appview"));
		tap(get(menu, "rateUsButton"));
		assertTrue(logged("GAv3", "&t=event, &ec=ui_action, &ea=button_press, &el=mBtnRateUs"));
	}
}
