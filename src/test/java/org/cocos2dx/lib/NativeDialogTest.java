/*
 * A Robolectric test that builds a dialog through NativeDialog's static setters, shows it, and
 * checks its texts, buttons and input field. A shadow records each callback that would reach the
 * game, in the form "handler:type". After showDialog, the next setter call starts a fresh dialog
 * that carries over nothing from the previous one.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.seltenix.app.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeDialogTest.ShadowNativeDialog.class)
public class NativeDialogTest {
	/**
	 * The game's side of the native: the callbacks it receives.
	 */
	@Implements(NativeDialog.class)
	public static class ShadowNativeDialog {
		static final List<String> received = new ArrayList<String>();

		@Implementation
		protected static void OnCallBack(int handler, int type) {
			// Entries such as "7:0" pair the handler given to setCallback with the button type.
			received.add(handler + ":" + type);
		}
	}

	@Test
	public void dialogButtonsAndInputReachTheGame() {
		Host.start();
		NativeDialog.setTitle("Save?");
		NativeDialog.setMessage("Your moves are kept");
		NativeDialog.setPositiveButton("Yes");
		NativeDialog.setNeutralButton("Later");
		NativeDialog.setNegativeButton("No");
		// The number 7 is passed back with every button callback, so the game can tell which
		// dialog answered.
		NativeDialog.setCallback(7);
		NativeDialog.setEditText("name");
		NativeDialog.showDialog();
		Host.idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save?", shadowOf(dialog).getTitle().toString());
		assertEquals("Your moves are kept", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// setEditText turns the dialog's custom view into an input field that starts with the
		// given text.
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("name", input.getText().toString());
		input.setText("Ada");
		// getLastDialogInput reads the field's current text, so an edit shows up at once without a
		// button press.
		assertEquals("Ada", NativeDialog.getLastDialogInput());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		// Positive, neutral and negative buttons report types 0, 1 and 2, in click order.
		assertEquals(Arrays.asList("7:0", "7:1", "7:2"), ShadowNativeDialog.received);

		// the first setter after showDialog starts a new dialog
		NativeDialog.setTitle("Again?");
		NativeDialog.setEditText("again");
		NativeDialog.showDialog();
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, next);
		assertEquals("Again?", shadowOf(next).getTitle().toString());
		// The message set for the first dialog is not carried over.
		assertTrue(TextUtils.isEmpty(shadowOf(next).getMessage()));
		// the default text gets an input field of its own in the new dialog
		EditText again = (EditText) shadowOf(next).getView();
		assertNotSame(input, again);
		assertEquals("again", again.getText().toString());
	}
}
