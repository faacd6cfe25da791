/*
 * Expects that starting AutoUpdateMainActivity runs the update check. With a served version of 2,
 * the offer dialog appears and its download button opens the progress dialog. The installer intent
 * must then point at a file byte-equal to the served package. Otherwise the test expects the
 * 当前已是最新版本 toast, or 检查更新失败！ once the server is stopped.
 */
package com.misaria.mp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateAppManagerTest extends ServerTest {
	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// Raising the served version is what makes checkUpdateInfo offer the download here.
		server.setVersion(2);
		AutoUpdateMainActivity activity = start(AutoUpdateMainActivity.class, null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(progress.findViewById(R.id.progressBar));

		Intent installer = null;
		// The download runs on its own thread, so this polls up to 100 times at 50 ms (about 5 s).
		// Each pass idles the looper so DOWNLOAD_FINISH can reach handler and start the installer.
		for (int i = 0; i < 100 && installer == null; i++) {
			Thread.sleep(50);
			idle();
			installer = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// Compares against the same file the server sends, so equal bytes mean the whole body was
		// written before install.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server2000/mp.apk")),
				Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
		// handler dismisses the progress dialog before it calls installApk.
		assertFalse(progress.isShowing());
	}

	@Test
	public void sameVersionOrNoAnswerToasts() {
		// Without setVersion, the server answers with the version from its data file, which this
		// test expects not to exceed the app's versionCode.
		start(AutoUpdateMainActivity.class, null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.stop();
		start(AutoUpdateMainActivity.class, null);
		assertEquals("检查更新失败！", ShadowToast.getTextOfLatestToast());
	}
}
