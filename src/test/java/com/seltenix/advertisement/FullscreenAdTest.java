/*
 * Steps through the fullscreen ad fallback. After it becomes ready in 45 simulated seconds, the
 * first Show opens the AdMob interstitial. The second opens the StartApp one and leaves the ad not
 * ready, and the third shows the house-ad dialog. Dismissing the dialog makes the ad ready again.
 * With a 60-second interval set, another Show opens no new dialog and no StartApp ad.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.seltenix.adpush.AdpushDialog;
import com.seltenix.app.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {
	/**
	 * Openings are detected as analytics event messages logged under the UMMobclickController tag.
	 */
	private static final String ADMOB_OPENED = "event com_google_lib_InterstitialAd_onAdOpened null";
	private static final String STARTAPP_OPENED = "event com_startapp_lib_InterstitialAd_onAdOpened null";

	@Test
	public void showFallsFromAdmobToStartAppToTheHouseAdWithinTheInterval() {
		Host.start();
		assertFalse(FullscreenAd.IsReady());
		Host.idleFor(45);
		assertTrue(FullscreenAd.IsReady());

		FullscreenAd.Show();
		assertTrue(events().contains(ADMOB_OPENED));
		Host.idle();

		FullscreenAd.Show();
		assertTrue(events().contains(STARTAPP_OPENED));
		assertFalse(FullscreenAd.IsReady());

		FullscreenAd.Show();
		Dialog houseAd = ShadowDialog.getLatestDialog();
		assertTrue(houseAd instanceof AdpushDialog);
		assertTrue(houseAd.isShowing());
		houseAd.dismiss();
		Host.idle();
		assertTrue(FullscreenAd.IsReady());

		FullscreenAd.SetInterval(60);
		// Counts the events so far, so that only those logged by the next Show are checked.
		int shown = events().size();
		FullscreenAd.Show();
		Host.idle();
		assertSame(houseAd, ShadowDialog.getLatestDialog());
		assertFalse(events().subList(shown, events().size()).contains(STARTAPP_OPENED));
	}

	private static List<String> events() {
		return Host.logged("UMMobclickController");
	}
}
