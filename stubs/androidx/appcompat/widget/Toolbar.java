// Stand-in for AndroidX AppCompat's Toolbar: the framework Toolbar (title, subtitle, navigation button);
// a navigation listener also makes the navigation button a real, clickable child of the toolbar, with a
// placeholder icon (a light square, darker while pressed) when the layout gives none.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        // the framework only adds the navigation button to the toolbar once it has an icon
        if (getNavigationIcon() == null) {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF4DB6AC));
            icon.addState(new int[0], new ColorDrawable(0xFFB2DFDB));
            setNavigationIcon(icon);
        }
        if (getNavigationContentDescription() == null) {
            // AppCompat's Toolbar sets no description here; this stub adds one when none is set.
            setNavigationContentDescription("Navigate up");
        }
        super.setNavigationOnClickListener(listener);
    }
}
