/*
 * Registers a receiver for one action with LocalBroadcastManager when its lifecycle owner resumes
 * and unregisters it on pause, so callbacks run only while the owner is resumed. On each matching
 * broadcast it runs the Runnable or passes the intent to the Consumer, whichever the constructor
 * supplied; the other one is null.
 */
package com.elmera.bidmything.Helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBrodcastObserver implements LifecycleObserver {
    private final String name;
    private final LocalBroadcastReciever broadcastReciver;
    Context context;
    private final Runnable runner;
    private final Consumer consumer;

    public LocalBrodcastObserver(Context context, String name, Runnable runnable) {
        this.context = context;
        this.name = name;
        this.runner = runnable;
        this.consumer = null;
        this.broadcastReciver = new LocalBroadcastReciever();
    }

    public LocalBrodcastObserver(Context context, String name, Consumer consumer) {
        this.context = context;
        this.name = name;
        this.runner = null;
        this.consumer = consumer;
        this.broadcastReciver = new LocalBroadcastReciever();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        IntentFilter filter = new IntentFilter(name);
        // Intents from LocalBroadcastHelper carry no category, and a filter matches an intent
        // without categories whatever categories the filter lists, so this does not block them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReciver,filter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Pairs with resume, so each resume is followed by exactly one unregister before the next
        // registration.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReciver);
    }

    public class LocalBroadcastReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rechecks the action even though the filter already limits delivery to name.
            if(intent.getAction().equals(name)) {
                if(runner!=null) runner.run();
                if(consumer!=null) consumer.accept(intent);
            }
        }
    }
}
