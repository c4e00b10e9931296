/*
 * Plain mutable holder for one recently played entry: which title it is, where playback stopped,
 * and for episodes which season and episode. Nothing here checks or relates the fields, so an
 * entry can be in any combination of states. Some fields can only be set here and others only
 * read.
 */
package com.gallelor.lotus.model;

/** A title played recently: a movie (type 0) or a show's episode (type 1), with its playback progress. */
public class Recent {
    /**
     * Kept as a String. RecentFragment passes it through Integer.parseInt before opening a detail
     * screen, so it must hold only digits there.
     */
    private String id;
    private String name;
    private String year;
    /**
     * type together with id identifies a row; RecentFragment deletes by both.
     */
    private int type;
    private String thumbnail;
    private String imdbId;
    private String tvdb_id;
    private String episode_id;
    private int episodePos;
    private int episodeTotalPos;
    private int currentSeason;
    private int totalSeason;
    /**
     * playPos and duration are plain ints with no range check. Their unit depends on whoever sets
     * them.
     */
    private int playPos;
    private int duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getTvdb_id() {
        return tvdb_id;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public void setEpisodeTotalPos(int episodeTotalPos) {
        this.episodeTotalPos = episodeTotalPos;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setTotalSeason(int totalSeason) {
        this.totalSeason = totalSeason;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
