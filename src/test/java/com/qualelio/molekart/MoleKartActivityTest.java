/*
 * Robolectric tests that start MoleKartActivity from its launch intent, call UtilClass as the
 * game's scripts do, and check the resulting dialogs, overlays, toast, wake lock and started
 * intents. Each test gets a fresh activity from start(). After the UtilClass calls, each test
 * idles the main looper so that queued UI work has run before anything is asserted.
 */
package com.qualelio.molekart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdView;
import com.melverio.api.promptclient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The jobs of MoleKart's Android side, driven as the game's Unity scripts drive them. */
@RunWith(RobolectricTestRunner.class)
public class MoleKartActivityTest {
	/**
	 * Must equal MoreHelper's fallback address, which both the prompt's download button and
	 * showMoreGame(false) are expected to open.
	 */
	private static final String STORE_PAGE = "market://search?q=pub:Melverio";

	private ActivityController<MoleKartActivity> controller;
	private MoleKartActivity activity;
	private UtilClass util;

	@Before
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melverio.qualelio.molekart");
		// setup() runs the activity through create, start, resume and visible, so the overlays
		// exist before any test looks at them.
		controller = Robolectric.buildActivity(MoleKartActivity.class, launch).setup();
		activity = controller.get();
		util = new UtilClass(activity);
	}

	/**
	 * The tests read the content frame's children by position: child 0 holds the corner spinner
	 * and child 1 is the banner's layout.
	 */
	private ViewGroup overlay(int index) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
	}

	private ProgressBar spinner() {
		return (ProgressBar) overlay(0).getChildAt(0);
	}

	/**
	 * Runs every task posted to the main looper so far, so that UI work queued by UtilClass is
	 * finished before the asserts.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "w600dp-h1200dp-mdpi")
	public void startBuildsOverlaysAndHandlers() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) spinner().getLayoutParams();
		assertEquals(72, lp.width);
		assertEquals(72, lp.height);
		assertEquals(10, lp.rightMargin);
		assertEquals(10, lp.bottomMargin);
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(View.GONE, spinner().getVisibility());
		// The banner layout starts empty, and showAdmob(true) adds the AdView later.
		assertEquals(0, overlay(1).getChildCount());
		assertTrue(activity.UseAdmob());
		assertNotNull(activity.toastHandler);
		assertNotNull(activity.loadingViewHandler);
		assertNotNull(activity.loadingProgressHandler);
		assertNotNull(activity.moreGameHandler);
		assertNotNull(activity.adMobHandler);
	}

	@Test
	public void backKeyReachesUnityAndKeepsDefaultHandling() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// True shows the key is still handled normally, while the UnityPlayer stub's log proves
		// the message reached AppMain.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("AppMain.OnApplicationBack()", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
	}

	@Test
	public void screenWakeHoldsAndReleasesTheWakeLock() {
		util.setScreenWake(false);
		// This works only if setScreenWake(false) already created the lock and later calls reuse
		// that same lock.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertFalse(lock.isHeld());
		util.setScreenWake(true);
		assertTrue(lock.isHeld());
		util.setScreenWake(false);
		assertFalse(lock.isHeld());
	}

	@Test
	public void loadingDialogShowsIgnoresBackAndHides() {
		util.showLoadingView(true);
		idle();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf(dialog).getMessage().toString());
		// Back is pressed on the dialog itself, and it must stay showing.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		util.showLoadingView(false);
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cornerSpinnerShowsAndHides() {
		util.showLoadingProgress(true);
		idle();
		assertEquals(View.VISIBLE, spinner().getVisibility());
		util.showLoadingProgress(false);
		idle();
		assertEquals(View.GONE, spinner().getVisibility());
	}

	@Test
	public void toastShowsTheTextLong() {
		util.showToast("Race won");
		idle();
		assertEquals("Race won", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void bannerIsAddedOnceAndRemovedOnlyWhenShown() {
		ViewGroup adLayout = overlay(1);
		// Hiding before any banner exists must do nothing, and the repeated show must not add a
		// second banner.
		util.showAdmob(false);
		util.showAdmob(true);
		util.showAdmob(true);
		idle();
		assertEquals(1, adLayout.getChildCount());
		AdView banner = (AdView) adLayout.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner must carry a 400 ms animation with fillAfter set, so its end state stays
		// applied.
		Animation fade = banner.getAnimation();
		assertEquals(400, fade.getDuration());
		assertTrue(fade.getFillAfter());
		util.showAdmob(false);
		// Hiding a banner that is already removed must not fail.
		util.showAdmob(false);
		idle();
		assertEquals(0, adLayout.getChildCount());
		assertEquals(View.GONE, banner.getVisibility());
	}

	/**
	 * Opens the prompt through showMoreGame(true) and returns the shown dialog so the caller can
	 * click its buttons.
	 */
	private Dialog prompt() {
		util.showMoreGame(true);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void assertStorePageOpened() {
		// getNextStartedActivity also removes the intent from Robolectric's queue, so the next
		// call returns null unless another activity was started.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(STORE_PAGE, opened.getDataString());
	}

	@Test
	public void moreGamesPromptOpensStoreOrCloses() {
		Dialog dialog = prompt();
		assertNotNull(dialog.findViewById(R.id.r_dlg_icon));
		assertNotNull(dialog.findViewById(R.id.r_dlg_title));
		assertNotNull(dialog.findViewById(R.id.r_dlg_desc));
		dialog.findViewById(R.id.r_dlg_download).performClick();
		assertStorePageOpened();
		assertFalse(dialog.isShowing());

		// Each dismiss button gets a fresh prompt. The null check holds only because the download
		// check above already consumed its intent.
		for (int button : new int[] { R.id.r_dlg_cancel, R.id.r_dlg_close }) {
			dialog = prompt();
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void moreGamesListOpensStorePage() {
		util.showMoreGame(false);
		idle();
		assertStorePageOpened();
	}

	@Test
	public void tearDownDestroysBannerAndDismissesLoadingDialog() {
		util.showLoadingView(true);
		util.showLoadingView(false);
		idle();
		View dialogWindow = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		controller.destroy();
		// showAdmob was never called here, yet the activity must destroy its banner; the AdView
		// stub logs that call.
		assertEquals("destroy", ShadowLog.getLogsForTag("AdView").get(0).msg);
		assertFalse(dialogWindow.isAttachedToWindow());
	}
}
