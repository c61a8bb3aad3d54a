package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 高亮区域需要实现的接口
 */
public interface HighLight {

    // 高亮半径
    float radius();

    // 高亮区域在给定 View 中的位置
    RectF rect(View targetView);

    // 附加配置，可能为空
    @Nullable
    b_2 options();

    /**
     * Padding given when the highlight was added; the short overloads in GuidePageConfig pass zero.
     */
    int padding();

    // 高亮形状
    Shape shape();


    enum Shape {CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE}
}
