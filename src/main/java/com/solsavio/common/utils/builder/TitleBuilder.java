/*
 * Fills an optional title bar binding through chained setters, each returning the builder. Every
 * setter checks for a null binding first, so screens without a bar can run the same calls.
 */
package com.solsavio.common.utils.builder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.common.databinding.ViewTitleBarBinding;

/** Fills the title bar of a titled screen; without a bar every call does nothing. */
public class TitleBuilder {
    private final ViewTitleBarBinding bar;

    public TitleBuilder(ViewTitleBarBinding bar) {
        this.bar = bar;
    }

    public TitleBuilder setTitle(String title) {
        if (bar != null) bar.tvTitle.setText(title);
        return this;
    }

    public TitleBuilder setTitleVisible(boolean visible) {
        // Shows or hides the whole bar, not just the title text.
        if (bar != null) bar.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder setLeftResource(int drawableRes) {
        if (bar != null) bar.ivLeft.setImageResource(drawableRes);
        return this;
    }

    public TitleBuilder setLeftOnClick(View.OnClickListener listener) {
        if (bar != null) bar.ivLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * Setting right text also makes the text visible. A bar can show the right text and the right
     * image at once if both setters are called.
     */
    public TitleBuilder setRightText(String text) {
        if (bar != null) {
            bar.tvRight.setText(text);
            bar.tvRight.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBuilder setRightImgRes(int drawableRes) {
        if (bar != null) {
            bar.ivRight.setImageResource(drawableRes);
            bar.ivRight.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The same listener goes on both the right text and the right image, so whichever one is
     * showing responds.
     */
    public TitleBuilder setRightClickListener(View.OnClickListener listener) {
        if (bar != null) {
            bar.tvRight.setOnClickListener(listener);
            bar.ivRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Returns the builder unchanged. Every setter has already applied its change, so build only
     * ends the chain.
     */
    public TitleBuilder build() {
        return this;
    }
}
