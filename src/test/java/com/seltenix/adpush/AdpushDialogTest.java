/*
 * Takes the house-ad agent through a full cycle in one test. The first display shows the first ad
 * in a dialog and pauses the engine, and closing the dialog resumes it. The second display shows
 * the next ad, and a tap on its image opens its url. A third display wraps back to the first ad.
 * Engine pauses and resumes are read from the Cocos2dxHelper log tag. screen is shared with the
 * landscape test.
 */
package com.seltenix.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.raltetia.moving.R;
import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdpushDialogTest {
	@Test
	public void houseAdsShowInTurnPauseTheGameAndOpenTheirUrl() {
		// Gives the url view intents a browser activity that handles http and https.
		Host.registerBrowser();
		ActivityController<AppActivity> controller = Host.start();
		AdpushAgent agent = AdpushAgent.getInstance();
		List<String> game = Host.logged("Cocos2dxHelper");

		assertTrue(agent.displayAdpush());
		Host.idle();
		AdpushDialog first = (AdpushDialog) ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		assertEquals("onPause", last());
		// While a dialog shows, a further display returns false.
		assertFalse(agent.displayAdpush());

		// the default image, sized as showPortrait says
		ImageView image = first.findViewById(R.id.imageview);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertTrue(shown.getHeight() > shown.getWidth());
		// Portrait sizing uses 90% of the screen width, so a 480-pixel screen gives 432, and the
		// height follows the image's ratio. The open button is 15% of the screen width.
		int width = (int) (screen(controller.get()).widthPixels * 0.9);
		assertEquals(width, image.getLayoutParams().width);
		assertEquals(width * shown.getHeight() / shown.getWidth(), image.getLayoutParams().height);
		assertEquals((int) (screen(controller.get()).widthPixels * 0.15), first.findViewById(R.id.openBtn).getLayoutParams().width);

		first.findViewById(R.id.closeBtn).performClick();
		Host.idle();
		assertFalse(first.isShowing());
		assertEquals("onResume", last());

		// the next use shows the next ad; a tap on it opens its url and closes the dialog
		assertTrue(agent.displayAdpush());
		Host.idle();
		AdpushDialog second = (AdpushDialog) ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		second.findViewById(R.id.imageview).performClick();
		Host.idle();
		assertFalse(second.isShowing());
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/ads/second", opened.getDataString());
		// After the url opens, the last engine call is still a pause, and displays are refused
		// until the activity itself pauses and resumes below.
		assertEquals("onPause", last());
		assertFalse(agent.displayAdpush());

		controller.pause().resume();
		assertEquals("onResume", last());

		// the list wraps to the first ad again, whose open button opens its url
		assertTrue(agent.displayAdpush());
		Host.idle();
		View open = ShadowDialog.getLatestDialog().findViewById(R.id.openBtn);
		open.performClick();
		assertEquals("https://example.com/ads/first", shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	/**
	 * Returns the latest message under the engine's log tag; it throws if nothing has been logged
	 * yet.
	 */
	private static String last() {
		List<String> game = Host.logged("Cocos2dxHelper");
		return game.get(game.size() - 1);
	}

	/**
	 * Reads the display metrics that the dialog sizes itself against.
	 */
	static DisplayMetrics screen(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
