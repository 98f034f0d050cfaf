// Stand-in for AndroidX Core's ActivityCompat: hands permission requests on to the framework Activity.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (permission == null) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + java.util.Arrays.toString(permissions) + " must not contain null");
            }
        }
        // Always hands on to the framework call; AndroidX also answers requests itself on
        // platforms before runtime permissions.
        activity.requestPermissions(permissions, requestCode);
    }
}
