/*
 * Keeps one binding between a PagerFlipper and a BottomNavigationView, where a menu item id's
 * index in the list is its page position. selectTab and addBadge do nothing before bind, and a
 * later bind replaces the stored views and ids. A tab tap turns the pager, and a page change
 * checks the matching item and forwards the position.
 */
package com.solsavio.common.utils.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solsavio.common.widget.PagerFlipper
import java.lang.ref.WeakReference

/** Joins the main screen's bottom navigation to its pager: one menu item per page. */
object NavigationHelper {

    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }

    /**
     * Weak, so the views can go with their screen while this object lives on.
     */
    private var pagerRef: WeakReference<PagerFlipper>? = null
    private var menuRef: WeakReference<BottomNavigationView>? = null
    private var itemIds: List<Int> = emptyList()
    private var listener: OnPageSelectedListener? = null

    fun bind(pager: PagerFlipper, menu: BottomNavigationView, ids: List<Int>) {
        pagerRef = WeakReference(pager)
        menuRef = WeakReference(menu)
        itemIds = ids
        pager.offscreenPageLimit = ids.size
        // Returning false for an id not in the list leaves the selection unchanged.
        menu.setOnNavigationItemSelectedListener { item ->
            val index = itemIds.indexOf(item.itemId)
            if (index >= 0) pager.setCurrentItem(index, false)
            index >= 0
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position < itemIds.size) menu.menu.findItem(itemIds[position])?.isChecked = true
                listener?.onPageSelected(position)
            }
        })
    }

    fun selectTab(index: Int) {
        if (index in itemIds.indices) {
            // Setting selectedItemId runs the listener set in bind, which turns the pager.
            menuRef?.get()?.selectedItemId = itemIds[index]
        }
    }

    /** Puts a badge view on the last menu item. */
    fun addBadge(layoutRes: Int) {
        val menu = menuRef?.get() ?: return
        // Expects the menu view as the first child, and otherwise returns quietly.
        val menuView = menu.getChildAt(0) as? BottomNavigationMenuView ?: return
        val item = menuView.getChildAt(menuView.childCount - 1) as? BottomNavigationItemView ?: return
        LayoutInflater.from(menu.context).inflate(layoutRes, item as ViewGroup, true)
    }

    fun setOnPageSelectedListener(listener: OnPageSelectedListener) {
        this.listener = listener
    }
}
