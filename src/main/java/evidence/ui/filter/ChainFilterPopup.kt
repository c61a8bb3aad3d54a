/*
 * A full-screen filter popup with two single-choice groups, evidence type and storage status, each
 * held as a string key that starts at "all". Tapping an option only updates its key and repaints
 * the highlights; nothing reaches the caller until the confirm button passes both keys to the
 * listener and dismisses. A caller may construct it plainly or in drop-down form, preset keys with
 * setFilters or resetFilters, attach the listener with setListener, then show it with showAtBottom
 * or showBelowAnchor.
 */
package evidence.ui.filter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solsavio.evidence.databinding.PopupChainFilterBinding
import com.zhongjh.common.utils.DisplayMetricsUtils
import com.solsavio.evidence.R

/**
 * 区块链存证筛选弹窗
 */
class ChainFilterPopup(
    private val activity: Activity,
) : PopupWindow() {

    /**
     * Inflated in init before initListeners runs, because every click handler and highlight update
     * reads its views.
     */
    private val binding: PopupChainFilterBinding
    /**
     * Null until setListener is called; confirming with no listener only dismisses.
     */
    private var listener: ((evidenceType: String, storageStatus: String) -> Unit)? = null

    /**
     * Keys must equal the second element of a pair in updateFilterHighlights; a key with no
     * matching pair leaves its whole group grey.
     */
    private var evidenceFilter: String = "all"
    private var statusFilter: String = "all"

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        val inflater = LayoutInflater.from(activity)
        binding = PopupChainFilterBinding.inflate(inflater)
        contentView = binding.root
        initListeners()
    }

    /**
     * 以 DropDown 模式构造，高度由 anchorView 底部到屏幕底部决定
     */
    constructor(activity: Activity, forDropDown: Boolean, anchorView: View) : this(activity) {
        // Runs after init, so it replaces the dim background and full-screen height set there;
        // with forDropDown false the popup stays as init built it.
        if (forDropDown) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorBottom = location[1] + anchorView.height
            val screenHeight = DisplayMetricsUtils.getScreenHeight(activity)
            // The anchor position is read once, at construction; for example, an anchor top of 200
            // and height of 100 give anchorBottom 300, so a screen height of 2000 yields a popup
            // 1700 tall.
            height = screenHeight - anchorBottom
        }
    }

    /**
     * 在底部显示
     */
    fun showAtBottom() {
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 在指定 anchorView 下方显示
     */
    fun showBelowAnchor(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorBottom = location[1] + anchorView.height
        // TOP or START with a y offset of anchorBottom puts the popup's top edge at the anchor's
        // bottom edge in screen coordinates.
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.START, 0, anchorBottom)
    }

    private fun initListeners() {
        updateFilterHighlights()

        binding.tvFilterAll.setOnClickListener {
            evidenceFilter = "all"
            updateFilterHighlights()
        }
        binding.tvFilterFile.setOnClickListener {
            evidenceFilter = "file"
            updateFilterHighlights()
        }
        binding.tvFilterHash.setOnClickListener {
            evidenceFilter = "hash"
            updateFilterHighlights()
        }

        binding.tvStorageAll.setOnClickListener {
            statusFilter = "all"
            updateFilterHighlights()
        }
        binding.tvStatusNormal.setOnClickListener {
            statusFilter = "normal"
            updateFilterHighlights()
        }
        binding.tvStatusExpiring.setOnClickListener {
            statusFilter = "expiring"
            updateFilterHighlights()
        }
        binding.tvStatusExpired.setOnClickListener {
            statusFilter = "expired"
            updateFilterHighlights()
        }

        binding.btnConfirm.setOnClickListener {
            // Only confirm reports to the caller; closing through the background sends nothing,
            // though the fields keep the last taps for the next show.
            listener?.invoke(evidenceFilter, statusFilter)
            dismiss()
        }

        // Returning false consumes no touch, so events go on to the views' own click listeners.
        setTouchInterceptor { _, _ -> false }

        binding.viewBackground.setOnClickListener {
            dismiss()
        }

        binding.popupContent.setOnClickListener {
            // 阻止内容区域点击穿透到背景
        }
    }

    /**
     * Resets every option in both groups to grey, then paints at most one per group blue, so a
     * previous selection never stays highlighted.
     */
    private fun updateFilterHighlights() {
        val evidenceViews = listOf(
            binding.tvFilterAll to "all",
            binding.tvFilterFile to "file",
            binding.tvFilterHash to "hash",
        )
        val statusViews = listOf(
            binding.tvStorageAll to "all",
            binding.tvStatusNormal to "normal",
            binding.tvStatusExpiring to "expiring",
            binding.tvStatusExpired to "expired",
        )

        evidenceViews.forEach { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_grey_btn)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.grey_858b9c))
        }
        statusViews.forEach { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_grey_btn)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.grey_858b9c))
        }

        evidenceViews.firstOrNull { it.second == evidenceFilter }?.let { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_blue_btn)
            tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
        }
        statusViews.firstOrNull { it.second == statusFilter }?.let { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_blue_btn)
            tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
        }
    }

    /**
     * Sets both groups back to "all" without notifying the listener.
     */
    fun resetFilters() {
        evidenceFilter = "all"
        statusFilter = "all"
        updateFilterHighlights()
    }

    /**
     * Keys are stored as given with no check; an unknown key highlights nothing in its group but
     * is still passed to the listener on confirm.
     */
    fun setFilters(evidenceType: String, storageStatus: String) {
        evidenceFilter = evidenceType
        statusFilter = storageStatus
        updateFilterHighlights()
    }

    /**
     * Returns the popup itself through apply, so the call can be chained with a show method.
     */
    fun setListener(listener: (evidenceType: String, storageStatus: String) -> Unit) = apply {
        this.listener = listener
    }
}
