/*
 * Places one order through the server before each test. It then checks that each query screen
 * shows the server's answer text unchanged. With the server stopped, ZwActivity must toast and
 * leave its text empty.
 */
package com.misaria.mp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.misaria.util.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QueryTest extends ServerTest {
	@Before
	public void order() throws Exception {
		//业务员 YW01 为西城商店订 绿茶 2、饼干 3，与 YwActivity 下单相同
		assertEquals("1", HttpUtil.queryStringForPost(HttpUtil.getBaseUrl()
				+ "ywAppSc?yw=YW01&kh=%E8%A5%BF%E5%9F%8E%E5%95%86%E5%BA%97&cp=%E7%BB%BF%E8%8C%B6%3B2%3B%E9%A5%BC%E5%B9%B2%3B3%3B&sl=0"));
	}

	@Test
	public void thcxShowsTheCustomersLines() {
		// The lines follow from the order placed before the test: 2 × 3.00 = 6.00 and 3 × 5.80 =
		// 17.40, totalling 23.40.
		assertEquals("绿茶 2 3.00 6.00\n饼干 3 5.80 17.40\n合计 23.40", text(start(ThcxActivity.class, "K002"), R.id.thcx));
	}

	@Test
	public void zwShowsTheCustomersBalance() {
		assertEquals("西城商店 余额 4976.60 不限", text(start(ZwActivity.class, "K002"), R.id.thcx));
	}

	@Test
	public void ywcxShowsTheSalespersonsLines() {
		assertEquals("西城商店 绿茶 2 6.00\n西城商店 饼干 3 17.40\n合计 23.40", text(start(ywcxActivity.class, "YW01"), R.id.ywthcx));
	}

	@Test
	public void noAnswerToasts() {
		server.stop();
		// ZwActivity is read through R.id.thcx because it keeps ThcxActivity's getTextId.
		assertEquals("", text(start(ZwActivity.class, "K002"), R.id.thcx));
		assertEquals("数据更新失败！", ShadowToast.getTextOfLatestToast());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
