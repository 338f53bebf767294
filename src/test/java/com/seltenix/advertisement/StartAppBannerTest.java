/*
 * Checks that turning the AdMob banner off through the online config parameter leaves no AdMob
 * view. The StartApp banner remains; it starts hidden and follows Show and Hide.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;
import com.startapp.android.publish.banner.Banner;
import com.umeng.analytics.UMMobclickController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppBannerTest {
	@Test
	public void admobTurnedOffOnlineLeavesTheStartAppBanner() {
		// Set before start, so the value is already in place when the activity creates the
		// banners.
		UMMobclickController.setConfigParams("enable_admob_banner_ad", "FALSE");
		AppActivity activity = Host.start().get();
		assertNull(Banners.find(activity, AdView.class));
		Banner banner = Banners.find(activity, Banner.class);
		assertEquals(View.GONE, banner.getVisibility());

		BannerAd.Show();
		assertEquals(View.VISIBLE, banner.getVisibility());
		BannerAd.Hide();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
