/*
 * Two callbacks for a new search keyword, one for movies and one for TV shows.
 */
package com.gallelor.lotus.callback;

/**
 * Receives a new keyword typed on the search results screen, for the movies or the TV shows tab.
 */
public interface SearchListener {
    void onSearchMovies(String key);

    void onSearchTvshow(String key);
}
