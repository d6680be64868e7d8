// Stand-in for the channel SDK's extras: the channel type the app sets (0 unset).
package com.almevo;

public class Extend {
	private static Extend instance;
	private int channelType;

	public static synchronized Extend getInstance() {
		if (instance == null) instance = new Extend();
		return instance;
	}

	public int getChannelType() { return channelType; }
	public void setChannelType(int channelType) { this.channelType = channelType; }
}
