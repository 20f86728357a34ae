/*
 * Gives every RecyclerView item the same pixel margins on all four sides. Each margin is read by
 * key from the map given at construction, and a key missing from the map gives 0.
 */
package com.zallavio.pinzi.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * RecyclerView 条目间距：top_decoration、bottom_decoration、left_decoration、right_decoration（像素）
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference and read on every layout pass, so later changes to the caller's map take
     * effect on the next pass.
     */
    private final Map<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        // A missing key makes get return null, and the null check keeps unboxing from throwing.
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
