/*
 * Part of the stand-in for the GalleryFinal library: an invisible activity that starts the
 * system's picker or camera and passes the resulting file to GalleryFinal.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPickActivity extends Activity {
    static final String CAMERA = "camera";
    private static final String PHOTO_FILE = "photo_file";
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(PHOTO_FILE);
            return;
        }
        File folder = GalleryFinal.getCoreConfig().getTakePhotoFolder();
        folder.mkdirs();
        photoFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent;
        try {
            if (getIntent().getBooleanExtra(CAMERA, false)) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        } catch (IllegalArgumentException e) {
            finishWith(null, e.getMessage());
            return;
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            finishWith(null, "No app can provide a picture");
            return;
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PHOTO_FILE, photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            finishWith(null, null);
        } else if (getIntent().getBooleanExtra(CAMERA, false)) {
            // The camera wrote the photo into photoFile.
            finishWith(photoFile.getPath(), null);
        } else {
            // Unlike GalleryFinal, which hands back the chosen picture's own path from the media
            // store, this stub copies the picked content into a new file in the take-photo folder
            // and returns the copy's path, because a content URI from the system picker need not
            // map to a readable file.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                finishWith(photoFile.getPath(), null);
            } catch (Exception e) {
                finishWith(null, "The picture could not be read");
            }
        }
    }

    private void finishWith(String path, String errorMsg) {
        finish();
        GalleryFinal.onResult(path, errorMsg);
    }
}
