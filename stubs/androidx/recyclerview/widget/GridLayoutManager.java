// Stand-in for AndroidX RecyclerView's GridLayoutManager: items in rows of spanCount equal columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    /**
     * Each item takes one equal column here, unlike AndroidX, where a SpanSizeLookup may give an
     * item several spans.
     */
    @Override
    void addItemViews(RecyclerView parent, ArrayList<View> itemViews) {
        LinearLayout row = null;
        for (int i = 0; i < itemViews.size(); i++) {
            if (i % spanCount == 0) {
                // Items sit in nested row layouts, so their parent is a row, not the RecyclerView
                // as in AndroidX.
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                parent.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View itemView = itemViews.get(i);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                cell.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            row.addView(itemView, cell);
        }
    }
}
