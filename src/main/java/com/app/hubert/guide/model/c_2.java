package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Desc    : 高亮区域边界的数据
 * 1. RectF + Shape
 * 2. 没有考虑Padding
 */
public class ViewBinding implements HighLight {

    public Shape b;
    public RectF a;
    public b_2 d;
    public int c;

    public ViewBinding(@NonNull RectF a, @NonNull Shape b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void a(b_2 d) {
        this.d = d;
    }

    @Override
    public Shape g() {
        return b;
    }

    //----------------------------------
    @Override
    public float c() {
        // Half the shorter side: a 100×40 rect gives a radius of 20.
        return Math.min(a.width() / 2, a.height() / 2);
    }

    @Override
    public RectF d(View targetView) {
        // targetView is ignored; the stored rect instance itself is returned.
        return a;
    }

    @Override
    public b_2 e() {
        return d;
    }

    @Override
    public int f() {
        return c;
    }
}
