// Stand-in for the SDK aggregator's login result.
package com.obmebex.sdkall.entity;

public class CallbackInfo {
	public String userId;
	public String platformUserId;
	public String platfromId;
	/** Seconds. */
	public long timestamp;
	public String sign;
}
