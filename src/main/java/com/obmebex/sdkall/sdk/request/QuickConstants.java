/*
 * Holds the reported platform id and version, and the product code and key used at SDK init.
 */
package com.obmebex.sdkall.sdk.request;

public class QuickConstants
{
	public final static String sdk_platform = "500005";
	public final static String sdk_version = "2.3.6";
	
	public static String productCode = "YOUR_PRODUCT_CODE";
	public static String productKey = "YOUR_PRODUCT_KEY";
}
