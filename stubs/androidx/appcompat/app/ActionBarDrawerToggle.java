// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle: the toolbar's navigation button opens the
// drawer when it is closed and closes it when it is open; its description follows the drawer's state.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    private boolean drawerIndicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (drawerIndicatorEnabled) {
                        toggle();
                    }
                }
            });
        }
    }

    private void toggle() {
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
        } else {
            drawerLayout.open();
        }
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        drawerIndicatorEnabled = enable;
    }

    public void syncState() {
        setContentDescription(drawerLayout.isOpen());
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setContentDescription(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setContentDescription(false);
    }

    // the button says what a tap will do: close an open drawer, open a closed one
    private void setContentDescription(boolean drawerOpen) {
        if (toolbar != null && drawerIndicatorEnabled) {
            toolbar.setNavigationContentDescription(
                    drawerOpen ? closeDrawerContentDescRes : openDrawerContentDescRes);
        }
    }
}
