// Stand-in for the SDK aggregator's login-check answer.
package com.obmebex.sdkall.response;

public class LoginResponse extends Response {
	private final ActionsResponse data;

	public LoginResponse(int code, String message, ActionsResponse data) {
		super(code, message);
		this.data = data;
	}

	public ActionsResponse getData() { return data; }
}
