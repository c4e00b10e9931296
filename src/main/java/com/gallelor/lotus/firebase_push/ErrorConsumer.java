package com.gallelor.lotus.firebase_push;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ErrorConsumer implements g_2<Throwable> {
    final MyFirebaseMessagingService service;

    ErrorConsumer(final MyFirebaseMessagingService s) {
        this.service = s;
    }

    @Override
    public void b(@f_2 Throwable throwable) throws Exception {

    }
}
