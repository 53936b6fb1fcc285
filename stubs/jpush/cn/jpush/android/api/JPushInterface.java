package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush push SDK (a vendor push service that can't be had here): only the members
 * the app calls. After {@link #init} the device has a registration id, made once per install and
 * kept in the app's preferences; nothing is ever pushed.
 */
public final class JPushInterface {
    private static volatile boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Empty until {@link #init} has run, as the SDK answers before it is ready. */
    public static String getRegistrationID(Context context) {
        if (!initialized) return "";
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
