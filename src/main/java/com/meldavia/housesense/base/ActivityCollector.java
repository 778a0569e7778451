package com.meldavia.housesense.base;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.meldavia.housesense.service.ScanService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity, so that all can be finished at once.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Finishes every activity, stops the scan service and ends the process.
     */
    public static void AppExit(Context context) {
        finishAll();
        ScanService.stopService(context);
        Process.killProcess(Process.myPid());
    }
}
