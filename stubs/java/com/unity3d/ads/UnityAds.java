// Stand-in for the Unity Ads SDK: initialising reports an error and no placement is ever ready.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ads available");
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad is ready");
        }
    }
}
