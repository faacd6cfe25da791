/*
 * Drives the launcher's 12-tile grid under Robolectric. It checks each tile's title against
 * iconTexts and that the first five tiles start their screens with khmc passed through unchanged.
 * Tile 7 must only toast and tile 10 must do nothing. Both this screen and PxActivity must build
 * an options menu containing action_settings.
 */
package com.misaria.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zcdpik.OrderActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {
	@Test
	public void menuShowsTitlesAndOpensScreensWithKhmc() {
		MainActivity activity = start(MainActivity.class, "YW01");
		GridView gdv = (GridView) activity.findViewById(R.id.gdv);
		assertEquals(12, gdv.getChildCount());
		for (int i = 0; i < 12; i++) {
			TextView title = (TextView) gdv.getChildAt(i).findViewById(R.id.imageTitle);
			assertEquals(activity.iconTexts[i], title.getText().toString());
		}

		// Entry i is the screen expected for the tile at position i, so this order must match the
		// grid order.
		Class<?>[] screens = { OrderActivity.class, ThcxActivity.class, ZwActivity.class, YwActivity.class, ywcxActivity.class };
		for (int i = 0; i < screens.length; i++) {
			gdv.performItemClick(gdv.getChildAt(i), i, i);
			// getNextStartedActivity removes each intent from the queue as it reads it, so
			// checking right after each click pairs every tile with its own intent.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals("YW01", started.getStringExtra("khmc"));
		}

		gdv.performItemClick(gdv.getChildAt(7), 7, 7);
		assertEquals("还未开通，敬请关注！", ShadowToast.getTextOfLatestToast());
		// Clears tile 7's toast so the null check below proves tile 10 raised none of its own.
		ShadowToast.reset();
		gdv.performItemClick(gdv.getChildAt(10), 10, 10);
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void pxShowsItsLayoutAndMenu() {
		PxActivity activity = start(PxActivity.class, null);
		// A single child in the content frame shows that setContentView put the layout there.
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
