/*
 * Stand-in for Firebase Messaging (not served here): one instance per app, a task h that gives
 * the instance for topic work, an executor f, and a token from the shared store l. Nothing is sent
 * to a server.
 */
package com.google.firebase.messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.AppInstance;
import messaging.SharedStore;
import tasks.PendingTask;

public final class FirebaseMessaging {
    public static final SharedStore l = new SharedStore();
    private static FirebaseMessaging instance;

    public final PendingTask h = new PendingTask();
    public final ExecutorService f = Executors.newSingleThreadExecutor();

    private FirebaseMessaging() {
        h.complete(this);
    }

    public static synchronized FirebaseMessaging getInstance(AppInstance app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public String blockingGetToken() {
        return l.token();
    }

    public void subscribe(String topic) {
        synchronized (l) {
            l.topics.add(topic);
        }
    }
}
