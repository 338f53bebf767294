/*
 * Checks that destroying the activity while the exit dialog shows dismisses the dialog and leaves
 * the house-ad agent not displaying. The engine is resumed, and the activity is removed from the
 * stack, leaving it empty.
 */
package com.seltenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.seltenix.adpush.AdpushAgent;
import com.seltenix.frame.ui.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void destroyDismissesTheExitDialogAndLeavesTheStack() {
		ActivityController<AppActivity> controller = Host.start();
		AdpushAgent.getInstance().getExitDialog();
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("onPause", last(Host.logged("Cocos2dxHelper")));

		// Runs the full teardown order; onDestroy forwards to the agent and then removes the
		// activity from ActivityManager.
		controller.pause().stop().destroy();
		Host.idle();
		assertFalse(dialog.isShowing());
		assertFalse(AdpushAgent.getInstance().isDisplayAdpush());
		assertEquals("onResume", last(Host.logged("Cocos2dxHelper")));
		assertEquals(0, ActivityManager.getInstance().count());
	}

	/**
	 * Returns the latest message; the list must not be empty.
	 */
	private static String last(java.util.List<String> messages) {
		return messages.get(messages.size() - 1);
	}
}
