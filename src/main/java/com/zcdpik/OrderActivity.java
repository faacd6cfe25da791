package com.zcdpik;

import com.misaria.mp.YwActivity;

/**
 * 客户订货: the customer khmc orders for itself on the ordering screen; the server lists the
 * customer itself among those khmc orders for.
 */
public class OrderActivity extends YwActivity {
}
