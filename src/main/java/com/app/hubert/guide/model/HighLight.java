package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 高亮区域需要实现的接口
 */
public interface HighLight {

    // 高亮半径
    float c();

    // 高亮区域在给定 View 中的位置
    RectF d(View targetView);

    // 附加配置，可能为空
    @Nullable
    b_2 e();

    /**
     * Padding given when the highlight was added; the short overloads in a_2 pass zero.
     */
    int f();

    // 高亮形状
    Shape g();


    enum Shape {CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE}
}
