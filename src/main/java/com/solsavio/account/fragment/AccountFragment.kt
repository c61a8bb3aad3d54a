/*
 * Renders the account page (user identity, verification status, balance, unread messages, pending
 * orders) and sends taps on its entries to the presenter or to routed pages. The presenter pushes
 * results back through the AccountView callbacks, and the fragment also listens on the app-wide
 * RxBus, so other screens can ask it to reload. The fragment's own `authInfo` field is the state
 * shared by the click handlers, the bus handler and the two render methods. It starts null, is set
 * by updateAuthStatus, and is cleared again by a state-update event. A debug entry copies this
 * user's recording files to Downloads on a worker thread.
 */
package com.solsavio.account.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.solsavio.account.databinding.FragmentAccountBinding
import com.solsavio.account.utils.FileCopier
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import evidence.constants.AppConstants
import contract.AccountContract
import dialog.AlertDialogBuilder
import dialog.LoadingDialog
import java.io.File
import kotlin.concurrent.thread
import callback.ConfirmListener
import account.presenter.AccountPresenter
import app.refresh.LoadOnlyCallback
import com.solsavio.account.R

@SuppressLint("SetTextI18n")
class AccountFragment : BaseFragment<FragmentAccountBinding>(), View.OnClickListener, LoadOnlyCallback,
    AccountContract.AccountView {

    /**
     * Built on first use; every action here goes through this presenter.
     */
    private val presenter: AccountPresenter by lazy { createPresenter(AccountPresenter::class.java) }
    /**
     * Read once, on first access, and never reread. A later role switch does not change how many
     * roles showUserInfo counts here.
     */
    private val list: List<UserRoleModel>? by lazy { AccountHelper.getRoleList() }
    /**
     * Lazy because it needs a Context, which only exists once the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()).setTip("操作中......") }

    /**
     * Null means verification data has not been loaded yet, or was just cleared by a state-update
     * event; recharge taps are ignored while it is null.
     */
    private var authInfo: AuthModel? = null

    /**
     * Runs for every event on the bus, including the ones this fragment posts itself; actions that
     * are not listed are ignored.
     */
    private fun handleBusEvent(event: RxEvent) {
        when (event.action) {
            // 依照用户信息重新加载页面
            "com.solsavio.evidence.APP_USER_INFO_UPDATE" -> {
                // An event with no flag counts as true, so a bare user-info update always triggers
                // a reload.
                val refresh = event.getBoolean(true)
                if (refresh) {
                    onEmpty()
                }
            }
            "com.solsavio.evidence.APP_USER_KOL_INFO_UPDATE" -> {
                presenter.requestStorageForKol(authInfo)
            }
            // 依照认证结果重新加载页面
            "com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE" -> {
                // The local copy and the shared ConfigHelper copy are both cleared before the
                // reload, so no screen keeps using stale verification data while the request is in
                // flight.
                authInfo = null
                ConfigHelper.setAuthInfo(authInfo)
                presenter.loadAuthInfo()
            }
            // 依照切换角色结果重新加载
            "com.solsavio.evidence.APP_USER_SWITCH" -> {
                onEmpty()
                presenter.loadStorageConfig()
            }
            "com.solsavio.evidence.APP_USER_MESSAGE_UPDATE"->{
                // 事件未携带数量时重新请求
                val total = event.getLong(-1L)
                if (total == -1L) presenter.loadNotifyCount()
            }
        }
    }

    /**
     * Also the pull-to-refresh callback, because initListener registers this fragment on xRefresh.
     * The spinner is stopped at once rather than when the data arrives, and refreshAll reloads
     * everything.
     */
    override fun onEmpty() {
        binding.xRefresh.finishRefresh()
        presenter.refreshAll()
    }
    override fun initData() {
        super.initData()
        onEmpty()
    }



    override fun initView() {
        super.initView()
        ViewUtils.applyStatusBarHeight(binding.vStatus)
        ViewUtils.applyStatusBarMargin(binding.llScan)
        // Reads versionName from the installed package, so the label always matches the build that
        // is running.
        binding.tvVersion.text = "当前应用版本为 V${requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName}"
        Log.e("debug_file", "AccountFragment")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 打开扫码页面
            R.id.ll_scan -> presenter.openScanner()
            // 认证状态
            R.id.ll_auth_type -> {
                presenter.routeByAuthStatus(authInfo)
            }
            // The order of checks matters. Enterprise builds and company accounts go straight to
            // recharge. Other accounts need loaded verification data, and only status 3 passes
            // without the prompt. Any other loaded status opens the dialog that leads to
            // verification.
            R.id.ll_recharge -> {
                if (AppConfig.isEnterprise()) {
                    navigation("/account/RechargeActivity")
                    return
                }
                if (AccountHelper.isCompany()) {
                    //打开充值页面
                    navigation("/account/RechargeActivity")
                    return
                }
                // Verification data has not arrived yet, so the tap is dropped without feedback.
                if (authInfo == null) return
                if (authInfo?.realStatus == 3) {
                    navigation("/account/RechargeActivity")
                    return
                }
                AlertDialogBuilder.with(context).setOnDialogListener(object : ConfirmListener {
                    override fun onConfirm() {
                        // This is checked again because a state-update event can clear `authInfo`
                        // while the dialog is open. Posting that event triggers loadAuthInfo, so a
                        // later tap can succeed.
                        if (authInfo == null) {
                            showToast("正在加载数据,请稍后再试")
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"))
                            return
                        }
                        // Status 0 starts verification, 1 only reports that review is pending, and
                        // 2 reopens the submission page for the user type. Any other value closes
                        // the dialog without doing anything.
                        when (authInfo?.realStatus) {
                            0 -> {
                                // In enterprise builds the choice depends on
                                // AccountHelper.isCompany(); in other builds it depends on the
                                // loaded userType, where "0" means the personal flow.
                                if (AppConfig.isEnterprise()) {
                                    if (AccountHelper.isCompany()) {
                                        navigation("/account/CompanySubmitActivity", PageParams().append("bundleBean", authInfo))
                                    } else {
                                        navigation("/account/PersonSelectActivity")
                                    }
                                } else {
                                    //进入认证选择页面
                                    if (authInfo?.userType == "0") {
                                        navigation("/account/CertificationSelectActivity")
                                    } else {
                                        navigation("/account/CompanySubmitActivity", PageParams().append("bundleBean", authInfo))
                                    }
                                }

                            }
                            1 -> {
                                showToast("审核中")
                            }
                            2 -> {
                                if (authInfo?.userType == "0") {
                                    navigation("/account/PersonSelectActivity")
                                } else {
                                    navigation("/account/CompanySubmitActivity", PageParams().append("bundleBean", authInfo))
                                }
                            }
                        }
                    }

                    override fun onCancel() {}
                })
                    .setParams("未实名", "您还未实名，系统无法绑定存证主体，暂不能使用功能。", "去实名", "取消")
                    .show()
            }
            // 打开订单页面
            R.id.rl_order_tips -> {
                navigation("/account/OrderActivity")
            }
            R.id.rl_kol -> {
                presenter.requestStorageForKol(authInfo)
            }
            // 打开订单页面
            R.id.rl_order -> {
                navigation("/account/OrderActivity")
            }
            // 打开帮助页面
            R.id.rl_help -> {
                navigation("/account/HelpActivity")
            }
            // 在线客服
            R.id.rl_customer -> {
                ViewUtils.openWebPage(requireContext(), "https://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN")
            }

            // 隐私政策
            R.id.rl_policy -> {
                ViewUtils.openWebPage(requireContext(), "https://portal.example/attestation-mobile/service/privacy")
            }
            // 注销账户
            R.id.rl_cancellation -> {
                presenter.cancelAccount()
            }

            R.id.rl_phone_change -> {
                navigation("/account/PhoneChangeActivity")
            }
            // 退出应用
            R.id.rl_sign_out -> {
                presenter.logout()
            }
            // 平台协议
            R.id.tv_platform_protocol -> {
                ViewUtils.openWebPage(requireContext(), "https://portal.example/attestation-mobile/service/agreement")
            }
            // 公告通知
            R.id.rl_message -> {
                navigation("/account/MessageActivity")
            }
            // 角色切换
            R.id.rl_switch -> {
                presenter.loadUserRoles()
            }
            R.id.rl_debug_mode -> {
                promptMoveRecordFiles()
            }
        }
    }

    /**
     * The label is rebuilt from AccountHelper and the last `authInfo`, not from the argument. For
     * example, userType "1" with realStatus 3 shows enterpriseName, userType "1" with status 2
     * shows userName, and userType "0" below status 3 keeps the masked phone.
     */
    override fun showUserInfo(data: UserInfoModel?) {
        val mobile = AccountHelper.getMobile()
        val maskedPhone = CryptoUtil.maskPhone(mobile ?: "")
        binding.tvAccount.text = maskedPhone
        binding.tvMobile.text = "ID：$maskedPhone"

        binding.tvMoney.text = AccountHelper.getBalance()
        val authInfo = this.authInfo
        if (authInfo != null) {
            if ("0" == authInfo.userType && authInfo.realStatus != 3) {
                binding.tvAccount.text = maskedPhone
            } else {
                binding.tvAccount.text = if ("1" == authInfo.userType && authInfo.realStatus == 3) {
                    authInfo.enterpriseName
                } else {
                    authInfo.userName
                }
            }
        }
        // A null role list counts as zero, so the switch entry appears only with two or more
        // roles.
        if ((list?.size ?: 0) > 1) {
            visible(binding.rlSwitch)
        } else {
            gone(binding.rlSwitch)
        }
        // Enterprise builds skip this block, so the recharge entry keeps whatever visibility it
        // already had.
        if (!AppConfig.isEnterprise()) {
            if (AccountHelper.isSubAccount()) presenter.loadMainInfo()
            if (AccountHelper.isSubAccount()) {
                gone(binding.llRecharge)
            } else {
                // The recharge entry is shown if either WeChat Pay or Alipay is enabled;
                // sub-accounts never see it.
                if (ConfigHelper.getPayWechat()?.open() == true) {
                    visible(binding.llRecharge)
                } else if (ConfigHelper.getPayAlipay()?.open() == true) {
                    visible(binding.llRecharge)
                } else {
                    gone(binding.llRecharge)
                }
            }
        }
    }

    private fun promptMoveRecordFiles() {
        // One folder per user id under the app's external files path, so only the signed-in user's
        // recordings are listed.
        val filePath = AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId()+"/录音取证"
        val fileArray = File(filePath).listFiles()
        // File.listFiles returns null when the path is missing or is not a directory. An existing
        // empty folder gives an empty array, so the dialog then reports zero files.
        if (fileArray == null) {
            ToastUtil.show("未发现录音文件,目录：$filePath", requireContext())
            Log.e("debug_file", "文件夹为空")
            return
        }
        val logBuilder = StringBuilder()
        logBuilder.append("共发现${fileArray.size}个录音文件，文件名如下：\n")
        for (file in fileArray) {
            Log.e("debug_file", file.path)
            logBuilder.append(file.name)
            logBuilder.append("\n")
        }
        logBuilder.append("是否将所有文件移动到外部存储Download下？")
        AlertDialogBuilder.with(context).setOnDialogListener(object : ConfirmListener {
            override fun onConfirm() {
                // The copy can take a while, so it runs on a plain background thread while the
                // loading dialog blocks the page.
                loadingDialog.show(false)

                thread {
                    FileCopier.copyToDownloads(requireContext(), filePath) { text ->
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog.hide()
                            AlertDialogBuilder.with(context).setOnDialogListener(object : ConfirmListener {
                                override fun onConfirm() {
                                }

                                override fun onCancel() {
                                }
                            })
                                .setParams("操作结果", text, "知道了", "取消")
                                .show()
                        }
                    }
                }

            }

            override fun onCancel() {}
        })
            .setParams("文件操作", "${logBuilder}", "移动", "取消")
            .show()
    }

    /**
     * Three cases: 0 hides the badge, 10 to 99 use the wider background, and anything above 99
     * shows "99+". For example, 150 shows "99+", 42 shows "42" on shape_red_circle1, and 7 uses
     * the round shape_red_circle.
     */
    override fun showMessageCount(unReadCount: Long) {
        binding.tvMessage.visibility = if (unReadCount == 0L) View.GONE else View.VISIBLE
        if (unReadCount > 99) {
            binding.tvMessage.text = "99+"
            binding.tvMessage.setBackgroundResource(R.drawable.shape_red_circle1)
        } else if (unReadCount > 9) {
            binding.tvMessage.text = unReadCount.toString()
            binding.tvMessage.setBackgroundResource(R.drawable.shape_red_circle1)
        } else {
            binding.tvMessage.text = unReadCount.toString()
            binding.tvMessage.setBackgroundResource(R.drawable.shape_red_circle)
        }
        // Shares the count with other screens. Because the event carries a number, handleBusEvent
        // does not request the count again.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE", unReadCount))
    }

    override fun initListener() {
        super.initListener()
        // The subscription is passed to addDisposable rather than kept in a field, so
        // handleBusEvent runs for as long as BaseFragment keeps that disposable.
        addDisposable(RxBus.instance.subscribe { handleBusEvent(it) })
        // One listener covers every entry, and onClick tells them apart by view id; an entry
        // missing from this list never reaches onClick.
        setClickListener(this, binding.llScan, binding.llRecharge, binding.rlOrderTips,
            binding.llAuthType, binding.rlKol, binding.rlOrder,
            binding.rlHelp, binding.rlCustomer, binding.rlPolicy,
            binding.rlCancellation, binding.rlPhoneChange, binding.rlSignOut,
            binding.rlDebugMode, binding.tvPlatformProtocol, binding.rlMessage, binding.rlSwitch)
        binding.xRefresh.setOnRefreshListener(this)
    }

    override fun showWaitPayCount(waitPayCount: Int?) {
        // Only an exact 0 hides the banner; any other value shows it with the number written into
        // the text.
        if (waitPayCount == 0) {
            gone(binding.rlOrderTips)
            return
        }
        visible(binding.rlOrderTips)
        binding.tvOrderTips.text = "您有 $waitPayCount 笔待支付订单需尽快处理"
    }

    override fun updateAuthStatus(data: AuthModel?) {
        // A null result is replaced by an empty AuthModel, so after any load `authInfo` is non-null
        // and the recharge dialog can proceed. The same object is cached in ConfigHelper and
        // broadcast to other screens.
        val info = data ?: AuthModel()
        this.authInfo = info
        ConfigHelper.setAuthInfo(info)
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_AUTH_INFO_UPDATE", info))
        // The KOL hint checks the raw `data`, so it is hidden when the load returned null, even
        // though `info` is filled in.
        binding.ivKolTips.visibility = if (data?.kolStatus == 2 && AppConfig.isEnterprise()) View.VISIBLE else View.GONE
        // Same label rules as in showUserInfo. The separate ID line is shown only when the account
        // name is not already the masked phone.
        if ("0" == info.userType && info.realStatus != 3) {
            gone(binding.tvMobile)
            binding.tvAccount.text = CryptoUtil.maskPhone(AccountHelper.getMobile() ?: "")
        } else {
            visible(binding.tvMobile)
            binding.tvAccount.text = if ("1" == info.userType && info.realStatus == 3) {
                info.enterpriseName
            } else {
                info.userName
            }
        }
        // The verified badge is hidden first and shown again only for status 3, so it does not
        // stay visible after a status change.
        gone(binding.ivAuth)
        when (info.realStatus) {
            0 -> {
                if (AccountHelper.isCompany()) {
                    binding.llAuthType.setBackgroundResource(R.drawable.shape_account_red)
                    ViewUtils.setStatusText(binding.tvAuth, if (!AppConfig.isEnterprise()) "认证失败" else "企业认证失败", R.color.red_fa6464)

                } else {
                    binding.llAuthType.setBackgroundResource(R.drawable.shape_account_blue)
                    ViewUtils.setStatusText(binding.tvAuth, "实名认证", R.color.blue_3d81f2)
                }
                // In non-enterprise builds this overrides the styling chosen just above. A
                // company-type user at status 0 always ends up with the red "failed" look,
                // whatever isCompany() returned.
                if (!AppConfig.isEnterprise()) {
                    if ("1" == info.userType) {
                        binding.llAuthType.setBackgroundResource(R.drawable.shape_account_red)
                        ViewUtils.setStatusText(binding.tvAuth, "认证失败", R.color.red_fa6464)
                    }
                }
            }
            1 -> {
                binding.llAuthType.setBackgroundResource(R.drawable.shape_account_grey)
                ViewUtils.setStatusText(binding.tvAuth, if ("0" != info.userType && AppConfig.isEnterprise()) "企业认证中" else "认证中", R.color.grey_666f83)
            }
            2 -> {
                binding.llAuthType.setBackgroundResource(R.drawable.shape_account_red)
                ViewUtils.setStatusText(binding.tvAuth, if ("0" == info.userType || !AppConfig.isEnterprise()) "认证失败" else "企业认证失败", R.color.red_fa6464)
            }
            3 -> {
                visible(binding.ivAuth)
                binding.llAuthType.setBackgroundResource(R.drawable.shape_account_green)
                ViewUtils.setStatusText(binding.tvAuth, if ("0" != info.userType && AppConfig.isEnterprise()) "企业已认证" else "已认证", R.color.green_2dc78d)
            }
        }

        // Enterprise builds stop here, so the identity tag and the phone-change entry keep their
        // layout defaults.
        if (AppConfig.isEnterprise()) return
        visible(binding.tvIdentiTg)
        // Sub-accounts cannot change the phone number, so that entry is hidden. Other accounts get
        // a company or personal tag from userType.
        if (AccountHelper.isSubAccount()) {
            binding.tvIdentiTg.text = "子账户"
            binding.rlPhoneChange.visibility = View.GONE
        } else {
            binding.rlPhoneChange.visibility = View.VISIBLE
            binding.tvIdentiTg.text = if ("1" == info.userType) "企业" else "个人"
        }
    }
}
