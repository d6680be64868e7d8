// Stand-in for the SDK aggregator's request to its login-check server.
package com.obmebex.sdkall.entity;

public class Args {
	public String args;
}
