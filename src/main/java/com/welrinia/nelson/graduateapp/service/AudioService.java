package com.welrinia.nelson.graduateapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background audio service; AudioCompletionListener is its player's end-of-track listener.
 * Nothing binds to it.
 */
public class AudioService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
