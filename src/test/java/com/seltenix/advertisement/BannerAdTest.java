/*
 * Checks the AdMob banner after start. Within 15 simulated seconds it requests an ad, and it
 * starts hidden. Show makes it visible while the StartApp banner stays gone, and Hide hides it
 * again. SetPosition with false pins it to the parent bottom with the given left and top margins.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;
import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
	@Test
	public void admobBannerShowsHidesAndMovesToTheBottom() {
		AppActivity activity = Host.start().get();
		// The ad request appears in the log only after the looper runs 15 simulated seconds.
		Host.idleFor(15);
		assertTrue(Host.logged("AdMob").contains("banner loadAd placeholder-admob-unit AdRequest[]"));
		AdView banner = Banners.find(activity, AdView.class);
		assertEquals(View.GONE, banner.getVisibility());

		BannerAd.Show();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, Banners.find(activity, Banner.class).getVisibility());
		BannerAd.Hide();
		assertEquals(View.GONE, banner.getVisibility());

		// The third argument false selects bottom alignment rather than top.
		BannerAd.SetPosition(12, 34, false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Banners.find(activity, AdView.class).getLayoutParams();
		int[] rules = params.getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertFalse(rules[RelativeLayout.ALIGN_PARENT_TOP] == RelativeLayout.TRUE);
		assertEquals(12, params.leftMargin);
		assertEquals(34, params.topMargin);
	}
}
