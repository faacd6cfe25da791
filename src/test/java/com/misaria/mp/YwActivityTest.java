/*
 * Exercises the ordering screen end to end against the test server. It covers a salesperson
 * choosing among customers, a customer ordering for itself through OrderActivity, and orders that
 * are refused. Each step clicks a view and idles the main looper. The dialog helpers fill the
 * product spinner and quantity box of a dialog and press its positive button. Results are checked
 * on screen and also by querying the server directly.
 */
package com.misaria.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.misaria.util.HttpUtil;
import com.zcdpik.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class YwActivityTest extends ServerTest {
	@Test
	public void salespersonOrdersTwoProductsForACustomer() {
		YwActivity activity = start(YwActivity.class, "YW01");
		Spinner customers = (Spinner) activity.findViewById(R.id.spKhname);
		// YW01 is offered two customers; position 1 is the one whose server balance is checked at
		// the end of this test.
		assertEquals(2, customers.getCount());
		assertEquals("东城超市", customers.getItemAtPosition(0));
		customers.setSelection(1);
		// Validating with startButton02 must come before adding products (refusedOrders shows the
		// toast otherwise), and it enables orderButton02.
		click(activity, R.id.startButton02);
		assertTrue(activity.findViewById(R.id.orderButton02).isEnabled());

		AlertDialog dialog = add(activity, 1, "2");
		// The second product is entered in the same dialog instance that the first add returned.
		add(dialog, 2, "3");
		ListView lv = (ListView) activity.findViewById(R.id.orderDetailListView01);
		assertEquals(2, lv.getChildCount());
		assertEquals("1003 饼干 3 5.80", row(lv, 1));
		// The line amounts are 2 × 3.00 = 6.00 and 3 × 5.80 = 17.40; 99976.6 is 100000 less their
		// sum, 23.40.
		assertEquals("99976.6", text(activity, R.id.jy));

		click(activity, R.id.orderButton02);
		// A successful order echoes the product list as name;quantity; pairs and empties the list.
		assertEquals("本次订货成功:绿茶;2;饼干;3;", message());
		assertEquals(0, lv.getCount());
		// The server balance has dropped from 5000, seen in customerOrdersForItself, by the 23.40
		// ordered.
		assertEquals("西城商店 余额 4976.60 不限", HttpUtil.queryStringForPost(HttpUtil.getBaseUrl() + "Zw?dm=K002"));
	}

	@Test
	public void customerOrdersForItself() {
		OrderActivity activity = start(OrderActivity.class, "K002");
		Spinner customers = (Spinner) activity.findViewById(R.id.spKhname);
		// Only the customer itself is offered, because the server lists a customer under its own
		// code.
		assertEquals(1, customers.getCount());
		click(activity, R.id.startButton02);
		assertEquals("西城商店 5000 不限", text(activity, R.id.khview) + " " + text(activity, R.id.yeview) + " " + text(activity, R.id.jkfs));

		add(activity, 0, "4");
		click(activity, R.id.orderButton02);
		assertEquals("本次订货成功:矿泉水;4;", message());
		// 4 × 2.50 = 10.00.
		assertEquals("矿泉水 4 2.50 10.00\n合计 10.00", HttpUtil.queryStringForPost(HttpUtil.getBaseUrl() + "Thcx?dm=K002"));

		//再次验证后，剩余金额从新余额算起
		click(activity, R.id.startButton02);
		add(activity, 0, "2");
		// Re-validation reads the new balance, 5000 − 10.00 = 4990; the new line of 2 × 2.50
		// leaves 4985.0.
		assertEquals("4985.0", text(activity, R.id.jy));
	}

	@Test
	public void refusedOrders() {
		YwActivity activity = start(YwActivity.class, "YW01");
		click(activity, R.id.addMealButton01);
		assertEquals("请先验证，才能订货。", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.startButton02);
		click(activity, R.id.orderButton02);
		assertEquals("本次订货失败,请点击下单按钮重新下单！无此客户", message());
		// An empty quantity is stopped in the app with a toast and adds no line. A quantity of 0
		// is added, and only the server refuses it, because it requires a whole number above 0.
		AlertDialog dialog = add(activity, 0, "");
		assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) activity.findViewById(R.id.orderDetailListView01)).getCount());
		add(dialog, 0, "0");
		click(activity, R.id.orderButton02);
		assertEquals("本次订货失败,请点击下单按钮重新下单！数量须为大于0的整数:0", message());
		// After a server refusal the order button stays enabled so the order can be placed again.
		assertTrue(activity.findViewById(R.id.orderButton02).isEnabled());
		// Refused orders leave K001's balance unchanged.
		assertEquals("东城超市 余额 0 先款后货", HttpUtil.queryStringForPost(HttpUtil.getBaseUrl() + "Zw?dm=K001"));

		// K001 validated as itself has a 0 balance and 先款后货 terms; its order is refused and the
		// order button is disabled.
		YwActivity prepaid = start(YwActivity.class, "K001");
		click(prepaid, R.id.startButton02);
		add(prepaid, 0, "1");
		click(prepaid, R.id.orderButton02);
		assertEquals("对不起，不能欠款报量！", message());
		assertFalse(prepaid.findViewById(R.id.orderButton02).isEnabled());
	}

	/** Taps 添加 and adds the product at position with the quantity in the dialog that opens. */
	private static AlertDialog add(Activity activity, int position, String quantity) {
		click(activity, R.id.addMealButton01);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		add(dialog, position, quantity);
		return dialog;
	}

	/**
	 * Idling after typing and again after the click lets posted work, such as the spinner
	 * selection, settle before the button reads the fields and before the caller asserts.
	 */
	private static void add(AlertDialog dialog, int position, String quantity) {
		((Spinner) dialog.findViewById(R.id.menuSpinner)).setSelection(position);
		((EditText) dialog.findViewById(R.id.numEditText)).setText(quantity);
		idle();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(ListView lv, int i) {
		// Column ids in display order, so a row reads as code, name, quantity and unit price.
		int[] ids = { R.id.id_ListView, R.id.name_ListView, R.id.num_ListView, R.id.price_ListView };
		String s = "";
		for (int id : ids) {
			s += " " + ((TextView) lv.getChildAt(i).findViewById(id)).getText();
		}
		return s.trim();
	}

	private static String message() {
		// Order results appear as the message of the latest dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
