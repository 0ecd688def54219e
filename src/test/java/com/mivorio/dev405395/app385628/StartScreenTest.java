/*
 * Starts the launcher and each screen it lists under Robolectric. It checks that tapping row i
 * opens StartScreen.SCREENS[i], and that every screen, plus the gallery content screen, shows the
 * grid bitmap as its home icon and leads back to the launcher.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void listsEveryScreenAndOpensTheOneTapped() {
		StartScreen start = Robolectric.setupActivity(StartScreen.class);
		ListView list = start.getListView();

		// One row per array entry, so row i can be matched to SCREENS[i].
		assertEquals(StartScreen.SCREENS.length, list.getAdapter().getCount());
		for (int i = 0; i < StartScreen.SCREENS.length; i++) {
			shadowOf(list).performItemClick(i);
			// Reading the next started intent consumes it, so each loop turn sees only the intent
			// from its own click.
			Intent opened = shadowOf(start).getNextStartedActivity();
			assertEquals(StartScreen.SCREENS[i].getName(), opened.getComponent().getClassName());
		}
	}

	@Test
	public void theHomeIconOfEveryScreenLeadsBackHere() {
		List<Class> screens = new ArrayList<Class>(Arrays.asList(StartScreen.SCREENS));
		// The gallery content screen is added by hand because it is not in SCREENS but must still
		// lead home.
		screens.add(Gallery44722_Content.class);
		for (Class screen : screens) {
			Activity shown = (Activity) Robolectric.buildActivity(screen).setup().get();
			ImageView home = (ImageView) shown.getWindow().getDecorView().findViewById(android.R.id.home);
			Bitmap grid = BitmapFactory.decodeResource(shown.getResources(), R.drawable.button_grid);
			// Compares the bitmaps' pixels with sameAs; the screen's class name labels a failure.
			assertTrue(screen.getName(), ((BitmapDrawable) home.getDrawable()).getBitmap().sameAs(grid));

			shadowOf(shown).clickMenuItem(android.R.id.home);
			Intent back = shadowOf(shown).getNextStartedActivity();
			assertEquals(StartScreen.class.getName(), back.getComponent().getClassName());
			// FLAG_ACTIVITY_CLEAR_TOP closes the screens above an already running launcher instead
			// of stacking a new one.
			assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
