// Stand-in for AndroidX AppCompat's Toolbar: the framework Toolbar (title, subtitle, navigation button);
// a navigation listener also makes the navigation button a real, clickable child of the toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
            setNavigationIcon(new ColorDrawable(Color.TRANSPARENT));
        }
        if (getNavigationContentDescription() == null) {
            setNavigationContentDescription("Navigate up");
        }
        super.setNavigationOnClickListener(listener);
    }
}
