/*
 * Holds one episode's id, number, name and air date, plus four screen-state fields. The
 * screen-state fields are transient, so serialization leaves them out and each new object starts
 * at false or 0. Setters cover everything except air_date, which is only read.
 */
package com.gallelor.lotus.model.season;

/**
 * One episode of a season's "episodes" list, plus the watched and playback state the episode
 * screens set on it.
 */
public class Episode {
    private int id;
    private int episode_number;
    private String name;
    private String air_date;
    /**
     * transient keeps watched, recent, duration and playPos out of any serialized form.
     */
    private transient boolean watched;
    private transient boolean recent;
    private transient int duration;
    private transient int playPos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAir_date() {
        return air_date;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }
}
