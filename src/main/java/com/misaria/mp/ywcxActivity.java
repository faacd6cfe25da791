package com.misaria.mp;

/**
 * 业务查询: the order lines that the salesperson placed.
 */
public class ywcxActivity extends ThcxActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.ywthcx;
	}

	@Override
	protected String getQuery() {
		// The khmc extra goes out as dm. The tests pass a salesperson code here.
		return "Ywthcx?dm=";
	}

	@Override
	protected int getTextId() {
		return R.id.ywthcx;
	}
}
