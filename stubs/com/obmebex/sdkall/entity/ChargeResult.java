// Stand-in for the SDK aggregator's order, as its server would make it for a payment.
package com.obmebex.sdkall.entity;

public class ChargeResult {
	public String orderId;
	public String goodsDesc;
	public int rate;
}
