// Stand-in for the Facebook SDK 3.x response: the answer a Request stand-in gives, with its error.
package com.facebook;

public class Response {

	private final String error;

	Response(String error) {
		this.error = error;
	}

	/** The error of a failed request, or null. */
	public String getError() {
		return error;
	}
}
