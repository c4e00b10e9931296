package com.gallelor.lotus.firebase_push;

import com.gallelor.lotus.preferences.AppPreferences;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

class MovieDetailConsumer implements Consumer<JsonElement> {
    final MyFirebaseMessagingService service;
    final String movieId;
    final String content;
    final String title;
    final String typeData;
    final String year;

    MovieDetailConsumer(final MyFirebaseMessagingService service, final String movieId, final String content, final String title, final String typeData, final String year) {
        this.service = service;
        this.movieId = movieId;
        this.content = content;
        this.title = title;
        this.typeData = typeData;
        this.year = year;
    }

    @Override
    public void accept(JsonElement jsonElement) throws Exception {
        final String des = jsonElement.getAsJsonObject().get("overview").getAsString();
        String url = "";
        if (!jsonElement.getAsJsonObject().get("backdrop_path").isJsonNull()) {
            url = AppPreferences.getInstance().getImageBaseUrl() + "w300" + jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
        }
        String poster = "";
        if (!jsonElement.getAsJsonObject().get("poster_path").isJsonNull()) {
            poster = AppPreferences.getInstance().getImageBaseUrl() + "w342" + jsonElement.getAsJsonObject().get("poster_path").getAsString();
        }
        service.showBigNotification(movieId, content, title, url, poster, typeData, des, year);
    }
}
