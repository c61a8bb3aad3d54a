/*
 * Builds and shows a reminder dialog from an evidence-expiry summary. It has a section for
 * evidence expiring today and a section for evidence expiring within half a year. The layout
 * binding is inflated in init. Callers may register a go-to-manage callback through the chaining
 * setter, then must call bindData. bindData wires the buttons, fills and shows or hides each
 * section, sets the help text and installs the touch interceptor. Each path out of the dialog ends
 * in dismiss.
 */
package app.evidence.expiry

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.solsavio.baoquan.R
import com.solsavio.baoquan.databinding.DialogEvidenceExpirationBinding
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.model.UserEvidenceExpireSummaryDto

/**
 * 证据到期提醒弹窗
 *
 * 功能特性：
 * 1. 今日到期和半年到期两种提醒模式
 * 2. 动态显示证据数量
 * 3. 去管理按钮回调监听器并关闭弹窗
 * 4. 点击外部区域关闭功能
 */
class ExpirationDialog(
    context: Activity, private val summary: UserEvidenceExpireSummaryDto
) : BaseDialog(context) {
    /**
     * Assigned in both branches of init, so it is always initialized once construction returns.
     */
    private lateinit var binding: DialogEvidenceExpirationBinding
    /**
     * Stays null until setOnGoToManageListener is called, and then the go-to-manage click only
     * dismisses.
     */
    private var goToManageListener: (() -> Unit)? = null

    init {
        // Inflates with the app theme first; if that throws, the catch inflates again with the
        // plain activity context.
        try {
            // 使用应用主题上下文来创建布局绑定
            val contextWrapper = ContextThemeWrapper(context, R.style.AppTheme)
            binding = DialogEvidenceExpirationBinding.inflate(LayoutInflater.from(contextWrapper))
            setContentView(binding.root)
        } catch (e: Exception) {
            // 创建失败时回退到普通上下文
            binding = DialogEvidenceExpirationBinding.inflate(LayoutInflater.from(context))
            setContentView(binding.root)
        }
    }

    /**
     * 设置去管理按钮点击监听器
     */
    fun setOnGoToManageListener(listener: () -> Unit): ExpirationDialog {
        // Returns this so the setter can be chained before bindData, as in ExpirationDialog(a,
        // s).setOnGoToManageListener { ... }.bindData().
        this.goToManageListener = listener
        return this
    }

    /**
     * 处理去管理按钮点击事件
     */
    private fun handleGoToManageClick(view: View) {
        // The callback runs before dismiss, so it still executes while the dialog is showing.
        goToManageListener?.invoke()
        dismiss()
    }

    /**
     * 处理关闭按钮点击事件
     */
    private fun handleCloseClick(view: View) {
        dismiss()
    }

    /**
     * 处理外部区域触摸事件，实现点击外部关闭功能
     */
    private fun handleOutsideTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so every other action returns false and is not consumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // 获取根布局的位置和尺寸
            val rootLocation = IntArray(2)
            binding.root.getLocationInWindow(rootLocation)

            // The rectangle spans the root view's window position plus its width and height, and
            // the touch coordinates are tested against it.
            val rootRect = Rect(
                rootLocation[0],
                rootLocation[1],
                rootLocation[0] + binding.root.width,
                rootLocation[1] + binding.root.height
            )

            // 如果触摸点在弹窗区域外，则关闭弹窗
            if (!rootRect.contains(x, y)) {
                dismiss()
                // Returning true consumes the touch that caused the dismissal.
                return true
            }
        }
        return false
    }

    /**
     * 数字高亮显示工具方法
     *
     * 功能说明：
     * 1. 使用正则表达式识别字符串中的所有数字
     * 2. 根据弹窗类型（今日到期/半年到期）应用不同的颜色
     * 3. 设置粗体样式增强视觉效果
     *
     * @param text 需要处理的文本内容
     * @param isToday 是否为今日到期弹窗
     * @return SpannableString 带有高亮样式的文本
     */
    private fun highlightNumbers(text: String, isToday: Boolean): SpannableString {
        val spannable = SpannableString(text)
        val regex = "\\d+".toRegex()

        // 根据弹窗类型设置不同颜色
        val color = if (isToday) {
            Color.parseColor("#752828") // 今日到期：深红色
        } else {
            Color.parseColor("#E39113") // 半年到期：橙色
        }

        // 查找所有数字并设置样式
        regex.findAll(text).forEach { matchResult ->
            val start = matchResult.range.first
            // IntRange.last is inclusive but span ends are exclusive, hence +1; in "您有 3 条" the
            // digit has range 3..3, so the span covers 3 to 4.
            val end = matchResult.range.last + 1

            // 设置粗体
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置颜色
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * 绑定数据到弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindData() {
        // 设置按钮点击监听器
        binding.btnGoToManage.setOnClickListener { view ->
            handleGoToManageClick(view)
        }
        binding.btnClose.setOnClickListener { view ->
            handleCloseClick(view)
        }
        // 基类的通用视图初始化
        setupViews()

        // 根据数据显示对应的片段
        if (summary.shouldShowTodayWarning()) {
            // 显示今日到期提醒
            binding.viewToday.visibility = View.VISIBLE
            // The two sections are decided independently, so both, one or neither can be visible.
            val todayText =
                "您有 ${summary.getTodayExpireCount()} 条证据已于今日满三年，证据数据将于今日晚零点删除"
            binding.tvToday.text = highlightNumbers(todayText, true)
        } else {
            binding.viewToday.visibility = View.GONE
        }

        // 显示半年到期提醒
        if (summary.shouldShowThreeMonthWarning()) {
            binding.viewThreeMonth.visibility = View.VISIBLE
            val threeMonthText = "您有 ${summary.getThreeMonthExpireCount()} 条证据半年内到期"
            binding.tvThreeMonth.text = highlightNumbers(threeMonthText, false)
        } else {
            binding.viewThreeMonth.visibility = View.GONE
        }

        // The help text is replaced only when notary info is non-null; otherwise the layout's
        // existing text remains.
        val notaryInfoBean = ConfigHelper.getNotaryInfo()
        if (notaryInfoBean != null) {
            val txt =
                "请及时前往【证据库】及时下载备份或续费延长存储期限，非APP取证的相关证据请前往PC端处理，若未在到期前处理,数据将被删除且无法恢复。如有疑问,请联系客服:【${notaryInfoBean.consultationPhone}】"
            binding.tvHelp.setText(txt)
        }
        // The interceptor is installed at the end of bindData, so outside-tap dismissal only works
        // after bindData has been called.
        setTouchInterceptor { view, event -> handleOutsideTouch(view, event) }

    }
}
