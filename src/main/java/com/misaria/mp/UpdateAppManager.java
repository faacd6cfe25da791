/*
 * Checks for, downloads and installs a newer package in three stages that share this object's
 * fields. checkUpdateInfo asks the server synchronously on the calling thread. If the answer
 * parses as an int above the installed versionCode, it opens a notice dialog whose 下载 button calls
 * showDownloadDialog. That method sets progressBar, downloadDialog and apkFile, then starts a
 * worker thread that streams the package into apkFile and reports to handler. Because handler runs
 * on the main looper, progress updates, dismissal and installApk all run on the UI thread, after
 * those fields are set.
 */
package com.misaria.mp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.misaria.util.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Asks the server for the newest version; when it is newer than this app's versionCode, offers
 * the download, shows its progress, saves the package in the app's files and starts the installer.
 */
public class UpdateAppManager {
	//服务器上安装包的名字
	private static final String APK_NAME = "mp.apk";
	/**
	 * Message codes for handler. DOWNLOADING carries the percent done in arg1; the other two carry
	 * no data.
	 */
	private static final int DOWNLOADING = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context context;
	private AlertDialog downloadDialog;
	private ProgressBar progressBar;
	private File apkFile;

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOADING:
				progressBar.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAIL:
				downloadDialog.dismiss();
				Toast.makeText(context, "下载失败！", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	public UpdateAppManager(Context context) {
		this.context = context;
	}

	//检查版本信息
	public void checkUpdateInfo() {
		HttpUtil.permitNetwork();
		// A missing answer (null) or a non-numeric one makes parseInt throw, and the catch turns
		// that into the 检查更新失败！ toast. An answer of "2" against versionCode 1 offers the download;
		// "1" gives 当前已是最新版本.
		String version = HttpUtil.queryStringForPost(HttpUtil.getBaseUrl() + "version");
		try {
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (Integer.parseInt(version) > versionCode) {
				showNoticeDialog();
			} else {
				Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(context, "检查更新失败！", Toast.LENGTH_LONG).show();
		}
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("有新的版本，是否下载更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(context).inflate(R.layout.progressbar, null);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		// Not cancelable, so the dialog stays up until handler dismisses it on finish or failure.
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(v).setCancelable(false).show();
		apkFile = new File(context.getFilesDir(), APK_NAME);
		new Thread() {
			@Override
			public void run() {
				try {
					URLConnection conn = new URL(HttpUtil.getBaseUrl() + APK_NAME).openConnection();
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(apkFile);
					byte[] buf = new byte[1024];
					int count = 0;
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						count += n;
						// Integer percent of the bytes read so far. With length 2048 and two reads
						// of 1024, arg1 is 50 and then 100.
						handler.obtainMessage(DOWNLOADING, count * 100 / length, 0).sendToTarget();
					}
					out.close();
					in.close();
					// Sent only after both streams are closed, so installApk opens a fully written
					// file.
					handler.sendEmptyMessage(DOWNLOAD_FINISH);
				} catch (Exception e) {
					handler.sendEmptyMessage(DOWNLOAD_FAIL);
				}
			}
		}.start();
	}

	//打开安装程序
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context need not be an Activity, and starting an activity from another
		// kind of Context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
