// Stand-in for the Google Mobile Ads SDK's ad request: it carries nothing.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			Log.i("AdRequest", "build");
			return new AdRequest();
		}
	}
}
