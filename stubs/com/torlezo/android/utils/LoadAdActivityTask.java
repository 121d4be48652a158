/*
 * Stand-in for the maker's house-ad loader, whose code and server can't be had: the task runs and
 * loads and shows no ad.
 */
package com.torlezo.android.utils;

import android.content.Context;
import android.os.AsyncTask;

public class LoadAdActivityTask extends AsyncTask<String, Void, Void> {
	public LoadAdActivityTask(Context context, String packageName) {
	}

	@Override
	protected Void doInBackground(String... params) {
		return null;
	}
}
