/*
 * Builds a twelve-cell grid menu from two parallel arrays of icons and labels, and routes each tap
 * by cell position. Positions 0 to 4 each read the "khmc" string extra from the intent that
 * started this activity and forward it under the same key to a different activity. Positions 5 to
 * 9 only show a toast, and positions 10 and 11 have no case, so tapping them does nothing. The
 * loop and the switch both index by position, so the two arrays must keep matching order.
 */
package com.misaria.mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.zcdpik.OrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
	GridView gdv;
	/**
	 * Index i pairs with iconTexts[i]; the loop runs over icons.length, so a label array shorter
	 * than icons throws ArrayIndexOutOfBoundsException, and extra labels are ignored.
	 */
	int[] icons = { R.drawable.dh, R.drawable.cx1, R.drawable.vip,
			R.drawable.dh1, R.drawable.ye, R.drawable.dw, R.drawable.fx,R.drawable.sz1, R.drawable.rc,R.drawable.fs,R.drawable.bz,R.drawable.yw };
	String[] iconTexts = { "客户订货", "数据查询", "VIP客户", "业务订货", "业务查询",
			"业务定位", "今日销售","软件设置", "业务日程", "发送短信", "程序信息","程序返回"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		gdv = (GridView) findViewById(R.id.gdv);

		// Each map is one grid cell, and its keys must match the from-array given to SimpleAdapter
		// below.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0, count = icons.length; i < count; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("imageView", icons[i]);
			item.put("imageTitle", iconTexts[i]);
			items.add(item);
		}
		// The from and to arrays match by index, so "imageView" (an int resource id) sets the
		// ImageView image and "imageTitle" sets the TextView in each tubiaomenu cell.
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.tubiaomenu,
				new String[] { "imageView", "imageTitle" }, new int[] {
						R.id.imageView, R.id.imageTitle });
		gdv.setAdapter(adapter);
		gdv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					Intent intent= getIntent();
					// Cells 0 to 4 need the launching intent to carry "khmc"; without it
					// getStringExtra returns null and toString throws NullPointerException.
					String khmc= intent.getStringExtra("khmc").toString();
					Intent i=new Intent();
					i.setClass(MainActivity.this,OrderActivity.class);
					i.putExtra("khmc",khmc);
					MainActivity.this.startActivity(i);
					break;
				case 1:
					Intent intent2= getIntent();
					String khmc2= intent2.getStringExtra("khmc").toString();
					Intent i2=new Intent();
					i2.setClass(MainActivity.this,ThcxActivity.class);
					i2.putExtra("khmc",khmc2);
					MainActivity.this.startActivity(i2);
					break;
				case 2:
					Intent intent3= getIntent();
					String khmc3= intent3.getStringExtra("khmc").toString();
					Intent i3=new Intent();
					i3.setClass(MainActivity.this,ZwActivity.class);
					i3.putExtra("khmc",khmc3);
					MainActivity.this.startActivity(i3);
					break;
				case 3:
					Intent intent4= getIntent();
					String khmc4= intent4.getStringExtra("khmc").toString();
					Intent i4=new Intent();
					i4.setClass(MainActivity.this,YwActivity.class);
					i4.putExtra("khmc",khmc4);
					MainActivity.this.startActivity(i4);
					break;
				case 4:
					Intent intent5= getIntent();
					String khmc5= intent5.getStringExtra("khmc").toString();
					Intent i5=new Intent();
					i5.setClass(MainActivity.this,ywcxActivity.class);
					i5.putExtra("khmc",khmc5);
					MainActivity.this.startActivity(i5);
					break;
				// Cells 5 to 9 show a long "not yet available" toast and start nothing.
				case 5:
					Toast.makeText(MainActivity.this, "还未开通，敬请关注！", Toast.LENGTH_LONG).show();
					break;
				case 6:
					Toast.makeText(MainActivity.this, "还未开通，敬请关注！", Toast.LENGTH_LONG).show();
					break;
				case 7:
					Toast.makeText(MainActivity.this, "还未开通，敬请关注！", Toast.LENGTH_LONG).show();
					break;
				case 8:
					Toast.makeText(MainActivity.this, "还未开通，敬请关注！", Toast.LENGTH_LONG).show();
					break;
				case 9:
					Toast.makeText(MainActivity.this, "还未开通，敬请关注！", Toast.LENGTH_LONG).show();
					break;
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	protected int getLayoutId() {
		// This is the same layout that onCreate passes to setContentView.
		return R.layout.activity_main;
	}

	protected String getName() {
		return "主菜单";
	}

}
