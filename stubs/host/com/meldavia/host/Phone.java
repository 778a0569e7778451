package com.meldavia.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongConsumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone around the app (the host, not rebuilt), on Robolectric: it launches the
 * launcher activity, answers the permission dialog as a user tapping Allow (or Deny), turns
 * Bluetooth on when the app asks, starts the activities and services the app starts and delivers
 * their results, keeps the sensor stand-ins advertising, and lets time pass through the clock it is
 * given. Intents for other apps (share, picker, camera) are kept in {@link #offered}.
 */
public class Phone {
    /** Lets this many milliseconds pass for the app's timers and the main looper. */
    private final LongConsumer clock;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    public final List<Tx0Sensor> sensors = new ArrayList<>();
    public final List<Intent> offered = new ArrayList<>();
    public boolean allowPermissions = true;
    private long sinceAdvertising;
    private ShadowActivity.PermissionsRequest answered;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        /** The request code it was started for, or -1. */
        final int requestCode;
        boolean resumed;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public Phone(LongConsumer clock) {
        this.clock = clock;
    }

    /** Real time: the main looper is idled while the wall clock runs. */
    public static void realTime(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** Opens the activity that the manifest names as the launcher. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main, -1);
        answer();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Lets time pass in steps of 100 ms, the sensors advertising once a second. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            if (sinceAdvertising <= 0) {
                for (Tx0Sensor sensor : sensors) {
                    sensor.advertise();
                }
                sinceAdvertising = 1000;
            }
            clock.accept(100);
            sinceAdvertising -= 100;
            answer();
        }
    }

    /** Taps the view with this id on the current screen, then lets 100 ms pass. */
    public void tap(int id) {
        tap(current().findViewById(id));
    }

    public void tap(View view) {
        view.performClick();
        answer();
        run(100);
    }

    /** Presses the back key on the current screen. */
    public void back() {
        current().onBackPressed();
        answer();
        run(100);
    }

    /** A copy of the intent as another process gets it: its extras pass through a Parcel. */
    private Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Does what the system does for the app: dialogs, new screens, finished screens, services. */
    private void answer() {
        boolean again = true;
        while (again && !stack.isEmpty()) {
            again = false;
            Activity activity = current();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (allowPermissions) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                again = true;
            }
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started != null) {
                Intent next = parcelled(started.intent);
                again = true;
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // The dialog itself, answered above.
                } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
                    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
                } else if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    open(next, started.requestCode);
                } else {
                    offered.add(next);
                }
            }
            again |= startServices();
            again |= closeFinished();
        }
        startServices();
    }

    private boolean startServices() {
        ShadowApplication shadow = shadowOf(app);
        boolean changed = false;
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, service);
            }
            service.startCommand(0, 1);
            changed = true;
        }
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        return changed;
    }

    /** The running service of this class, or null. */
    public Service service(Class<? extends Service> type) {
        ServiceController<? extends Service> service = services.get(type.getName());
        return service == null ? null : service.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), requestCode);
        stack.push(screen);
        screen.controller.setup();
        screen.resumed = true;
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
    }

    /**
     * Closes the screens that finished; when the top one did, its result goes back to the screen
     * now on top, which comes back.
     */
    private boolean closeFinished() {
        Screen top = stack.peek();
        boolean changed = false;
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.controller.get().isFinishing()) {
                if (screen.resumed) {
                    screen.controller.pause().stop();
                }
                screen.controller.destroy();
                stack.remove(screen);
                changed = true;
            }
        }
        Screen now = stack.peek();
        if (now != null && now != top && !now.resumed) {
            if (top.requestCode >= 0) {
                ShadowActivity finished = shadowOf(top.controller.get());
                Intent result = finished.getResultIntent();
                shadowOf(now.controller.get()).callOnActivityResult(top.requestCode, finished.getResultCode(),
                        result == null ? null : parcelled(result));
            }
            now.controller.restart().resume();
            now.resumed = true;
        }
        return changed;
    }

    /** The visible texts of the current screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (!stack.isEmpty()) {
            collect(current().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public File screenshot(File png) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
