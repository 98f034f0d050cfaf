// Stand-in for Material's NavigationView: a vertical list showing the header of its app:headerLayout and
// one clickable TextView per visible item of its app:menu menu; a tap tells the item selected listener.
// Like Material's, it is opaque (white) so the content does not show through.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        PopupMenu popupMenu = new PopupMenu(context, this);
        menu = popupMenu.getMenu();
        int headerRes = 0;
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("headerLayout".equals(attrs.getAttributeName(i))) {
                    headerRes = resourceOf(context, attrs, i);
                } else if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = resourceOf(context, attrs, i);
                }
            }
        }
        if (headerRes != 0) {
            LayoutInflater.from(context).inflate(headerRes, this, true);
        }
        if (menuRes != 0) {
            popupMenu.getMenuInflater().inflate(menuRes, menu);
            addItemViews(menu);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Changes to this menu after construction do not change the rows shown, unlike NavigationView.
     */
    public Menu getMenu() {
        return menu;
    }

    // a sub-menu shows its title as a heading, then its own items
    private void addItemViews(Menu items) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (item.hasSubMenu()) {
                addItemViews(item.getSubMenu());
                continue;
            }
            if (item.getItemId() != 0) {
                row.setId(item.getItemId());
            }
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The result is dropped; NavigationView marks the item checked when the
                        // listener returns true.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
        }
    }

    // a reference attribute, read by its name so that it does not depend on the attribute's id
    private static int resourceOf(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        String value = attrs.getAttributeValue(index);
        if (res == 0 && value != null && value.startsWith("@")) {
            res = context.getResources().getIdentifier(value.substring(1), null, context.getPackageName());
        }
        return res;
    }
}
