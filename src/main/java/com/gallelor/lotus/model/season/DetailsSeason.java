/*
 * Holds only the episodes list of a season answer. getEpisodes returns that list itself, or null
 * when it is absent.
 */
package com.gallelor.lotus.model.season;

import java.util.ArrayList;

/** A season details answer: the season with its "episodes". */
public class DetailsSeason {
    private ArrayList<Episode> episodes;

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }
}
