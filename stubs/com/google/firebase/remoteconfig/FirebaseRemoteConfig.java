// Stand-in for Firebase Remote Config: reads its values from the JSON object (keys to
// strings, booleans or numbers) at the URL named by the system property remoteconfig.url,
// a file: URL or an http URL on this machine. fetchAndActivate() reads it at once on the
// calling thread and activates what it read; its Task fails when the property is unset or
// the read or parse fails, and the previously active values stay. Each fetch reads the URL
// (as Firebase does with a minimum fetch interval of 0, which is what the app sets); the
// fetch timeout of the settings is the connect and read timeout (0: none).
package com.google.firebase.remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final String URL_PROPERTY = "remoteconfig.url";
    // Firebase's reading of a value as a boolean
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> activeValues = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new DoneTask<Void>(null, null);
    }

    // The Task's result is true when the fetched values differ from the active ones.
    public Task<Boolean> fetchAndActivate() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "fetchAndActivate: " + URL_PROPERTY + " is not set");
            return new DoneTask<Boolean>(null, new IOException(URL_PROPERTY + " is not set"));
        }
        try {
            Map<String, String> fetched = fetch(url);
            boolean changed = !fetched.equals(activeValues);
            activeValues = fetched;
            return new DoneTask<Boolean>(changed, null);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "fetchAndActivate: fetch from " + url + " failed", e);
            return new DoneTask<Boolean>(null, e);
        }
    }

    public boolean getBoolean(String key) {
        String value = activeValues.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = activeValues.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "getLong: " + key + " is not a long: " + value);
            return 0L;
        }
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> fetch(String url) throws IOException, JSONException {
        URLConnection connection = new URL(url).openConnection();
        int timeoutMillis = (int) Math.min(Integer.MAX_VALUE, settings.getFetchTimeoutInSeconds() * 1000);
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }

        JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value != JSONObject.NULL) {
                values.put(key, String.valueOf(value));
            }
        }
        return values;
    }

    // A task that is complete when it is handed out.
    private static class DoneTask<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        DoneTask(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            if (exception != null) {
                throw new IllegalStateException("The task failed", exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        listener.onComplete(DoneTask.this);
                    }
                }
            });
            return this;
        }
    }
}
