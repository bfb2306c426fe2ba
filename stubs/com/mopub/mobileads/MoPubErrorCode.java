// Stand-in for MoPub's error codes: the one that its stand-ins give, as no ad server is reachable here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL
}
