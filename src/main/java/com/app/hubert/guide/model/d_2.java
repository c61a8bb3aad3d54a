package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * desc   : 基于某个View获取高亮信息
 */
public class d_2 implements HighLight {

    public RectF f;
    public HighLight.Shape b;
    public View a;
    public b_2 e;
    public int c;
    public int d;

    public d_2(View a, Shape b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public void a(b_2 e) {
        this.e = e;
    }

    @Override
    public float c() {
        if (a == null) throw new IllegalArgumentException("the highlight view is null!");
        // Half the longer side plus the margin, with integer halves: 100×41 with d=8 gives
        // max(50,20)+8 = 58.
        return Math.max(a.getWidth() / 2, a.getHeight() / 2) + d;
    }

    @Override
    public RectF d(View targetView) {
        if (a == null) throw new IllegalArgumentException("the highlight view is null!");
        // 位置只计算一次，向四周扩展 d
        if (f == null) {
            // Because of the cache, later moves or resizes of the view are not picked up; bounds
            // 10..110 with d=8 give 2..118.
            f = new RectF();
            Rect location = q5.ViewBinding.a(targetView, a);
            f.left = location.left - d;
            f.top = location.top - d;
            f.right = location.right + d;
            f.bottom = location.bottom + d;
            q5.a_2.f(a.getClass().getSimpleName() + "'s location:" + f);
        }
        return f;
    }

    @Override
    public b_2 e() {
        return e;
    }

    @Override
    public int f() {
        return c;
    }

    @Override
    public Shape g() {
        return b;
    }
}
