// Stand-in for the data part of the SDK aggregator's login-check answer.
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.UserInfos;

public class ActionsResponse {
	private final UserInfos args;

	public ActionsResponse(UserInfos args) {
		this.args = args;
	}

	public UserInfos getArgs() { return args; }
}
