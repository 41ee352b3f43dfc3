/*
 * Connects RankingContainerActivity's pager, tab strip and right-hand image to their views in the
 * layout, and clears them again on unbind(). The constructor needs a source view that contains all
 * three ids.
 */
package com.cydabex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class RankingContainerActivity_ViewBinding implements Unbinder {
    private RankingContainerActivity target;

    public RankingContainerActivity_ViewBinding(RankingContainerActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
        target.rightImagen = Utils.findRequiredViewAsType(source, R.id.rightImagen, "field 'rightImagen'", ImageView.class);
    }

    @Override
    public void unbind() {
        RankingContainerActivity target = this.target;
        // Throws on a second unbind, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.viewPager = null;
        target.sliding_tabs = null;
        target.rightImagen = null;
    }
}
