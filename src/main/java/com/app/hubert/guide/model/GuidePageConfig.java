/*
 * Holds the setup of one guide page, built with chained setters that each return this. It holds a
 * layout id with extra ids, a value c, two animations, a flag b that starts true, and a list of
 * highlights. Highlights are fixed RectF areas or views. The d and j families wrap an optional
 * page into a new options object, while the n and q families take an options object as given. A
 * page attached either way gets its field a pointed at its new highlight, and A() gathers those
 * pages back in highlight order. B() reports a page with neither a layout nor any highlight.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import d.g0_2;
import d.l_2;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮配置的数据结构
 * 说明：
 * 1. setter 返回自身，可链式调用
 * 2. List<HighLight> 保存多个高亮配置
 */
public class GuidePageConfig {
    /**
     * Zero counts as no layout in B().
     */
    public int layoutResId;
    public int[] e;
    public int c;

    /**
     * h is set by F and read by v(); i is set by H and read by w().
     */
    public Animation h;
    public Animation i;

    /**
     * Highlights in insertion order; x() hands out this same list, so edits through it change this
     * config.
     */
    public List<HighLight> highlights = new ArrayList<>();

    /**
     * f is set by J and read by z().
     */
    public o5.d_2 f;
    public o5.ViewBinding g;
    /**
     * Starts true; only G changes it, and C reads it.
     */
    public boolean b = true;


    public GuidePageConfig() {
    }

    /**
     * Same as the no-arg constructor: no layout, no highlights, and b set to true.
     */
    public static GuidePageConfig D() {
        return new GuidePageConfig();
    }

    // 既没有布局也没有高亮区域
    public boolean B() {
        // A config with layoutResId 0 but one highlight is not empty; only both missing returns
        // true.
        return layoutResId == 0 && highlights.size() == 0;
    }

    public boolean C() {
        return b;
    }

    public GuidePageConfig E(@l_2 int c) {
        this.c = c;
        return this;
    }

    public GuidePageConfig F(Animation h) {
        this.h = h;
        return this;
    }

    public GuidePageConfig G(boolean b) {
        this.b = b;
        return this;
    }

    public GuidePageConfig H(Animation i) {
        this.i = i;
        return this;
    }

    public GuidePageConfig J(o5.d_2 f) {
        this.f = f;
        return this;
    }

    // 收集各高亮区域配置中挂载的对象
    public List<p5.a_2> A() {
        // This is a fresh list, so adding to it leaves highlights unchanged.
        List<p5.a_2> pages = new ArrayList<>();
        for (HighLight highlight : highlights) {
            final b_2 tip = highlight.options();
            // Highlights without options, or whose options have a null b, add nothing. Two
            // highlights with only one page give a list of one.
            if (tip != null && tip.b != null) {
                pages.add(tip.b);
            }
        }
        return pages;
    }
    //------------------------------------------------------------------------------------
    public GuidePageConfig I(@g0_2 int layoutResId, int... e) {
        // e keeps the varargs array itself; with no extra ids it is an empty array, not null.
        this.layoutResId = layoutResId;
        this.e = e;
        return this;
    }

    /**
     * A non-null page gets a back-link to the new highlight and is attached through the b_2.a_2
     * builder; with a null page, options() on the highlight returns null.
     */
    public GuidePageConfig d(RectF rectF, HighLight.Shape shape, int padding, p5.a_2 page) {
        // RectHighlight only stores padding for padding(); the rect itself is not grown.
        RectHighlight highLight = new RectHighlight(rectF, shape, padding);
        if (page != null) {
            // This overwrites any earlier back-link, so a page reused for two highlights points at
            // the last one.
            page.a = highLight;
            highLight.setOptions(
                    new b_2.a_2()
                            .d(page)
                            .a());
        }
        highlights.add(highLight);
        return this;
    }

    // 普通矩形区域
    public GuidePageConfig b(RectF rectF, HighLight.Shape shape) {
        // b, a, c, e and f all end in d, filling in padding 0, the RECTANGLE shape or a null page.
        return d(rectF, shape, 0, null);
    }

