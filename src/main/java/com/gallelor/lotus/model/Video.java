/*
 * Holds one provider link. Only provider and alive can change after creation; the other fields are
 * read-only here.
 */
package com.gallelor.lotus.model;

/**
 * A link found by a provider: its address, its kind ("direct" or "page"), the host shown in the
 * row and the cookie it is played with. alive is set once the link has answered.
 */
public class Video {
    private String url;
    private String type;
    private String host;
    private String cookie;
    private String provider;
    /**
     * Stays false until setAlive(true) is called.
     */
    private boolean alive;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public String getCookie() {
        return cookie;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
