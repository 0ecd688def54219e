/*
 * Resolves drawables by resource name at run time, for names such as button_grid that the screens
 * pass as strings.
 */
package com.mivorio.dev405395.app385628;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Finds the app's drawables by name.
 */
final class IconLoader {

	/**
	 * Returns null when the app has no drawable of that name.
	 */
	Drawable loadIcon(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		// getIdentifier returns 0 for an unknown name, hence the check.
		return (id != 0) ? context.getResources().getDrawable(id) : null;
	}
}
