// Stand-in for the Google Mobile Ads SDK's interstitial, which is not rebuilt here: a load completes
// later on the main thread, as a real one does, and show only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void setAdListener(AdListener adListener) {
		Log.i(TAG, "setAdListener");
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				Log.i(TAG, "onAdLoaded");
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "show: no ad network here");
	}
}
