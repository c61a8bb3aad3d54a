/*
 * Wraps each screen's content in the shared base layout below its title bar, and points
 * getTitleBuilder at that bar.
 */
package com.solsavio.common.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.solsavio.common.databinding.ActivityBaseBinding;
import com.solsavio.common.utils.builder.TitleBuilder;

/** A screen under the common title bar, whose back icon finishes it. */
public abstract class BaseTitleActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    @Override
    protected View wrapContent(View content) {
        ActivityBaseBinding base = ActivityBaseBinding.inflate(getLayoutInflater());
        // The content fills the container in both directions.
        base.flBaseContainer.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This runs in onCreate before the init hooks, so they can already fill in the title.
        setTitleBuilder(new TitleBuilder(base.titleContainer).setLeftOnClick(v -> finish()));
        return base.getRoot();
    }
}
