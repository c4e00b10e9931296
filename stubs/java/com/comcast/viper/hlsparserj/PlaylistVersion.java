// Stand-in for the hlsparserj library's playlist version enum.
package com.comcast.viper.hlsparserj;

public enum PlaylistVersion {
    TWELVE
}
