// Stand-in for the SDK aggregator's global settings.
package com.obmebex.sdkall.constants;

public class Constants {
	private static final Constants instance = new Constants();
	public static String channel;
	private boolean debug;
	private boolean logFlag;

	public static Constants getInstance() { return instance; }
	public void setDebug(boolean debug) { this.debug = debug; }
	public boolean isLogFlag() { return logFlag; }
	public void setLogFalg(boolean logFlag) { this.logFlag = logFlag; }
}
