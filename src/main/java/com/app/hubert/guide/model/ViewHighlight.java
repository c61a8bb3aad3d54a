package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * desc   : 基于某个View获取高亮信息
 */
public class ViewHighlight implements HighLight {

    public RectF rect;
    public HighLight.Shape shape;
    public View view;
    public b_2 options;
    public int padding;
    public int margin;

    public ViewHighlight(View view, Shape shape, int padding, int margin) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
        this.margin = margin;
    }

    public void setOptions(b_2 options) {
        this.options = options;
    }

    @Override
    public float radius() {
        if (view == null) throw new IllegalArgumentException("the highlight view is null!");
        // Half the longer side plus the margin, with integer halves: 100×41 with margin=8 gives
        // max(50,20)+8 = 58.
        return Math.max(view.getWidth() / 2, view.getHeight() / 2) + margin;
    }

    @Override
    public RectF rect(View targetView) {
        if (view == null) throw new IllegalArgumentException("the highlight view is null!");
        // 位置只计算一次，向四周扩展 margin
        if (rect == null) {
            // Because of the cache, later moves or resizes of the view are not picked up; bounds
            // 10..110 with margin=8 give 2..118.
            rect = new RectF();
            Rect location = q5.ViewBinding.a(targetView, view);
            rect.left = location.left - margin;
            rect.top = location.top - margin;
            rect.right = location.right + margin;
            rect.bottom = location.bottom + margin;
            q5.a_2.f(view.getClass().getSimpleName() + "'s location:" + rect);
        }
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

    @Override
    public Shape shape() {
        return shape;
    }
}
