/*
 * Abstract list fragment whose subclasses supply refresh(Context); once the activity is created,
 * it gives the list a one-pixel divider with a gradient from transparent through red back to
 * transparent.
 */
package com.teltetix.iezvu.music;

import android.app.ListFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

public abstract class RefreshListFragment extends ListFragment {
    public abstract void refresh(Context context);
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {0, Color.RED, 0});
        getListView().setDivider(gradient);
        getListView().setDividerHeight(1);
    }
}
