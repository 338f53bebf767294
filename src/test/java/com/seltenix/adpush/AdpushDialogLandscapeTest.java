/*
 * Under a landscape configuration, checks that the house-ad dialog shows the wider landscape
 * image. The image is sized to 80% of the screen height, its width keeps the image's aspect ratio,
 * and the close button is 10% of the screen width tall.
 */
package com.seltenix.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.raltetia.moving.R;
import com.seltenix.app.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AdpushDialogLandscapeTest {
	@Test
	public void landscapeShowsTheLandscapeImageSizedToTheHeight() {
		DisplayMetrics screen = AdpushDialogTest.screen(Host.start().get());
		assertTrue(AdpushAgent.getInstance().displayAdpush());
		Host.idle();

		ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.imageview);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertTrue(shown.getWidth() > shown.getHeight());
		int height = (int) (screen.heightPixels * 0.8);
		assertEquals(height, image.getLayoutParams().height);
		// A 480-pixel height and a 300 by 200 image give 480 * 300 / 200 = 720, using integer
		// division as the layout does.
		assertEquals(height * shown.getWidth() / shown.getHeight(), image.getLayoutParams().width);
		assertEquals((int) (screen.widthPixels * 0.1), ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn).getLayoutParams().height);
	}
}