    public GuidePageConfig a(RectF rectF) {
        return b(rectF, HighLight.Shape.RECTANGLE);
    }

    public GuidePageConfig c(RectF rectF, HighLight.Shape shape, int padding) {
        return d(rectF, shape, padding, null);
    }

    public GuidePageConfig e(RectF rectF, HighLight.Shape shape, p5.a_2 page) {
        return d(rectF, shape, 0, page);
    }

    public GuidePageConfig f(RectF rectF, p5.a_2 page) {
        return e(rectF, HighLight.Shape.RECTANGLE, page);
    }


    /**
     * Same as d, but for a view: margin grows the highlight rect on every side, padding is only
     * stored for padding(), and page may be null.
     */
    public GuidePageConfig j(View view, HighLight.Shape type, int padding, int margin, @Nullable p5.a_2 page) {
        ViewHighlight highLight = new ViewHighlight(view, type, padding, margin);
        if (page != null) {
            page.a = highLight;
            highLight.setOptions(new b_2.a_2()
                    .d(page)
                    .a());
        }
        highlights.add(highLight);
        return this;
    }

    // 基于View矩形
    public GuidePageConfig h(View view, HighLight.Shape shape) {
        // h, g, i, k, l and m all end in j with padding 0 and, unless given, margin 0.
        return j(view, shape, 0, 0, null);
    }

    public GuidePageConfig g(View view) {
        return h(view, HighLight.Shape.RECTANGLE);
    }

    public GuidePageConfig i(View view, HighLight.Shape type, int margin) {
        return j(view, type, 0, margin, null);
    }

    public GuidePageConfig k(View view, HighLight.Shape type, int margin, p5.a_2 page) {
        return j(view, type, 0, margin, page);
    }

    public GuidePageConfig l(View view, HighLight.Shape type, p5.a_2 page) {
        return j(view, type, 0, 0, page);
    }

    public GuidePageConfig m(View view, p5.a_2 page) {
        return l(view, HighLight.Shape.RECTANGLE, page);
    }

    //------------------------------------------------------------------------------------
    public GuidePageConfig n(RectF rectF, HighLight.Shape shape, int padding, b_2 tip) {
        RectHighlight highLight = new RectHighlight(rectF, shape, padding);
        // Unlike d, the options are stored even when null or without a page; only the back-link
        // needs tip.b.
        if (tip != null && tip.b != null) {
            tip.b.a = highLight;
        }
        highLight.setOptions(tip);
        highlights.add(highLight);
        return this;
    }

    public GuidePageConfig o(RectF rectF, HighLight.Shape shape, b_2 tip) {
        return n(rectF, shape, 0, tip);
    }

    public GuidePageConfig p(RectF rectF, b_2 tip) {
        return o(rectF, HighLight.Shape.RECTANGLE, tip);
    }


    public GuidePageConfig q(View view, HighLight.Shape shape, int padding, int margin, b_2 tip) {
        // Same as n, but for a view. The rect is the view's bounds grown by margin, worked out on
        // first use.
        ViewHighlight highLight = new ViewHighlight(view, shape, padding, margin);
        if (tip != null && tip.b != null) {
            tip.b.a = highLight;
        }
        highLight.setOptions(tip);
        highlights.add(highLight);
        return this;
    }

    public GuidePageConfig r(View view, HighLight.Shape shape, b_2 tip) {
        return q(view, shape, 0, 0, tip);
    }

    public GuidePageConfig s(View view, b_2 tip) {
        return r(view, HighLight.Shape.RECTANGLE, tip);
    }

    //------------------------------------------------------------------------------------
    public int t() {
        return c;
    }

    public int[] u() {
        return e;
    }

    public Animation v() {
        return h;
    }

    public Animation w() {
        return i;
    }

    public List<HighLight> x() {
        return highlights;
    }

    public int y() {
        return layoutResId;
    }

    public o5.d_2 z() {
        return f;
    }
}
