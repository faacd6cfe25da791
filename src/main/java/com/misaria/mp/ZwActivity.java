package com.misaria.mp;

/**
 * VIP客户: the customer's name, balance and terms.
 */
public class ZwActivity extends ThcxActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.zw;
	}

	/**
	 * The zw layout must hold a view with id thcx, because getTextId is inherited.
	 */
	@Override
	protected String getQuery() {
		return "Zw?dm=";
	}
}
