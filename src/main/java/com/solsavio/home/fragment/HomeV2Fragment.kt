/*
 * Home screen fragment that shows a banner carousel, bolded feature prices and shortcut entries,
 * and passes user actions to HomePresenter. Startup asks the presenter to load data; for
 * logged-out users, banners come from cached config, fetching a dictionary first when no image
 * list is cached. showBanners keeps the list, gives image URLs to the gallery and reports clicks
 * and selections back to the presenter, and onResume reports the current banner again. Bus events
 * update the stored auth model and the message entry's visibility, and pull-to-refresh ends in
 * onEmpty.
 */
package com.solsavio.home.fragment

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import app.banner.OnAdvertisingClickListener
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.databinding.FragmentHomeV2Binding
import com.solsavio.home.model.BannerModel
import com.solsavio.home.presenter.HomePresenter
import contract.HomeContract
import app.refresh.LoadOnlyCallback
import com.solsavio.home.R

class HomeV2Fragment : BaseFragment<FragmentHomeV2Binding>(), View.OnClickListener,
    LoadOnlyCallback, HomeContract.HomeListener {
    private val presenter: HomePresenter by lazy {
        createPresenter(HomePresenter::class.java)
    }
    /**
     * Replaced by showBanners and read in onResume to report the banner currently shown.
     */
    private var banners = arrayListOf<BannerModel>()
    /**
     * Stays null until an auth-update bus event arrives; every openFunction call passes it along
     * as it stands.
     */
    private var authModel: AuthModel? = null

    /**
     * Both null and false hide the icon.
     */
    override fun showKol(show: Boolean?) {
        binding.ivKol.visibility = if (show == true) View.VISIBLE else View.GONE
    }

    /**
     * Bolds only the price part, e.g. price "5" with a unit label gives "5" plus the label, with
     * bold over index 0 to 1; a null price shows as "0".
     */
    private fun formatPrice(price: String?, desc: String): SpannedString {
        val sb = SpannableStringBuilder()
        val realPrice = price ?: "0"
        sb.append(realPrice)
        sb.append(desc)
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            realPrice.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return SpannedString(sb)
    }

    /**
     * The refresh indicator is stopped first; only logged-in users trigger a full presenter
     * refresh.
     */
    override fun onEmpty() {
        binding.xRefresh.finishRefresh()
        if (AppConfig.isLogin()) {
            presenter.refreshAll()
        }
    }

    override fun initData() {
        super.initData()
        presenter.loadData()
        // Logged-out path: with no cached image list, the dictionary is fetched and banners are
        // built on success; otherwise banners are built from the cache at once.
        if (!AppConfig.isLogin()) {
            if (ConfigHelper.imgListModel() == null) {
                val appName = ConfigHelper.getString("keyApplicationName")
                loadDict(appName)
            } else {
                reloadBanners()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.adGallery.setLifecycleOwner(this)
        val money = ConfigHelper.getPriceModel()
        // With no cached price model, the labels keep whatever the layout defines.
        if (money != null) {
            binding.tvPhotoPrice.text = formatPrice(money.appPhotographPrice, "积分/张")
            binding.tvVideoPrice.text = formatPrice(money.appVideoPrice, "积分/分钟")
            binding.tvRecordPrice.text = formatPrice(money.appAudioPrice, "积分/分钟")
            binding.tvScreenPrice.text = formatPrice(money.appScreenPrice, "积分/分钟")
            binding.tvFilePrice.text = formatPrice(money.attPrice, "积分/个")
            binding.tvHashPrice.text = formatPrice(money.attPrice, "积分/个")
        }
    }

    /**
     * Requests dictionary entries of three categories under the application name, runs on the io
     * scheduler with results on the main thread, and registers the disposable with the fragment.
     */
    private fun loadDict(appName: String) {
        addDisposable(CommonSubscribe.createDictList(
            HttpParams().appendAny("type1", appName)
                .appendAny(
                    "type2List",
                    arrayOf(
                        "frontPlatformInfo",
                        "pay",
                        "notary"
                    )
                ).paramsAny()
        ).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<DictModel>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    doResponse(msg)
                }

                override fun onSuccess(dictModel: DictModel?) {
                    super.onSuccess(dictModel)
                    // A null body is ignored, so no banners are built for that response.
                    if (dictModel != null) {
                        ConfigHelper.setDict(dictModel)
                        reloadBanners()
                    }
                }
            }))
    }

    /**
     * Null URLs become empty strings so gallery positions stay equal to list indexes, which the
     * click and select handlers rely on.
     */
    override fun showBanners(list: ArrayList<BannerModel>) {
        banners = list
        val data = arrayListOf<String>()
        for (bannerModel in list) {
            data.add(bannerModel.imgUrl ?: "")
        }
        binding.adGallery.setData(data, binding.llPoint)
        binding.adGallery.setOnAdvertisingClickListener(object : OnAdvertisingClickListener {
            override fun onBannerClick(position: Int) {
                // Uses the list passed in, not the banners field.
                presenter.clickBanner(list[position])
            }

            override fun onBannerSelected(position: Int) {
                presenter.selectBanner(list[position])
            }
        })
        // The first banner is reported as selected as soon as a non-empty list is shown.
        if (list.size > 0) {
            presenter.selectBanner(list[0])
        }
    }


    /**
     * Entry ids map to presenter function codes 0 to 5; screen recording sends -1 when not logged
     * in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_file -> presenter.openFunction(4, authModel)
            R.id.ll_hash -> presenter.openFunction(5, authModel)
            R.id.ll_take_picture -> {
                presenter.openFunction(0, authModel)
            }
            R.id.ll_video_tape -> {
                presenter.openFunction(1, authModel)
            }
            R.id.ll_record -> {
                presenter.openFunction(2, authModel)
            }
            R.id.ll_screen -> {
                presenter.openFunction(
                    if (AppConfig.isLogin()) 3 else -1,
                    authModel
                )
            }
            R.id.iv_kol -> RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_KOL_INFO_UPDATE"))
            R.id.tv_feedback -> navigation("/account/FeedBackActivity")
            R.id.ll_message -> navigation("/account/MessageActivity")
        }
    }


    override fun onResume() {
        super.onResume()
        // Assumes the gallery's current index is within the stored banner list.
        if (banners.size > 0) {
            presenter.selectBanner(banners[binding.adGallery.curIndex])
        }
    }

    /**
     * Always builds exactly one banner from the cached app banner, using an empty URL when none is
     * configured.
     */
    private fun reloadBanners() {
        val banners = arrayListOf<BannerModel>()
        val bannerModel = BannerModel()
        bannerModel.imgUrl = ConfigHelper.imgListModel()?.appBanner?.imgUrl ?: ""
        banners.add(bannerModel)
        showBanners(banners)
    }

    override fun initListener() {
        super.initListener()
        // Auth info and unread message updates arrive over the bus
        addDisposable(RxBus.instance.subscribe { event ->
            when (event.action) {
                "com.solsavio.evidence.APP_USER_AUTH_INFO_UPDATE" -> {
                    // Stored even when logged out so later openFunction calls receive it; the
                    // presenter is told only while logged in.
                    authModel = event.serializable as AuthModel
                    if (AppConfig.isLogin()) {
                        presenter.updateAuth(authModel)
                    }
                }
                "com.solsavio.evidence.APP_USER_MESSAGE_UPDATE" -> {
                    // -1 means the event carried no count and leaves the entry unchanged; 0 hides
                    // it, any other count shows it.
                    val count = event.getLong(-1L)
                    if (count != -1L) {
                        binding.llMessage.visibility = if (count == 0L) View.GONE else View.VISIBLE
                    }
                }
            }
        })
        // These views must match the ids handled in onClick.
        setClickListener(
            this,
            binding.llFile,
            binding.llHash,
            binding.llTakePicture,
            binding.llVideoTape,
            binding.llRecord,
            binding.llScreen,
            binding.ivKol,
            binding.tvFeedback,
            binding.llMessage
        )
        binding.xRefresh.setOnRefreshListener(this)
    }
}
