// Stand-in for AndroidX DrawerLayout: a FrameLayout whose first child is the content and whose later
// children (the NavigationView) form the drawer, shown only while open; open / close tell its listeners.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

    /**
     * AndroidX's DrawerListener also declares onDrawerSlide and onDrawerStateChanged; this stub's
     * listener has only these two.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private boolean open;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (indexOfChild(child) > 0) {
            child.setVisibility(open ? VISIBLE : GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * This stub opens the drawer at once and calls the listeners straight away, whereas AndroidX
     * slides the drawer in and reports onDrawerOpened when the slide ends.
     */
    public void open() {
        if (open) {
            return;
        }
        open = true;
        setDrawersVisibility(VISIBLE);
        View drawerView = getDrawerView();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerOpened(drawerView);
        }
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        setDrawersVisibility(GONE);
        View drawerView = getDrawerView();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerClosed(drawerView);
        }
    }

    private void setDrawersVisibility(int visibility) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    private View getDrawerView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }
}
