/*
 * Base RecyclerView adapter that keeps its own copy of the items in list. It hands holder creation
 * to an ItemHolderFactory and item binding and types to a RecyclerViewBinder. Position 0 can be a
 * header row, and a single placeholder row replaces everything when the adapter is empty.
 * notifyWithDelay throttles refreshes: a new list is applied at once when the refresh window has
 * passed or its size differs. Otherwise it is posted on the main looper for the end of the window,
 * replacing any update still pending there. Subclasses supply getItem, isEmpty, size and close.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Closeable {
    private static final String TAG = AbstractRecyclerAdapter.class.getSimpleName();

    /**
     * Minimum gap between throttled refreshes, 3000 ms unless setRefreshTimeout changes it.
     */
    private int refreshMillis = 3000;
    protected final List<T> list = new ArrayList<>();
    private long lastUpdateMillis = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the newest delayed update, so it can be removed from the handler before another
     * is queued.
     */
    private Runnable lastOperation = null;

    protected ItemHolderFactory itemHolderFactory;
    protected final RecyclerViewBinder<T> viewBinder;
    protected boolean enableHeader;

    public AbstractRecyclerAdapter(ItemHolderFactory itemHolderFactory,
                                   RecyclerViewBinder<T> viewBinder,
                                   boolean enableHeader) {
        this.itemHolderFactory = itemHolderFactory;
        this.viewBinder = viewBinder;
        this.enableHeader = enableHeader;
    }

    public void setRefreshTimeout(int seconds){
        // Converts seconds to milliseconds, e.g. 5 becomes 5000.
        refreshMillis = seconds * 1000;
    }

    /**
     * Replaces the contents rather than the reference; a null list leaves the adapter with no
     * items.
     */
    private void updateData(List<T> newData) {
        list.clear();
        if (newData != null) {
            list.addAll(newData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemHolderFactory.createItemViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // EMPTY and HEADER rows are bound with a null item. Data rows shift back by one when the
        // header is on, e.g. position 3 binds getItem(2).
        int type = getItemViewType(position);
        if (RecyclerItemType.EMPTY == type || RecyclerItemType.HEADER == type)
            viewBinder.onBindViewHolder(holder, null, position);
        else
            viewBinder.onBindViewHolder(holder, this.getItem(position - (enableHeader ? 1 : 0)), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Emptiness is checked before the header, so an empty adapter shows the placeholder at 0
        // even with a header enabled.
        if (position == 0 && isEmpty())
            return RecyclerItemType.EMPTY;
        int headerOffset = enableHeader ? 1 : 0;
        if (enableHeader && position == 0)
            return RecyclerItemType.HEADER;
        // The binder receives the data index, not the adapter position.
        return viewBinder.getItemType(position - headerOffset);
    }

    public abstract T getItem(int position);

    public abstract boolean isEmpty();

    public abstract int size();

    @Override
    public abstract void close();

    @Override
    public int getItemCount() {
        // One row for the placeholder; otherwise size plus the header, e.g. 10 items with a header
        // give 11 rows.
        if (isEmpty())
            return 1;
        return size() + (enableHeader ? 1 : 0);
    }

    public void notifyWithDelay(List<T> list, boolean isAnimationEnabled) {
        // Example: refreshMillis 3000, last update at t=10000. A same-size list at t=11000 is
        // scheduled 2000 ms later. Another at t=12000 cancels that job and schedules itself 1000
        // ms later, so only the newest list is applied.
        removeLastJob();
        if (System.currentTimeMillis() > lastUpdateMillis + refreshMillis || list.size() != size())
            updateData(list, isAnimationEnabled);
        else
            scheduleJobForLastUpdate((this.lastOperation = () -> updateData(list, isAnimationEnabled)));
    }

    private void updateData(List<T> list, boolean isAnimationEnabled) {
        notify(list, isAnimationEnabled);
        // Stamped after notifying; this time anchors the next throttling window.
        lastUpdateMillis = System.currentTimeMillis();
        Log.d(TAG, "Updating lobby list data, time: " + lastUpdateMillis);
    }

    private void removeLastJob() {
        if (lastOperation != null) {
            mainHandler.removeCallbacks(lastOperation);
            lastOperation = null;
            Log.d(TAG, "New update of list arrived, removing scheduled op");
        }
    }

    private void scheduleJobForLastUpdate(Runnable runnable) {
        // Remaining time of the current window; it is never negative, since this runs only when
        // the window has not yet passed.
        long delayMillis = lastUpdateMillis + refreshMillis - System.currentTimeMillis();
        mainHandler.postDelayed(runnable, delayMillis);
        Log.d(TAG, "Scheduled lobby list data refresh, will run in: " + delayMillis);
    }

    public void notify(List<T> list, boolean isAnimationEnabled) {
         if(list == null)
             return;

        // Compared before the copy replaces the old contents. With animation on and the size
        // unchanged, a range change keeps row animations; otherwise the whole set is refreshed. A
        // null list is ignored and keeps the old data.
        boolean sameSize = list.size() == this.list.size();
        updateData(list);

        if (isAnimationEnabled && sameSize)
            this.notifyItemRangeChanged(0, getItemCount());
        else
            super.notifyDataSetChanged();
    }

    public void notify(List<T> list) {
        notify(list, false);
    }

    public void notifyItemRangeInserted(List<T> newList, int positionStart, int itemCount) {
        // The caller passes the full new list plus the range that changed; the data is replaced
        // before the range is announced.
        updateData(newList);
        this.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(List<T> newList, int positionStart, int itemCount) {
        updateData(newList);
        this.notifyItemRangeRemoved(positionStart, itemCount);
    }

}
