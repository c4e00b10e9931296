// Stand-in for the hlsparserj library's tag: the raw #EXTINF line and the URI that follows it.
package com.comcast.viper.hlsparserj.tags;

public class UnparsedTag {
    private final String rawTag;
    private String uri;

    public UnparsedTag(String rawTag) {
        this.rawTag = rawTag;
    }

    public String getRawTag() {
        return rawTag;
    }

    public String getURI() {
        return uri;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }
}
