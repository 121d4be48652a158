/*
 * Stand-in for Appnext's ad SDK, which no registry serves: only the members Menu calls, and it
 * shows no ad.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void showBubble() {
	}
}
