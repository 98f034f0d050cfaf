// Stand-in for AndroidX RecyclerView: a vertical LinearLayout that shows one real child view per adapter
// item (made by onCreateViewHolder, filled by onBindViewHolder), laid out by its LayoutManager and built
// again when the adapter or layout manager is set and on notifyDataSetChanged. It does not recycle views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Unlike RecyclerView, this stub does not scroll; items beyond its height are cut off.
 */
public class RecyclerView extends LinearLayout {

    public static final int NO_POSITION = -1;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean hasFixedSize;
    private final ArrayList<ItemDecoration> itemDecorations = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The flag is only stored; it changes no layout here.
        this.hasFixedSize = hasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decor) {
        // Decorations are only kept and counted; they neither draw nor offset items here.
        itemDecorations.add(decor);
    }

    public int getItemDecorationCount() {
        return itemDecorations.size();
    }

    // as RecyclerView does, nothing is shown without both an adapter and a layout manager
    void rebuild() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        ArrayList<View> itemViews = new ArrayList<>();
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.createAndBind(this, position);
            holders.add(holder);
            itemViews.add(holder.itemView);
        }
        layoutManager.addItemViews(this, itemViews);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                // Each list is rebuilt during this call, where RecyclerView lays out on a later
                // pass.
                recyclerView.rebuild();
            }
        }

        final VH createAndBind(RecyclerView parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        // the item's position in the adapter, NO_POSITION once the list was built again without this holder
        public final int getAdapterPosition() {
            return position;
        }
    }

    // places the item views inside the RecyclerView; the base one puts one item per row
    public abstract static class LayoutManager {

        void addItemViews(RecyclerView parent, ArrayList<View> itemViews) {
            for (View itemView : itemViews) {
                parent.addView(itemView);
            }
        }
    }

    public abstract static class ItemDecoration {
    }
}
