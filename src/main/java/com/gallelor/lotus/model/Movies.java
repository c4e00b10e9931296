/*
 * Holds one list or search entry. getTitle and getYear merge the movie and TV field names; the
 * other getters return fields exactly as stored.
 */
package com.gallelor.lotus.model;

/**
 * One movie or TV show of a list or search result. A movie carries title and release_date, a TV
 * show name and first_air_date; getTitle and getYear read whichever is there.
 */
public class Movies {
    private int id;
    private String title;
    private String name;
    private String release_date;
    private String first_air_date;
    private String poster_path;
    private String backdrop_path;
    private String overview;
    private String media_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        // title wins when both are set. The result is null when neither is set.
        return title != null ? title : name;
    }

    public String getYear() {
        // A date of the form yyyy-mm-dd gives its first four characters. A missing date, or one
        // shorter than four characters, gives "".
        String date = release_date != null ? release_date : first_air_date;
        return date != null && date.length() >= 4 ? date.substring(0, 4) : "";
    }

    public String getPoster_path() {
        return poster_path;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getOverview() {
        return overview;
    }

    public String getMedia_type() {
        return media_type;
    }
}
