/*
 * One callback method that takes a year string from a filter.
 */
package com.gallelor.lotus.callback;

/**
 * Receives the year chosen in a screen's filter for the grid that registered it.
 */
public interface MovieGridCallback {
    void onYearChanged(String year);
}
