/*
 * The start, the host's part and not a test: starts the server2000 stand-in, points the app's
 * server2000 setting at it, starts an activity (-Dactivity, else the launcher MainActivity) with
 * the khmc extra (-Dkhmc) under Robolectric and prints what the screen shows.
 *   mvn -q test -Dtest=Launch -Dkhmc=YW01 [-Dactivity=com.misaria.mp.YwActivity]
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server2000.Server2000;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Server2000 server = Server2000.start(0);
		System.setProperty("server2000", "http://127.0.0.1:" + server.port() + "/server2000/");
		String name = System.getProperty("activity", "com.misaria.mp.MainActivity");
		Intent intent = new Intent().setClassName("com.misaria.mp", name).putExtra("khmc", System.getProperty("khmc"));
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + name);
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
		}
		server.stop();
	}

	private static void print(View v) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			print(((ViewGroup) v).getChildAt(i));
		}
	}
}
