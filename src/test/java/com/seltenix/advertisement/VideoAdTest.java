/*
 * Follows the video fallback order. After an AppLovin key is set and 45 simulated seconds pass,
 * the first ShowVideo plays AppLovin and sends displayed, completed and hidden events to the game.
 * The second plays StartApp. The third, with no video left, opens the AdMob interstitial and sends
 * only a completed event.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltenix.app.Host;
import com.umeng.analytics.UMMobclickController;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
	@Test
	public void videosPlayFromAppLovinThenStartAppThenTheInterstitial() {
		// Set before start, so the key is present when the video ads initialise.
		UMMobclickController.setConfigParams("AppLovinSdkKey", "placeholder-applovin-key");
		Host.start();
		assertFalse(VideoAd.isVideoReady());
		Host.idleFor(45);
		assertTrue(VideoAd.isVideoReady());
		// Marks how many game event messages exist, so only those from the next ShowVideo are
		// compared.
		int received = game().size();

		VideoAd.ShowVideo();
		Host.idle();
		assertTrue(events().contains("event Applovin_VideoAd_onAdOpened null"));
		assertEquals(Arrays.asList("sendCustomEventToCpp: onVideoAdDisplayed", "sendCustomEventToCpp: onVideoCompleted",
				"sendCustomEventToCpp: onVideoAdHidden"), game().subList(received, game().size()));

		VideoAd.ShowVideo();
		Host.idle();
		assertTrue(events().contains("event com_startapp_lib_VideoAd_onAdOpened null"));
		assertTrue(events().contains("event com_startapp_lib_VideoAd_onVideoCompleted null"));

		// no video is ready now: the interstitial stands in and counts as a completed video
		int played = game().size();
		VideoAd.ShowVideo();
		assertTrue(events().contains("event com_google_lib_InterstitialAd_onAdOpened null"));
		assertEquals(Arrays.asList("sendCustomEventToCpp: onVideoCompleted"), game().subList(played, game().size()));
	}

	private static List<String> events() {
		return Host.logged("UMMobclickController");
	}

	private static List<String> game() {
		return Host.logged("Cocos2dxHelper");
	}
}
