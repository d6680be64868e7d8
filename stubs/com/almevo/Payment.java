// Stand-in for the channel SDK's billing: answers unpaid unless a test's own call sets it paid.
package com.almevo;

import android.app.Activity;

import com.almevo.entity.GameRoleInfo;
import com.almevo.entity.OrderInfo;

public class Payment {
	private static Payment instance;
	private boolean paid;
	private OrderInfo orderInfo;
	private int sdkOrders;

	public static synchronized Payment getInstance() {
		if (instance == null) instance = new Payment();
		return instance;
	}

	/** For tests only. */
	public void setPaid(boolean paid) { this.paid = paid; }
	public OrderInfo getOrderInfo() { return orderInfo; }

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		if (paid) {
			Platform.getInstance().payNotifier.onSuccess("sdk" + (++sdkOrders), orderInfo.getCpOrderID(),
					orderInfo.getExtrasParams());
		} else {
			Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid");
		}
	}
}
