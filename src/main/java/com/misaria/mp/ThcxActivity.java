package com.misaria.mp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.misaria.util.HttpUtil;

/**
 * 数据查询: shows what the server answers to its query for the "khmc" extra; ZwActivity and
 * ywcxActivity give only their own layout and query.
 */
public class ThcxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		String c = getIntent().getStringExtra("khmc");
		// The query runs synchronously on the main thread, so network use has to be permitted
		// first.
		HttpUtil.permitNetwork();
		String result = HttpUtil.queryStringForPost(HttpUtil.getBaseUrl() + getQuery() + Uri.encode(c));
		// Null means no answer came, and the text view is left as the layout has it.
		if (result == null) {
			Toast.makeText(this, "数据更新失败！", Toast.LENGTH_LONG).show();
		} else {
			((TextView) findViewById(getTextId())).setText(result);
		}
	}

	protected int getLayoutId() {
		return R.layout.thcx;
	}

	protected String getQuery() {
		return "Thcx?dm=";
	}

	protected int getTextId() {
		return R.id.thcx;
	}
}
