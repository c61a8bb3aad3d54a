/*
 * A full-screen filter popup with two single-choice groups, a seven-option type group and a
 * four-option status group, each tracked as a string key starting at "all". Option taps change
 * only the local key and repaint highlights; confirm is the only path that hands both keys to the
 * listener, after which the popup dismisses. Construct it directly or in drop-down form,
 * optionally preset keys with setFilters, attach the listener with setListener, then show it with
 * showAtBottom or showBelowAnchor.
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
import com.solsavio.evidence.databinding.PopupPeriodFilterBinding
import com.zhongjh.common.utils.DisplayMetricsUtils
import com.solsavio.evidence.R

/**
 * 期限存证筛选弹窗
 * 使用 PopupWindow + Gravity.BOTTOM + 透明背景点击关闭
 */
class PeriodFilterPopup(
    private val activity: Activity,
) : PopupWindow() {

    /**
     * Created inside init before initListeners, which wires handlers onto its views.
     */
    private val binding: PopupPeriodFilterBinding
    /**
     * The first value passed to this callback is typeFilter, despite the parameter name.
     */
    private var listener: ((evidenceType: String, storageStatus: String) -> Unit)? = null

    /**
     * Each value must equal a key in typeViews in updateFilterHighlights for its option to light
     * up.
     */
    private var typeFilter: String = "all"
    private var statusFilter: String = "all"

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        val inflater = LayoutInflater.from(activity)
        binding = PopupPeriodFilterBinding.inflate(inflater)
        contentView = binding.root
        initListeners()
    }

    // 从 anchorView 下方弹出，透明背景，高度为 anchorView 底部到屏幕底部
    constructor(activity: Activity, forDropDown: Boolean, anchorView: View) : this(activity) {
        // Executes after init, so the transparent background and computed height replace the dim
        // full-screen defaults; passing false keeps those defaults.
        if (forDropDown) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorBottom = location[1] + anchorView.height
            val screenHeight = DisplayMetricsUtils.getScreenHeight(activity)
            // For an anchor whose top is at 150 with height 120 on a 1920-tall screen,
            // anchorBottom is 270 and the popup height becomes 1650, filling the space below the
            // anchor.
            height = screenHeight - anchorBottom
        }
    }

    private fun initListeners() {
        // Highlights the default "all" options before any user action.
        updateFilterHighlights()

        binding.tvFilterAll.setOnClickListener {
            typeFilter = "all"
            updateFilterHighlights()
        }
        binding.tvFilterPhoto.setOnClickListener {
            typeFilter = "photo"
            updateFilterHighlights()
        }
        binding.tvFilterVideo.setOnClickListener {
            typeFilter = "video"
            updateFilterHighlights()
        }
        binding.tvFilterAudio.setOnClickListener {
            typeFilter = "audio"
            updateFilterHighlights()
        }
        binding.tvFilterScreen.setOnClickListener {
            typeFilter = "screen"
            updateFilterHighlights()
        }
        binding.tvFilterFile.setOnClickListener {
            typeFilter = "file"
            updateFilterHighlights()
        }
        binding.tvFilterHash.setOnClickListener {
            typeFilter = "hash"
            updateFilterHighlights()
        }

        binding.tvStatusAll.setOnClickListener {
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
            // Only confirm reports; leaving through the background sends nothing, yet the taps
            // remain in the fields and show again on the next display.
            listener?.invoke(typeFilter, statusFilter)
            dismiss()
        }

        // 点击背景关闭
        binding.viewBackground.setOnClickListener { dismiss() }
        binding.popupContent.setOnClickListener { /* 阻止透击 */ }
        // Returning false leaves every touch to normal dispatch, so the click listeners above
        // still fire.
        setTouchInterceptor { _, _ -> false }
    }

    // 底部显示
    fun showAtBottom() {
        // The decor view supplies the window to attach to; with zero offsets the popup sits
        // against that window's bottom edge.
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    // 从 anchorView 下方显示（触发按钮底部）
    fun showBelowAnchor(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorBottom = location[1] + anchorView.height
        // The y offset is the anchor's bottom in screen coordinates, and TOP or START makes that
        // the popup's top edge, so the popup starts right under the anchor.
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.START, 0, anchorBottom)
    }

    /**
     * Both lists are rebuilt on every call; all eleven options are greyed first, then at most one
     * per group is turned blue, keeping a single highlight per group.
     */
    private fun updateFilterHighlights() {
        val typeViews = listOf(
            binding.tvFilterAll to "all",
            binding.tvFilterPhoto to "photo",
            binding.tvFilterVideo to "video",
            binding.tvFilterAudio to "audio",
            binding.tvFilterScreen to "screen",
            binding.tvFilterFile to "file",
            binding.tvFilterHash to "hash",
        )
        val statusViews = listOf(
            binding.tvStatusAll to "all",
            binding.tvStatusNormal to "normal",
            binding.tvStatusExpiring to "expiring",
            binding.tvStatusExpired to "expired",
        )

        typeViews.forEach { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_grey_btn)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.grey_858b9c))
        }
        statusViews.forEach { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_grey_btn)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.grey_858b9c))
        }

        typeViews.firstOrNull { it.second == typeFilter }?.let { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_blue_btn)
            tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
        }
        statusViews.firstOrNull { it.second == statusFilter }?.let { (tv, _) ->
            tv.setBackgroundResource(R.drawable.shape_blue_btn)
            tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
        }
    }

    /**
     * There is no validation: an unknown string leaves its group with no highlight and is still
     * delivered on confirm.
     */
    fun setFilters(evidenceType: String, storageStatus: String) {
        typeFilter = evidenceType
        statusFilter = storageStatus
        updateFilterHighlights()
    }

    /**
     * Returns this popup via apply, so setup calls can be chained.
     */
    fun setListener(listener: (evidenceType: String, storageStatus: String) -> Unit) = apply {
        this.listener = listener
    }
}
