/*
 * Shows the main layout, then builds an UpdateAppManager bound to this activity and starts its
 * version check on each creation.
 */
package com.misaria.mp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class AutoUpdateMainActivity extends Activity {

	//检查安装程序类实例
	private UpdateAppManager updateManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		//实例化检查版本类
		updateManager = new UpdateAppManager(this);
		//开始检查版本信息
		updateManager.checkUpdateInfo();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.auto_update_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
