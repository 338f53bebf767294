/*
 * Checks the exit dialog with ads allowed: it shows its title and two buttons from string
 * resources, its ad body is visible with an image, and it pauses the engine. A second request
 * while it shows keeps the same dialog, and the second button dismisses it and resumes the engine.
 * With a CheckAllowFunc that refuses, the dialog still shows but its body is gone.
 */
package com.seltenix.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetia.moving.R;
import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitappDialogTest {
	@Test
	public void exitDialogShowsTheAdOnlyWhenAdsAreAllowed() {
		AppActivity activity = Host.start().get();
		AdpushAgent agent = AdpushAgent.getInstance();
		agent.getExitDialog();
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exitapp_dialog_title), ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
		assertEquals(activity.getString(R.string.exitapp_dialog_button1), ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
		assertEquals(activity.getString(R.string.exitapp_dialog_button2), ((TextView) dialog.findViewById(R.id.button2)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.bodyLayout).getVisibility());
		assertNotNull(((ImageView) dialog.findViewById(R.id.imageview)).getDrawable());
		assertEquals("onPause", last());

		// a second call while it shows does nothing
		agent.getExitDialog();
		// No new dialog is created, so the latest dialog is still the first one.
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		dialog.findViewById(R.id.button2).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
		assertEquals("onResume", last());

		// Replacing the allow check on the singleton agent hides the ad body on the next exit
		// dialog.
		agent.setCheckAllowFunc(new AdpushAgent.CheckAllowFunc() {
			@Override
			public boolean isAllow() {
				return false;
			}
		});
		agent.getExitDialog();
		Dialog plain = ShadowDialog.getLatestDialog();
		assertTrue(plain.isShowing());
		assertEquals(View.GONE, plain.findViewById(R.id.bodyLayout).getVisibility());
	}

	/**
	 * Returns the latest message under the engine's tag, where the dialog's pause and resume are
	 * recorded.
	 */
	private static String last() {
		List<String> game = Host.logged("Cocos2dxHelper");
		return game.get(game.size() - 1);
	}
}
