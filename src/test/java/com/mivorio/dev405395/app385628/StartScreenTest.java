package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void listsEveryScreenAndOpensTheOneTapped() {
		StartScreen start = Robolectric.setupActivity(StartScreen.class);
		ListView list = start.getListView();

		assertEquals(StartScreen.SCREENS.length, list.getAdapter().getCount());
		for (int i = 0; i < StartScreen.SCREENS.length; i++) {
			shadowOf(list).performItemClick(i);
			Intent opened = shadowOf(start).getNextStartedActivity();
			assertEquals(StartScreen.SCREENS[i].getName(), opened.getComponent().getClassName());
		}
	}
}
