/*
 * Read-only holder for one provider's name, request address and referer. Nothing in this class
 * sets the fields; they are exposed only through getters.
 */
package com.gallelor.lotus.model;

/**
 * A link provider from the app's config: its name, the address asked for links and the referer
 * its links are played with.
 */
public class ConfigProvider {
    private String name;
    private String url;
    private String referer;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }
}
