package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for Umeng's MobclickAgent (analytics events; not served). It keeps every event it is
 * sent, as {event id, label} pairs (label null when none), in {@link #EVENTS}.
 */
public class MobclickAgent {
    public static final List<String[]> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(new String[]{eventId, label});
    }
}
