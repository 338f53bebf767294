package com.seltenix.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric is the phone. Opens the app as the launcher does, lets a minute of clock
 * time pass so the delayed ad loads happen, prints the log and saves a picture of the screen as
 * target/screen.png. Run it with mvn -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Sends the log to standard output, so the run prints it.
		ShadowLog.stream = System.out;
		AppActivity activity = Host.start().get();
		// One minute of main-looper time lets the delayed ad loads run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

		View screen = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes Robolectric draw real pixels into this bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
