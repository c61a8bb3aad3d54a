/*
 * Holds a fixed rectangle to highlight, with its shape and padding, and answers the HighLight
 * queries from these stored values without measuring any view.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Desc    : 高亮区域边界的数据
 * 1. RectF + Shape
 * 2. 没有考虑Padding
 */
public class RectHighlight implements HighLight {

    public Shape shape;
    public RectF rect;
    public b_2 options;
    public int padding;

    public RectHighlight(@NonNull RectF rect, @NonNull Shape shape, int padding) {
        this.rect = rect;
        this.shape = shape;
        this.padding = padding;
    }

    public void setOptions(b_2 options) {
        this.options = options;
    }

    @Override
    public Shape shape() {
        return shape;
    }

    //----------------------------------
    @Override
    public float radius() {
        // Half the shorter side in float division, so a circle stays inside the rect: 100×40 gives
        // min(50, 20) = 20.
        return Math.min(rect.width() / 2, rect.height() / 2);
    }

    @Override
    public RectF rect(View targetView) {
        // The target view is ignored, and the stored RectF object itself is returned.
        return rect;
    }

    @Override
    public b_2 options() {
        return options;
    }

    @Override
    public int padding() {
        return padding;
    }
}
