package com.misaria.mp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows R.layout.px and inflates the px menu; it has no other behavior.
 */
public class PxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.px);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.px, menu);
		// Returning true makes the options menu show.
		return true;
	}

}
