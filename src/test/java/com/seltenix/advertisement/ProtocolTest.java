/*
 * Checks that ads wait for Protocol's allow tick. With the tick an hour ahead, isAllowAd is false
 * and banner and fullscreen Show do nothing; a tick one second in the past allows them again. Also
 * checks that a formatted date converts to epoch milliseconds and that a string not matching the
 * pattern gives 0.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.seltenix.app.Host;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	@Test
	public void adsWaitForTheAllowTick() {
		Host.start();
		Host.idleFor(45);
		assertTrue(Protocol.isAllowAd());

		Protocol.sAllowAdTick = System.currentTimeMillis() + 3600 * 1000L;
		assertFalse(Protocol.isAllowAd());
		BannerAd.Show();
		FullscreenAd.Show();
		Host.idle();
		assertEquals(View.GONE, Banners.find(Protocol.sActivity, AdView.class).getVisibility());
		assertFalse(Host.logged("UMMobclickController").contains("event com_google_lib_InterstitialAd_onAdOpened null"));

		Protocol.sAllowAdTick = System.currentTimeMillis() - 1000L;
		assertTrue(Protocol.isAllowAd());
		BannerAd.Show();
		assertEquals(View.VISIBLE, Banners.find(Protocol.sActivity, AdView.class).getVisibility());
	}

	@Test
	public void datesToTimeStamps() {
		Host.start();
		// GregorianCalendar counts months from 0, so 11 is December.
		assertEquals(new GregorianCalendar(2026, 11, 24, 18, 30, 5).getTimeInMillis(),
				Protocol.date2TimeStamp("2026-12-24 18:30:05", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(0, Protocol.date2TimeStamp("24.12.2026", "yyyy-MM-dd HH:mm:ss"));
	}
}
