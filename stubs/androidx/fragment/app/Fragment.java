// Stand-in for AndroidX Fragment's Fragment: a piece of an AppCompatActivity's screen whose lifecycle
// (onCreate, onCreateView, onStart, onResume, onPause, onStop, onDestroyView, onDestroy) its FragmentManager runs.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    int containerId;
    AppCompatActivity host;
    private View view;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public View getView() {
        return view;
    }

    public AppCompatActivity getActivity() {
        return host;
    }

    public AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    // the view is created into the container with this id of the host activity
    void performCreateView() {
        ViewGroup container = host.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + this);
        }
        // This stub always passes null saved state and has no onViewCreated step. AndroidX passes
        // the saved state when a fragment is recreated and calls onViewCreated right after
        // onCreateView returns a view.
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            container.addView(view);
        }
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
