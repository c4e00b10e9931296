/*
 * Parcelable holder for one season entry. writeToParcel writes two ints and then two strings, and
 * the Parcel constructor reads them back in the same order. CREATOR is the entry point Android
 * uses to rebuild single objects and arrays.
 */
package com.gallelor.lotus.model.tv_details;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of a TV show's "seasons" list; the screens pass lists of it in Intents. */
public class Season implements Parcelable {
    private int season_number;
    private int episode_count;
    private String name;
    private String air_date;

    public Season() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A new field has to be added
     * at the same place in both methods, or later values are read into the wrong fields.
     */
    protected Season(Parcel in) {
        season_number = in.readInt();
        episode_count = in.readInt();
        name = in.readString();
        air_date = in.readString();
    }

    public static final Creator<Season> CREATOR = new Creator<Season>() {
        @Override
        public Season createFromParcel(Parcel in) {
            return new Season(in);
        }

        @Override
        public Season[] newArray(int size) {
            return new Season[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(season_number);
        dest.writeInt(episode_count);
        dest.writeString(name);
        dest.writeString(air_date);
    }

    @Override
    public int describeContents() {
        // The fields are plain ints and strings with no file descriptors, so no content flags
        // apply.
        return 0;
    }

    public int getSeason_number() {
        return season_number;
    }

    public int getEpisode_count() {
        return episode_count;
    }

    public String getName() {
        return name;
    }

    public String getAir_date() {
        return air_date;
    }

}
