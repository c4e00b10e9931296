/*
 * Reports one of two outcomes: onSuccess receives the address that was found, and onFailure
 * carries nothing.
 */
package com.gallelor.lotus.listener;

/**
 * Answer of a page link's resolver: the video address found on the page, or failure.
 */
public interface LinkListener {
    void onSuccess(String href);

    void onFailure();
}
