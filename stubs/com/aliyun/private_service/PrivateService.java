package com.aliyun.private_service;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Aliyun VOD player's PrivateService: there is no private encryption here; it only logs the key file. */
public class PrivateService {
    public static void initService(Context context, String encryptFilePath) {
        Log.d("PrivateService", "initService " + encryptFilePath);
    }
}
