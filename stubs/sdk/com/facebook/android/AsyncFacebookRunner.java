// Stand-in for the Facebook Android SDK's request runner: Ganador runs no request through it.
package com.facebook.android;

import android.util.Log;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
		Log.i("AsyncFacebookRunner", "AsyncFacebookRunner");
	}
}
