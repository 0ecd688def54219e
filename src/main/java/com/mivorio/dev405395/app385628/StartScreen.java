/*
 * Entry screen: an ArrayAdapter shows the labels from R.array.start_screens, and a tap starts the
 * activity at the same index of SCREENS.
 */
package com.mivorio.dev405395.app385628;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Launcher screen: lists every screen of the app and opens the one tapped. The home icon of the
 * other screens leads back here (ActionBarHelper.handleOptionsItem).
 */
public class StartScreen extends SherlockListActivity {

	/**
	 * The screens, in the order of the rows of R.array.start_screens.
	 */
	static final Class[] SCREENS = { Custompage189607.class, Custompage189608.class,
			Custompage189609.class, Custompage189611.class, Custompage189757.class,
			Custompage189765.class, Custompage189767.class, Gallery44722.class, Facebook40765.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.start_screens)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The row position indexes SCREENS directly, so both lists need the same length; an extra
		// label row would throw ArrayIndexOutOfBoundsException.
		startActivity(new Intent(this, SCREENS[position]));
	}
}
