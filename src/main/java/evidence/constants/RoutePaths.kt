/*
 * Lists the route path strings that name each screen, one const per destination, grouped into
 * sections that follow the first path segment. Every path has two segments,
 * "/<group>/<ActivityName>", where group is app, home, evidence, account, map or certification. A
 * lookup by path finds a screen only when its registration uses the identical, case-sensitive
 * string, so navigation calls and screen declarations must use the same constant. Because these
 * are const, each reference becomes the literal at compile time. Pairs such as TAKE_PICTURE and
 * NEW_TAKE_PICTURE point at different screens, so picking the constant decides which screen opens.
 */
package evidence.constants

/**
 * 路由路径常量
 */
object RoutePaths {

    // ================================================================
    // App 模块
    // ================================================================

    /** 启动页 */
    const val START = "/app/StartActivity"

    /** 启动中转页 */
    const val LAUNCH = "/app/LaunchActivity"

    /** 主页 */
    const val MAIN = "/app/MainActivity"

    // ================================================================
    // Home 模块
    // ================================================================

    /** 扫描 */
    const val SCAN = "/home/ScanActivity"

    /** WebView */
    const val WEB = "/home/WebActivity"

    /** 提示页 */
    const val TIPS = "/home/TipsActivity"

    /** 新提示页 */
    const val NEW_TIPS = "/home/NewTipsActivity"

    /** 拍照 */
    const val TAKE_PICTURE = "/home/TakePictureActivity"

    /** 新拍照 */
    const val NEW_TAKE_PICTURE = "/home/NewTakePictureActivity"

    /** 图片预览 */
    const val PICTURE = "/home/PictureActivity"

    /** 录像 */
    const val VIDEO_TAPE = "/home/VideoTapeActivity"

    /** 录音 */
    const val RECORD = "/home/RecordActivity"

    /** 录屏 */
    const val SCREEN = "/home/ScreenActivity"

    /** 新录屏 */
    const val NEW_SCREEN = "/home/NewScreenActivity"

    /** 截屏 */
    const val SHOT_SCREEN = "/home/ShotScreenActivity"

    /**
     * This route sits in the home group with the capture and preview screens. Its string names
     * ScaleActivity, and a lookup resolves only if that screen is registered under exactly
     * "/home/ScaleActivity". Moving the screen to another group means changing both this string
     * and the screen's own registration together, or navigation to it stops resolving.
     */
    const val SCALE = "/home/ScaleActivity"

    /** 黑屏 */
    const val BLACK = "/home/BlackActivity"

    // ================================================================
    // Evidence 模块
    // ================================================================

    /** 音视频采集页 */
    const val AUDIO_VISUAL = "/evidence/AudioVisualActivity"

    /** 证书页 */
    const val CERTIFICATE = "/evidence/CertificateActivity"

    /** 在线 */
    const val ONLINE = "/evidence/OnlineActivity"

    /** 在线搜索 */
    const val ONLINE_SEARCH = "/evidence/OnlineSearchActivity"

    /** 区块链查询 */
    const val CHAIN_SEARCH = "/evidence/ChainSearchActivity"

    /** 区块链提交 */
    const val CHAIN_SUBMIT = "/evidence/ChainSubmitActivity"

    /** 区块链详情 */
    const val CHAIN_DETAIL = "/evidence/ChainDetailActivity"

    /** 多图证据支付页 */
    const val EVIDENCE_MULTI_PIC_PAY = "/evidence/EvidenceMultiPicPayActivity"

    /** 证据搜索页 */
    const val EVIDENCE_SEARCH = "/evidence/EvidenceSearchActivity"

    /** 证据提交页 */
    const val EVIDENCE_SUBMIT = "/evidence/EvidenceSubmitActivity"

    /** 新证据提交页 */
    const val NEW_EVIDENCE_SUBMIT = "/evidence/NewEvidenceSubmitActivity"

    /** 证据详情页 */
    const val EVIDENCE_DETAIL = "/evidence/EvidenceDetailActivity"

    /** 证据展示页 */
    const val EVIDENCE_SHOW = "/evidence/EvidenceShowActivity"

    /** ZIP 证据展示页 */
    const val EVIDENCE_ZIP_SHOW = "/evidence/EvidenceZipShowActivity"

    /** 图片证据预览页 */
    const val EVIDENCE_PIC = "/evidence/EvidencePicActivity"

    /** 添加图片预览页 */
    const val ADD_PIC_PREVIEW = "/evidence/AddPicPreviewActivity"

    /** 存储续费页 */
    const val STORAGE_RENEWAL = "/evidence/StorageRenewalActivity"

