/*
 * Stand-in for the GalleryFinal library, which no registry here serves. It opens the system's
 * picture picker or camera through PhotoPickActivity and hands the chosen file's path back; it has
 * no gallery screen of its own and neither edits, crops nor rotates.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Lets the user pick one picture; it is copied into the take-photo folder.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, false);
    }

    /**
     * Takes a photo into a new file of the take-photo folder.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, true);
    }

    private static void open(int code, OnHanlderResultCallback resultCallback, boolean camera) {
        requestCode = code;
        callback = resultCallback;
        Context context = coreConfig.getContext();
        context.startActivity(new Intent(context, PhotoPickActivity.class)
                .putExtra(PhotoPickActivity.CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /**
     * Hands the picture's path, or the error, to the waiting callback; both null means cancelled.
     */
    static void onResult(String path, String errorMsg) {
        OnHanlderResultCallback resultCallback = callback;
        callback = null;
        if (resultCallback == null) {
            return;
        }
        if (path != null) {
            List<PhotoInfo> list = Collections.singletonList(new PhotoInfo(path));
            resultCallback.onHanlderSuccess(requestCode, list);
        } else if (errorMsg != null) {
            resultCallback.onHanlderFailure(requestCode, errorMsg);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
