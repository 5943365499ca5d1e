/*
 * Each constant names an in-app broadcast. broadCast sends an Intent whose action is the
 * constant's name through LocalBroadcastManager, optionally with a Bundle of extras. listen ties a
 * receiver for that action to a lifecycle owner through LocalBrodcastObserver. Receivers are
 * registered only while the owner is resumed, so a broadcast sent while it is paused does not
 * reach it.
 */
package com.elmera.bidmything.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmera.bidmything.Application;

public enum LocalBroadcastHelper  {
    BANNER_IMAGE_CLICKED,
    UNAPPROVED_CONFIG;

    public void broadCast(Activity activity) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(name()));
    }

    public void broadCast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(name()));
    }

    /**
     * Uses the application context, for callers that hold no Activity or Context.
     */
    public void broadCast() {
        LocalBroadcastManager.getInstance(Application.getContext()).sendBroadcast(new Intent(name()));
    }

    public void broadCast(Activity activity, Bundle bundle) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        Intent intent = new Intent(name());
        // The bundle becomes the intent's extras; Consumer listeners can read them, Runnable
        // listeners cannot.
        intent.putExtras(bundle);
        manager.sendBroadcast(intent);
    }

    public void broadCast(Context context, Bundle bundle) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(name());
        intent.putExtras(bundle);
        manager.sendBroadcast(intent);
    }


    public void broadCast(Bundle bundle) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(Application.getContext());
        Intent intent = new Intent(name());
        intent.putExtras(bundle);
        manager.sendBroadcast(intent);
    }

    public void listen(AppCompatActivity activity, Runnable runnable) {
        activity.getLifecycle().addObserver(new LocalBrodcastObserver(activity,name(),runnable));
    }

    public void listen(Fragment fragment, Runnable runnable) {
        // getContext is read when listen is called, so the fragment must already be attached.
        fragment.getLifecycle().addObserver(new LocalBrodcastObserver(fragment.getContext(),name(),runnable));
    }

    public void listen(FragmentActivity fragmentActivity, Runnable runnable) {
        fragmentActivity.getLifecycle().addObserver(new LocalBrodcastObserver(fragmentActivity,name(),runnable));
    }

    /**
     * Consumer variants receive the broadcast intent itself, extras included.
     */
    public void listen(AppCompatActivity activity, Consumer<Intent> consumer) {
        activity.getLifecycle().addObserver(new LocalBrodcastObserver(activity,name(),consumer));
    }

    public void listen(Fragment fragment, Consumer<Intent> consumer) {
        fragment.getLifecycle().addObserver(new LocalBrodcastObserver(fragment.getContext(),name(),consumer));
    }

    public void listen(FragmentActivity fragmentActivity, Consumer<Intent> consumer) {
        fragmentActivity.getLifecycle().addObserver(new LocalBrodcastObserver(fragmentActivity,name(),consumer));
    }
}
