/*
 * Holds fixed identifiers for the ad SDK's game and placements, the preference key for a stored
 * game id, and the action string of the in-app refresh broadcast.
 */
package com.gallelor.lotus.utils;

public class AdConstants {
    public static final String UNITY_GAME_ID = "0";
    public static final String PREF_UNITY_GAME_ID = "unity_game_id";
    public static final String UNITY_PLACEMENT_ID = "video";
    public static final String INTERSTITIAL_PLACEMENT = "DefaultInterstitial";

    /** Actions broadcast inside the app. */
    public static class WidgetAction {
        public static final String REFRESH_RECENT = "com.gallelor.lotus.REFRESH_RECENT";
    }
}
