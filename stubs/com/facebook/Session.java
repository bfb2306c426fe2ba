// Stand-in for the Facebook SDK 3.x session: there is no Facebook sign-in here, so no session is ever
// active and the app's callers take their path without one.
package com.facebook;

import java.util.Collections;
import java.util.List;

public class Session {

	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}

	public List<String> getPermissions() {
		return Collections.emptyList();
	}
}
