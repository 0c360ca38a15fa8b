package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shop grids insert single rows (emoticonUnlocked) into an adapter that counts its empty
 * placeholder as a row, so the inserted position can disagree with the adapter's count. This
 * manager drops that one layout pass instead of crashing; the next pass lays the grid out again.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {
    private static final String TAG = GridLayoutManagerWrapper.class.getSimpleName();

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Inconsistent grid layout", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
