// Stand-in for the SDK aggregator's user, as its login-check server echoes it.
package com.obmebex.sdkall.entity;

public class UserInfos {
	public String uid;
	public String quickId;
	public String token;

	@Override
	public String toString() {
		return "UserInfos{uid=" + uid + ", quickId=" + quickId + ", token=" + token + "}";
	}
}
