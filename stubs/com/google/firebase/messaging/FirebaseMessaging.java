/*
 * Stand-in for Firebase Messaging (not served here): one instance per app, a task that gives the
 * instance for topic work, an executor, and a token from the shared store. Nothing is sent
 * to a server.
 */
package com.google.firebase.messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.AppInstance;
import messaging.SharedStore;
import tasks.PendingTask;

public final class FirebaseMessaging {
    public static final SharedStore store = new SharedStore();
    private static FirebaseMessaging instance;

    public final PendingTask instanceTask = new PendingTask();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FirebaseMessaging() {
        instanceTask.complete(this);
    }

    public static synchronized FirebaseMessaging getInstance(AppInstance app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public String blockingGetToken() {
        return store.token();
    }

    public void subscribe(String topic) {
        synchronized (store) {
            store.topics.add(topic);
        }
    }
}
