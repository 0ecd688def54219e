/*
 * Robolectric tests for Gallery44722_Content, the paged photo viewer, driven by synthetic touch
 * events. The open helper starts the viewer at a position and keeps its PhotoPagerAdapter. The
 * touch helper builds multi-finger MotionEvents that all share the down time of the last
 * ACTION_DOWN. The tap, pinch, doubleTap and drag helpers chain touch events and advance the main
 * looper's clock between them, so gesture detectors see real timings. The shown helper maps the
 * drawable's bounds through the view's matrix, so scale, placement and scrolling can be checked in
 * view pixels.
 */
package com.mivorio.dev405395.app385628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	Gallery44722_Content content;
	PhotoPagerAdapter adapter;
	/**
	 * Set by each ACTION_DOWN and reused by every later event of the same gesture, as MotionEvent
	 * expects.
	 */
	long downTime;

	Gallery44722_Content open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery44722_Content.class)
				.putExtra("index_position", position);
		content = Robolectric.buildActivity(Gallery44722_Content.class, intent).setup().get();
		// Idling lets work posted during setup run before the pager's adapter and fragments are
		// read.
		idle();
		adapter = (PhotoPagerAdapter) ((ViewPager) content.findViewById(R.id.pager)).getAdapter();
		return content;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void later(long ms) {
		// Advancing the looper clock also runs any delayed tasks that fall due, which is what lets
		// taps, long presses and flings time out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	View page(int position) {
		return adapter.getFragment(position).getView();
	}

	ImageViewTouch photo(int position) {
		return (ImageViewTouch) page(position).findViewById(R.id.photo);
	}

	/** One touch event; xy holds x and y of each finger. */
	void touch(View view, int action, float... xy) {
		// Each finger takes two values, so four floats make two pointers.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the finger order: 0, 1 and so on.
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		// The fixed arguments are no meta state, no buttons, precision 1 on both axes, device 0,
		// no edge flags, a touchscreen source and no flags.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, fingers,
				properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		later(20);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** Two fingers spread about (x, y) from the first span through the others, then lifted. */
	void pinch(View view, float x, float y, float... spans) {
		touch(view, MotionEvent.ACTION_DOWN, x - spans[0] / 2, y);
		// The pointer index 1 in the action marks the second finger coming down.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - spans[0] / 2, y, x + spans[0] / 2, y);
		// Each span is one move, 10 ms apart; the first span repeats the starting spread, so
		// scaling begins from there.
		for (float span : spans) {
			later(10);
			touch(view, MotionEvent.ACTION_MOVE, x - span / 2, y, x + span / 2, y);
		}
		float last = spans[spans.length - 1];
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - last / 2, y, x + last / 2, y);
		touch(view, MotionEvent.ACTION_UP, x - last / 2, y);
	}

	void doubleTap(View view, float x, float y) {
		tap(view, x, y);
		// The 100 ms gap keeps the two taps within the platform's double-tap timeout.
		later(100);
		tap(view, x, y);
		idle();
	}

	/** One finger from (x, y) by (dx, dy) in 40 ms; it rests before lifting unless it flings. */
	void drag(View view, float x, float y, float dx, float dy, boolean fling) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Four even steps 10 ms apart; e.g. a dx of -40 moves 10 pixels at a time.
		for (int i = 1; i <= 4; i++) {
			later(10);
			touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
		}
		// Without a fling, the finger rests twice for 150 ms at its end point, so the measured
		// velocity falls and lifting does not fling.
		for (int rest = 0; rest < (fling ? 0 : 2); rest++) {
			later(150);
			touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		}
		touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
		idle();
	}

	static RectF shown(ImageViewTouchBase view) {
		RectF rect = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(),
				view.getDrawable().getIntrinsicHeight());
		view.getImageViewMatrix().mapRect(rect);
		return rect;
	}

	static void assertFillsTheView(ImageViewTouchBase view) {
		RectF rect = shown(view);
		// A half-pixel tolerance absorbs float rounding in the matrix.
		assertTrue(rect.toString(), rect.left <= 0.5f && rect.right >= view.getWidth() - 0.5f);
		assertTrue(rect.toString(), rect.top <= 0.5f && rect.bottom >= view.getHeight() - 0.5f);
	}

	@Test
	public void opensAtThePhotoTappedAndATapShowsOrHidesTheInfo() {
		open(2);
		assertEquals(2, ((ViewPager) content.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Blue", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
		assertEquals("A blue triangle",
				((TextView) page(2).findViewById(R.id.caption)).getText().toString());
		assertEquals(480, photo(2).getDrawable().getIntrinsicWidth());
		// Fitted, the photo spans the view's full width to within a pixel.
		assertEquals("fitted: DISPLAY_FIT", photo(2).getWidth(), shown(photo(2)).width(), 1f);

		ImageViewTouch photo = photo(2);
		tap(photo, 50, 50);
		// The pause lets delayed tap handling run before visibility is checked.
		later(500);
		for (int position = 1; position <= 3; position++) {
			assertEquals(View.GONE, page(position).findViewById(R.id.info).getVisibility());
		}
		tap(photo, 50, 50);
		later(500);
		assertEquals(View.VISIBLE, page(2).findViewById(R.id.info).getVisibility());
		assertEquals(View.VISIBLE, page(3).findViewById(R.id.info).getVisibility());
	}

	@Test
	public void longPressOnThePhotoSetsItAsTheWallpaper() {
		open(0);
		ImageViewTouch photo = photo(0);
		// Holding for 1000 ms before lifting goes past the long-press timeout.
		touch(photo, MotionEvent.ACTION_DOWN, 60, 60);
		later(1000);
		touch(photo, MotionEvent.ACTION_UP, 60, 60);
		assertTrue(content.settingWallpaper);
		// This colour differs from the one GalleryTest expects for position 1, so photo 0 is the
		// one used.
		assertEquals(0xFFD32F2F, GalleryTest.wallpaper(content).getPixel(240, 160));

		content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(content.getString(R.string.wallpaper_set_successfully),
				ShadowToast.getTextOfLatestToast());
		assertFalse(content.settingWallpaper);
	}

	@Test
	public void pinchZoomsWithinItsLimits() {
		open(0);
		ImageViewTouch photo = photo(0);
		float x = photo.getWidth() / 2f;
		float y = photo.getHeight() / 2f;

		// Spreading to 480 settles near scale 2, a wider spread stops at the maximum zoom, and
		// pinching in stops at 0.9.
		pinch(photo, x, y, 200, 240, 480);
		assertEquals(2f, photo.getScale(), 0.05f);
		pinch(photo, x, y, 200, 240, 960);
		assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
		pinch(photo, x, y, 900, 860, 180);
		assertEquals(0.9f, photo.getScale(), 0.01f);
	}

	@Test
	public void doubleTapsZoomInStepByStepThenBackOut() {
		open(0);
		ImageViewTouch photo = photo(0);
		// Each double tap steps in, to 2 and then to the maximum; the next returns to 1 and then
		// it starts over.
		float[] scales = { 2f, photo.getMaxZoom(), 1f, 2f };
		for (float scale : scales) {
			doubleTap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
			assertEquals(scale, photo.getScale(), 0.01f);
		}
	}

	@Test
	public void aZoomedPhotoIsDraggedAndFlungWithinTheView() {
		open(0);
		ImageViewTouch photo = photo(0);
		float x = photo.getWidth() / 2f;
		float y = photo.getHeight() / 2f;
		RectF fitted = shown(photo);
		// At scale 1 the fitted photo neither moves nor claims horizontal scrolling.
		drag(photo, x, y, -40, 0, false);
		assertEquals("not moved at scale 1", fitted, shown(photo));
		assertFalse(photo.canScrollHorizontally(1));

		doubleTap(photo, x, y);
		assertTrue(photo.canScrollHorizontally(1));
		float left = shown(photo).left;
		drag(photo, x, y, -40, 0, false);
		// Once zoomed, a slow drag moves the photo by exactly the finger's distance.
		assertEquals(left - 40, shown(photo).left, 1f);
		drag(photo, x, y, -2000, 0, false);
		// A drag far past the edge is clamped, so the photo's right edge meets the view's.
		assertEquals("kept in at the right edge", photo.getWidth(), shown(photo).right, 1f);

		left = shown(photo).left;
		drag(photo, x, y, 100, 0, true);
		// A fling keeps moving the photo after the finger lifts, and the movement is still clamped
		// at the left edge.
		assertTrue("glides on", shown(photo).left > left + 100);
		assertEquals("kept in at the left edge", 0, shown(photo).left, 1f);

		// The detector hands on no first event when it saw no touch begin.
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
		// A null first event must make onFling return false rather than throw.
		assertFalse(new TouchGestureListener(photo).onFling(null, up, 3000, 0));
	}

	@Test
	public void aPhotoSetBeforeLayoutIsPlacedOnceTheViewHasASize() {
		Bitmap image = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		for (boolean fill : new boolean[] { false, true }) {
			ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);
			view.setImage(image, fill);
			// With no size yet, the image waits and nothing is drawn.
			assertNull(view.getDrawable());

			view.layout(0, 0, 300, 300);
			idle();
			assertNotNull(view.getDrawable());
			// A 480x320 image in 300 pixels: fit scales by 0.625 to 300x200 centred vertically,
			// and fill scales by 0.9375 to 450x300 centred horizontally.
			assertEquals(fill ? new RectF(-75, 0, 375, 300) : new RectF(0, 50, 300, 250), shown(view));
		}
	}
}
