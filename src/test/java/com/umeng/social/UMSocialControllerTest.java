/*
 * Robolectric tests drive the share board through the static calls the game makes, with the two
 * native callbacks replaced by a shadow that records what would reach the game. Each test clears
 * that record and starts the host, then opens the board with openBoard(), which shows the board,
 * lets its posted work run and reads the platform names from the latest AlertDialog. Picking a
 * platform means clicking the list item at that name's index and idling the host. The host's
 * "UMShare" log shows what went out.
 */
package com.umeng.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.seltenix.app.Host;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Registering the shadow sends every OnShareOpen and OnShareComplete call into received instead of
 * native code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UMSocialControllerTest.ShadowUMSocialController.class)
public class UMSocialControllerTest {
	/**
	 * The game's side of the natives: what it receives.
	 */
	@Implements(UMSocialController.class)
	public static class ShadowUMSocialController {
		/**
		 * Static, so it is shared by all tests in this class; startGame empties it, and the
		 * asserts check the order of its entries.
		 */
		static final List<String> received = new ArrayList<String>();

		@Implementation
		protected static void OnShareOpen() {
			received.add("open");
		}

		@Implementation
		protected static void OnShareComplete(String platform, int code, String message) {
			// Records only the platform and the result code, for example "sina 200"; the message
			// is dropped.
			received.add(platform + " " + code);
		}
	}

	@Before
	public void startGame() {
		// Cleared before the host starts so that events from an earlier test cannot show up in
		// this one.
		ShadowUMSocialController.received.clear();
		Host.start();
	}

	@Test
	public void onlyConfiguredPlatformsReachTheBoard() {
		// Every SHARE_MEDIA value is offered, yet only these nine are expected, in this order; the
		// assertion fixes both which platforms are listed and their positions.
		UMSocialController.selectPlatforms(SHARE_MEDIA.values());
		assertEquals(Arrays.asList("sina", "qq", "qzone", "facebook", "twitter", "instagram", "sms", "email", "googleplus"), openBoard());
	}

	@Test
	public void sharesGoOutToTheChosenPlatform() {
		UMSocialController.setShareContent("I moved it");
		UMSocialController.setShareImageName("/no/such/image.png");
		UMSocialController.setTargetUrl("https://example.com/moving");
		// The list is read once and its indexes are reused for later openings, which holds only
		// while every opening lists the same platforms.
		List<String> board = openBoard();
		// Opening the board reports "open" but no completion until a platform is picked.
		assertEquals(Arrays.asList("open"), ShadowUMSocialController.received);

		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(board.indexOf("sina"));
		Host.idle();
		// The image is logged as null because the local path names no file that exists.
		assertTrue(Host.logged("UMShare").contains("share to sina: title=Moving text=I moved it url=https://example.com/moving image=null"));
		assertEquals(Arrays.asList("open", "sina 200"), ShadowUMSocialController.received);

		openBoard();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(board.indexOf("facebook"));
		Host.idle();
		assertEquals(Arrays.asList("open", "sina 200", "open", "facebook 200"), ShadowUMSocialController.received);

		// the image prepared for the board goes out with the chosen platform
		UMSocialController.setShareImageName("https://example.com/moving.png");
		openBoard();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(board.indexOf("sina"));
		Host.idle();
		assertTrue(Host.logged("UMShare").contains("share to sina: title=Moving text=I moved it url=https://example.com/moving image=https://example.com/moving.png"));
	}

	@Test
	public void imagesGoOutOnlyWhenTheyCanBeHadAndAnEmptyUrlIsIgnored() {
		UMSocialController.setShareContent("I moved it");
		UMSocialController.setTargetUrl("https://example.com/moving");
		UMSocialController.setShareImageName("/no/such/image.png");
		openBoard();
		UMSocialController.setTargetUrl("");
		UMSocialController.setShareImageName("https://example.com/moving.png");
		openBoard();
		List<String> opened = Host.logged("UMShare");
		assertTrue(opened.contains("share board: title=Moving text=I moved it url=https://example.com/moving image=null"));
		assertTrue(opened.contains("share board: title=Moving text=I moved it url=https://example.com/moving image=https://example.com/moving.png"));
	}

	/**
	 * Opens the share board as the game does and returns the platforms it lists.
	 */
	private static List<String> openBoard() {
		UMSocialController.openShare();
		// Lets the board's posted work run so that the dialog exists before it is read.
		Host.idleFor(1);
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		List<String> platforms = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			// Each adapter item's toString is taken as the platform name that the tests compare
			// and search.
			platforms.add(items.getItem(i).toString());
		}
		return platforms;
	}
}
