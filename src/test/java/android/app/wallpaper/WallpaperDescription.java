package android.app.wallpaper;

/**
 * Test-only placeholder for an SDK 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it in
 * its method signatures, and SDK 35's android-all lacks it, so WallpaperManager could not load in
 * the tests without it (robolectric/robolectric#11520). Nothing uses it.
 */
public final class WallpaperDescription {
}