    /** 存储找回页 */
    const val STORAGE_RETRIEVAL = "/evidence/StorageRetrievalActivity"

    // ================================================================
    // Account 模块
    // ================================================================

    /** 用户身份页 */
    const val USER_IDENTITY = "/account/UserIdentityActivity"

    /** 切换页 */
    const val SWITCH = "/account/SwitchActivity"

    /** 注销页 */
    const val CANCELLATION = "/account/CancellationActivity"

    /** 登录页 */
    const val LOGIN = "/account/LoginActivity"

    /** 注册页 */
    const val REGISTER = "/account/RegisterActivity"

    /** 重设密码页 */
    const val RESET_PASSWORD = "/account/ResetPasswordActivity"

    /** 充值页 */
    const val RECHARGE = "/account/RechargeActivity"

    /** 订单页 */
    const val ORDER = "/account/OrderActivity"

    /** 帮助页 */
    const val HELP = "/account/HelpActivity"

    /** 帮助视频页 */
    const val HELP_VIDEO = "/account/HelpVideoActivity"

    /** 问题反馈页 */
    const val FEED_BACK = "/account/FeedBackActivity"

    /** 个人实名认证页 */
    const val PERSON = "/account/PersonActivity"

    /** 个人实名提交页 */
    const val PERSON_SUBMIT = "/account/PersonSubmitActivity"

    /** 个人实名选择页 */
    const val PERSON_SELECT = "/account/PersonSelectActivity"

    /** 企业认证提交页 */
    const val COMPANY_SUBMIT = "/account/CompanySubmitActivity"

    /** 企业认证页 */
    const val COMPANY = "/account/CompanyActivity"

    /** 认证类型选择页 */
    const val CERTIFICATION_SELECT = "/account/CertificationSelectActivity"

    /** 营业执照认证页 */
    const val BUSINESS_LICENSE = "/account/BusinessLicenseActivity"

    /**
     * This route follows the same two-segment form, with "account" as the group and the screen
     * name second. Text decides the match exactly and with case, so "/account/attorneyActivity"
     * would be a separate, unregistered route. Navigation code should pass this constant rather
     * than a retyped literal, so the two cannot drift apart.
     */
    const val ATTORNEY = "/account/AttorneyActivity"

    /**
     * Like ATTORNEY, this route sits in the account group among the certification pages. Its
     * position in the file has no effect on lookup; only the string matters. Since the constant is
     * inlined, renaming the string also requires rebuilding every module that refers to it before
     * the new route is used.
     */
    const val LEGAL_LICENSE = "/account/LegalLicenseActivity"

    /** KOL 主页 */
    const val KOL = "/account/KolActivity"

    /** KOL 说明页 */
    const val KOL_TIPS = "/account/KolTipsActivity"

    /** KOL 提交页 */
    const val KOL_SUBMIT = "/account/KolSubmitActivity"

    /** 邀请页 */
    const val INVITATION = "/account/InvitationActivity"

    /** 提现页 */
    const val WITHDRAWAL = "/account/WithdrawalActivity"

    /** 提现提交页 */
    const val WITHDRAWAL_SUBMIT = "/account/WithdrawalSubmitActivity"

    /** 提现记录页 */
    const val WITHDRAWAL_RECORD = "/account/WithdrawalRecordActivity"

    /** 消息页 */
    const val MESSAGE = "/account/MessageActivity"

    /** 换绑手机页 */
    const val PHONE_CHANGE = "/account/PhoneChangeActivity"

    /** 手机验证页 */
    const val PHONE_VERIFY = "/account/PhoneVerifyActivity"

    /** 人脸认证引导页 */
    const val FACE_AUTH_GUIDE = "/account/FaceAuthGuideActivity"

    /** 绑定新手机号页 */
    const val BIND_PHONE = "/account/BindPhoneActivity"

    /** 新手机验证页 */
    const val NEW_PHONE_VERIFY = "/account/NewPhoneVerifyActivity"

    /** 设置密码页 */
    const val CREATE_PASSWORD = "/account/CreatePasswordActivity"

    /** 换绑成功页 */
    const val PHONE_CHANGE_SUCCESS = "/account/PhoneChangeSuccessActivity"

    // ================================================================
    // Map 模块
    // ================================================================

    /** 地图 */
    const val MAP = "/map/MapActivity"

    /** 地址选择 */
    const val ADDRESS = "/map/AddressActivity"

    // ================================================================
    // Certification 模块
    // ================================================================

    /** 人脸识别 */
    const val RECOGNITION = "/certification/RecognitionActivity"
}
