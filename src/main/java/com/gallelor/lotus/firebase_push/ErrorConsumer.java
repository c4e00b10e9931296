package com.gallelor.lotus.firebase_push;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final MyFirebaseMessagingService service;

    ErrorConsumer(final MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {

    }
}
