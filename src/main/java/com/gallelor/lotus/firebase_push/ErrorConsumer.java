package com.gallelor.lotus.firebase_push;

import d.a.t0.f_2;
import d.a.x0.g_2;

class ErrorConsumer implements g_2<Throwable> {
    final MyFirebaseMessagingService service;

    ErrorConsumer(final MyFirebaseMessagingService s) {
        this.service = s;
    }

    @Override
    public void b(@f_2 Throwable throwable) throws Exception {

    }
}
