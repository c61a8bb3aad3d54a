/*
 * Base presenter that reaches its view, activity, context, list and empty layout only through weak
 * or soft references, so it does not keep them alive by itself. bind attaches the page, and
 * setRecyclerView or initEmptyView supplies the empty layout. After that, showEmpty, hideEmpty and
 * finishLoad drive the empty layout and list, and they do nothing when a reference is unset or
 * cleared. Disposables passed to addDisposable go to one RxManager, and release clears it together
 * with every reference.
 */
package ui.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solsavio.common.base.page.getEmptyView
import com.solsavio.common.bus.RxManager
import com.solsavio.common.widget.empty.EmptyLayout
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

abstract class BasePresenter<T : BaseView> {

    private var activityRef: WeakReference<Activity>? = null
    private var contextRef: WeakReference<Context>? = null
    private var presenterRef: SoftReference<BaseView>? = null

    /**
     * 适配空布局
     */
    private var emptyLayoutRef: SoftReference<EmptyLayout?>? = null

    /**
     * RecyclerView
     */
    private var recyclerViewRef: SoftReference<XRecyclerView?>? = null

    /**
     * rxManager
     */
    private val rxManager: RxManager = RxManager()

    /**
     * After this, the getters return null, the has-checks return false, and getEmptyView and
     * getRecyclerView throw.
     */
    fun release() {
        activityRef?.clear()
        contextRef?.clear()
        presenterRef?.clear()
        emptyLayoutRef?.clear()
        recyclerViewRef?.clear()
        rxManager.clear()
    }


    /**
     * 隐藏空布局
     */
    fun hideEmpty() {
        // Each step is a no-op when its reference is unset or already cleared.
        recyclerViewRef?.get()?.hideEmpty()
        emptyLayoutRef?.get()?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Each call replaces the previous references, and a null argument gives a reference whose
     * get() returns null.
     */
    fun bind(activity: Activity?, context: Context?, view: BaseView?) {
        this.activityRef = WeakReference(activity)
        this.contextRef = WeakReference(context)
        this.presenterRef = SoftReference(view)
    }

    /**
     * 设置RecyclerView
     *
     * 缓存在SoftReference
     */
    fun setRecyclerView(xRecyclerView: XRecyclerView) {
        // This overwrites any layout from initEmptyView, so whichever of the two runs last wins.
        emptyLayoutRef = SoftReference(xRecyclerView.emptyView)
        recyclerViewRef = SoftReference(xRecyclerView)
    }

    fun getEmptyView(): EmptyLayout {
        return emptyLayoutRef?.get()
            ?: throw IllegalStateException("EmptyView is null. Call presenter.setEmptyView(...) before getEmptyView(), and avoid keeping it only in a SoftReference.")
    }

    fun getRecyclerView(): XRecyclerView {
        return recyclerViewRef?.get()
            ?: throw IllegalStateException("RecyclerView is null. Call presenter.setEmptyView(xRecyclerView) before getRecyclerView().")
    }

    /**
     * 显示空布局
     */
    @JvmOverloads
    fun showEmpty(imgInt: Int = -1, text: String = "") {
        // Does nothing when no empty layout was set.
        emptyLayoutRef?.get()?.apply {
            visibility = View.VISIBLE
        }
        emptyLayoutRef?.get()?.showEmpty(imgInt, text)
    }

    /**
     * 添加Disposable
     */
    fun addDisposable(disposable: Disposable?) {
        // Null disposables are dropped rather than passed on.
        if (disposable != null) {
            rxManager.add(disposable)
        }
    }

    fun getActivity(): Activity? = activityRef?.get()

    fun getContext(): Context? = contextRef?.get()

    /**
     * The !! throws NullPointerException when there is no bound or live context.
     */
    fun getString(resId: Int): String = contextRef?.get()?.getString(resId)!!

    /**
     * 绑定的View
     */
    val view: T? get() {
        // T is erased, so the cast checks only against BaseView and not against the concrete T.
        @Suppress("UNCHECKED_CAST")
        return presenterRef?.get() as? T
    }

    /** The list set by setRecyclerView, else the empty layout: what setState reports to. */
    val pageState: View? get() = recyclerViewRef?.get() ?: emptyLayoutRef?.get()

    /** A page arrived: the list stops its refresh or load-more and the empty view goes. */
    fun finishLoad() {
        recyclerViewRef?.get()?.finishLoading()
        hideEmpty()
    }

    /**
     * Returns false both before any layout is set and after release.
     */
    fun hasEmptyView(): Boolean {
        return emptyLayoutRef?.get() != null
    }

    fun hasRecyclerView(): Boolean {
        return recyclerViewRef?.get() != null
    }

    fun initEmptyView(container: ViewGroup) {
        // The member getEmptyView takes no arguments, so this call resolves to the imported
        // top-level function.
        emptyLayoutRef = SoftReference(getEmptyView(container))
    }
}
