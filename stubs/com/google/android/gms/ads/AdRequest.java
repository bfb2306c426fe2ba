// Stand-in for Google Mobile Ads' AdRequest: no ad server is reachable here, so a request holds nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	/** The code an ad server gives when it has no ad to serve. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
