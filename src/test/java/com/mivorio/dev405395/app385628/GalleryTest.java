/*
 * Robolectric tests for the Gallery44722 grid: loading its thumbnails through ThumbnailCache,
 * opening a photo on tap, and setting a photo as the wallpaper on long press. Decoding runs on
 * ThumbnailCache's own thread, so the tests poll with waitFor. waitFor also runs the main looper,
 * so posted results actually arrive. The wallpaper tests read the bitmap the shadow
 * WallpaperManager received and check a pixel to tell which photo was used. A wallpaper-changed
 * broadcast is expected to toast only while a request is outstanding.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Runs the main looper until the condition holds, while ThumbnailCache loads in the background. */
	static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// The deadline is five seconds from the first check.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep gives the loader thread time to work, and idling runs whatever it posted
			// to the main looper; in these tests posted callbacks run only when the looper is
			// idled.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static Bitmap wallpaper(Context context) {
		// FLAG_SYSTEM selects the home-screen wallpaper.
		return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void gridShowsEveryThumbnailAndATapOpensThatPhoto() throws Exception {
		Gallery44722 gallery = Robolectric.setupActivity(Gallery44722.class);
		final GridView grid = (GridView) gallery.findViewById(R.id.grid);
		assertEquals(4, grid.getChildCount());

		waitFor(() -> {
			for (int i = 0; i < grid.getChildCount(); i++) {
				if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		});
		ImageView thumbnail = (ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail);
		assertEquals(gallery.thumbnailSize, thumbnail.getLayoutParams().width);
		assertEquals(gallery.thumbnailSize, thumbnail.getLayoutParams().height);
		// The grid shows a 96-pixel-wide drawable, while loading a photo's asset directly through
		// the cache yields 480.
		assertEquals(96, thumbnail.getDrawable().getIntrinsicWidth());

		shadowOf(grid).performItemClick(2);
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery44722_Content.class.getName(), opened.getComponent().getClassName());
		// The extra carries the position that was tapped.
		assertEquals(2, opened.getIntExtra("index_position", -1));
	}

	@Test
	public void aReusedCellDropsTheOldThumbnailUntilItsOwnArrives() throws Exception {
		Gallery44722 gallery = Robolectric.setupActivity(Gallery44722.class);
		GridView grid = (GridView) gallery.findViewById(R.id.grid);
		// The cell comes straight from the adapter with no view to reuse, so it is built fresh
		// outside the grid's own children.
		View cell = grid.getAdapter().getView(0, null, grid);
		final ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
		waitFor(() -> thumbnail.getDrawable() != null);

		// Memory pressure took the cached thumbnails back.
		((Map) ReflectionHelpers.getField(ThumbnailCache.getInstance(gallery), "cache")).clear();
		// Passing position 0's cell back for position 1, with the cache empty, forces a background
		// load; meanwhile the cell must show nothing rather than position 0's thumbnail.
		grid.getAdapter().getView(1, cell, grid);
		assertNull(thumbnail.getDrawable());
		waitFor(() -> thumbnail.getDrawable() != null);
	}

	@Test
	public void longPressOnAThumbnailSetsThatPhotoAsTheWallpaper() {
		Gallery44722 gallery = Robolectric.setupActivity(Gallery44722.class);
		GridView grid = (GridView) gallery.findViewById(R.id.grid);
		// A wallpaper change with no request pending must not toast.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("no request, no message", ShadowToast.getLatestToast());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
		assertTrue(gallery.settingWallpaper);
		// The colour at one pixel shows which photo reached the wallpaper manager.
		assertEquals(0xFF388E3C, wallpaper(gallery).getPixel(240, 160));

		// This broadcast completes the request: it shows the success toast and clears the flag.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully),
				ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.settingWallpaper);
	}

	@Test
	public void aThumbnailLoadsInTheBackgroundOnceThenComesFromTheCache() throws Exception {
		ThumbnailCache cache = ThumbnailCache.getInstance(RuntimeEnvironment.getApplication());
		String path = "Gallery44722/gallery_385628_405395_44722/photo_orange.png";
		final List<BitmapDrawable> loaded = new ArrayList<BitmapDrawable>();
		BitmapCallback callback = new BitmapCallback() {
			public void onBitmapLoaded(BitmapDrawable drawable) {
				// The callback must run on the main thread.
				assertEquals(Looper.getMainLooper(), Looper.myLooper());
				loaded.add(drawable);
			}
		};

		// The first call misses, so it returns null and loads in the background.
		assertNull(cache.loadDrawable(path, callback));
		waitFor(() -> loaded.size() == 1);
		assertEquals(480, loaded.get(0).getIntrinsicWidth());
		// The second call is a hit: it returns the same drawable at once, and the callback is not
		// called again.
		assertEquals(loaded.get(0), cache.loadDrawable(path, callback));
		assertEquals(1, loaded.size());
	}
}
