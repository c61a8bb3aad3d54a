/*
 * Runs a timed photo-evidence capture session. The camera takes pictures, each saved capture is
 * recorded with the current location and capture time, and the user then picks photos from the
 * album to submit. The presenter supplies location and shot time through the
 * TakePictureContract.View callbacks onLocation and onTakeTime. onTakeTime triggers
 * CameraHelper.takePicture, and its onSuccess adds the capture to fileInfoModels. evidenceInfo
 * holds the shared session state and goes to the submit page, with fileInfoModels sent over
 * LiveEventBus. Reaching 100 captures, reaching tick 600 with one to 99 captures, or tapping next
 * opens a dialog that leads through loadMediaForCapture to navigateToSubmit.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.TimerUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.liveeventbus.FileInfoModelEvent
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.FileUtils
import com.solsavio.common.utils.FormatUtils
import com.solsavio.common.utils.ViewUtils
import com.solsavio.home.databinding.ActivityNewTakePictureBinding
import com.solsavio.home.presenter.TakePicturePresenter
import com.solsavio.map.model.MapModel
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.helper.CameraHelper
import com.solsavio.media.utils.helper.PictureHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import dialog.AlertDialogBuilder
import callback.ConfirmListener
import camera.CaptureListener
import camera.ZoomListener
import com.solsavio.home.R
import contract.TakePictureContract
import album.MediaPicker
import album.MediaSelectListener
import java.io.File
import java.util.Date
import kotlin.math.abs

@SuppressLint("SetTextI18n")
@Route(path = "/home/NewTakePictureActivity")
class NewTakePictureActivity : BaseActivity<ActivityNewTakePictureBinding>(), View.OnClickListener,
    TakePictureContract.View {
    /**
     * True only when the last onLocation delivered a non-null location; the shutter and location
     * buttons pass it on to the presenter.
     */
    var locationReady: Boolean = false
    var currentLocation: AMapLocation? = null
    /**
     * Session-wide record holding the location from updateLocationUi, the latest shot's startTime
     * and sourcePath, and the timer's tick count. Each capture copies its location and time from
     * here, and the whole object is passed to the submit page.
     */
    var evidenceInfo: FileInfoModel = FileInfoModel()

    /**
     * Created on first access, which is the initLocation call in initData.
     */
    private val presenter: TakePicturePresenter by lazy { createPresenter(TakePicturePresenter::class.java) }

    /**
     * Captures keyed by file name. Insertion order matters because loadMediaForCapture reads the
     * first key as the earliest shot. A repeated file name overwrites its entry without raising
     * the count.
     */
    var fileInfoModels: LinkedHashMap<String, FileInfoModel> = LinkedHashMap()

    override fun initData() {
        super.initData()

        // Starts location; results arrive through onLocation.
        presenter.initLocation(true)
    }

    override fun initView() {
        super.initView()

        getStatusBarBuilder().transparent(true)

        ViewUtils.applyStatusBarPadding(binding.rlTop)

        PictureHelper.initialize(this)

        //初始化相机
        CameraHelper.initialize(this, binding.camera)

        // Assigned on MediaPicker itself rather than on a picker built by with(), so it also
        // applies to the picker opened later in loadMediaForCapture.
        MediaPicker.maxCount = 100
    }

    /**
     * Copies the model into evidenceInfo so later captures inherit it, then shows the coordinates
     * and address as marquee text. Called from onLocation and from the 10003 result.
     */
    fun updateLocationUi(model: MapModel) {
        evidenceInfo.lat = model.latitude
        evidenceInfo.lng = model.longitude
        // A null address becomes the fallback text, so evidenceInfo.address is non-null after this
        // call.
        evidenceInfo.address = model.address ?: "未获取到地址"

        binding.tvLatlng.text = "经度：" + FormatUtils.formatCoordinate(evidenceInfo.lng) + "  纬度：" + FormatUtils.formatCoordinate(
            evidenceInfo.lat
        )
        binding.tvAddress.text = evidenceInfo.address
        ViewUtils.marquee(binding.tvLatlng)
        ViewUtils.marquee(binding.tvAddress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request codes are checked independently. 10000 is the code navigateToSubmit passes
        // to the submit page, 10002 refreshes the presenter, and 10003 carries a MapModel under
        // bundleBean.
        if (requestCode == 10000) {
            this.finish()
        }
        if (requestCode == 10002) {
            presenter.refresh()
        }
        if (requestCode == 10003 && data != null) {
            val bean = data.getSerializableExtra("bundleBean") as MapModel
            updateLocationUi(bean)
        }
    }

    /**
     * Records the supplied time as the shot's start. The shutter stays disabled until onSuccess
     * re-enables it, so a second shot cannot overwrite startTime before the first is listed.
     * Example: a time of 10,000 ms against a device clock of 7,500 ms differs by 2,500 ms, which
     * triggers the warning.
     */
    override fun onTakeTime(time: Long) {
        binding.ivTake.isEnabled = false

        evidenceInfo.startTime = time

        // 与本机时间相差超过2秒则提示
        if (abs(time - Date().time) > 2 * 1000L) {
            this.showToast("手机设置时间异常，可能导致取证异常")
        }

        CameraHelper.takePicture()
    }

    override fun onThumbnail(thumbPath: String) {}

    /**
     * A null location still updates the UI, with 0.0 coordinates and the fallback address, but
     * leaves locationReady false.
     */
    override fun onLocation(bean: AMapLocation?) {
        locationReady = (bean != null)
        currentLocation = bean

        val bundleBean = MapModel(
            latitude = bean?.latitude ?: 0.0,
            longitude = bean?.longitude ?: 0.0,
            address = bean?.address ?: "未获取到地址"
        )
        updateLocationUi(bundleBean)
    }

    override fun initListener() {
        super<BaseActivity>.initListener()

        // Any FINISH event jumps straight to submission with an empty album selection, carrying
        // whatever captures exist.
        LiveEventBus.get<String>("FINISH").observe(this) {
            navigateToSubmit(ArrayList())
        }

        this.setClickListener(this, binding.llCancel, binding.ivLocation, binding.ivTake, binding.ivFlash, binding.ivSwitch, binding.rlNext)

        // The session's 10 minutes run from the page's start; the countdown shows once a photo
        // exists. At 600 ticks the remaining time shown reaches zero and the session ends; every 60
        // ticks the presenter refreshes.
        TimerUtils.schedule(object : TimerUtils.Task {
            override fun run() {
                binding.tvDate.text = DateUtils.format("yyyy年MM月dd日 HH时mm分ss秒", System.currentTimeMillis())
                // The tick count lives on evidenceInfo, so it travels to the submit page with the
                // rest of the session.
                evidenceInfo.timerCount++

                if (fileInfoModels.isEmpty() && evidenceInfo.timerCount < 600L) {
                    return
                }

                // Before any photo exists, this line is first reached at tick 600, so no refresh
                // happens earlier.
                if (evidenceInfo.timerCount % 60 == 0L) {
                    presenter.refresh()
                }

                // Example: at tick 480 this shows 120 remaining, as formatted by
                // DateUtils.formatSecond.
                binding.tvCountDown.text =
                    "剩余时长 ${DateUtils.formatSecond(600 - evidenceInfo.timerCount)}"

                // 10分钟则退出
                if (evidenceInfo.timerCount == 600L) {
                    TimerUtils.stop()
                    // With no captures there is nothing to submit, so the only choice is leaving
                    // the page.
                    if (fileInfoModels.size == 0) {
                        AlertDialogBuilder.with(this@NewTakePictureActivity)
                            .setOnDialogListener(
                                object : ConfirmListener {
                                    override fun onConfirm() {
                                        finish()
                                    }

                                    override fun onCancel() {}
                                }
                            )
                            .setSingleParams("结束拍照", "当前拍照时长已到达10分钟上限，未拍照，即将退出页面", "好的")
                            .show()
                        return
                    }

                    // 提交
                    if (fileInfoModels.size < 100) {
                        AlertDialogBuilder.with(this@NewTakePictureActivity)
                            .setOnDialogListener(
                                object : ConfirmListener {
                                    override fun onConfirm() {
                                        loadMediaForCapture()
                                    }

                                    override fun onCancel() {}
                                }
                            )
                            .setSingleParams("结束拍照", "当前拍照时长已到达10分钟上限，请选择照片提交上链保全", "好的")
                            .show()
                    }
                }
            }
        })

        CameraHelper.setOnTakePictureListener(object : CaptureListener() {
            override fun onStart() {
                super.onStart()
                presenter.onCameraStart()
            }

            override fun onShutter() {
                super.onShutter()
                // Blocks repeated shutter taps for 1500 ms from the shutter moment.
                disableClick(1500L, binding.ivTake)
            }

            override fun onSuccess(pictureFile: File) {
                super.onSuccess(pictureFile)

                evidenceInfo.sourcePath = pictureFile.path
                ImageLoader.instance.loadAny(
                    binding.ivCurrentImage,
                    evidenceInfo.sourcePath
                )

                // The capture is listed only when the gallery save returns a URI with a path.
                // Otherwise the preview still updates but the count stays the same.
                val uri =
                    FileUtils.saveImage(
                        pictureFile,
                        this@NewTakePictureActivity, pictureFile.name, "evidence"
                    )

                if (uri != null && uri.path != null) {
                    fileInfoModels[pictureFile.name] =
                        FileInfoModel().apply {
                            // startTime and endTime both take the time from the latest onTakeTime,
                            // so each photo is recorded as a single instant.
                            startTime = evidenceInfo.startTime
                            endTime = evidenceInfo.startTime
                            lat = evidenceInfo.lat
                            lng = evidenceInfo.lng
                            address = evidenceInfo.address
                            sourcePath = pictureFile.path
                            fileType = "1"
                        }
                }
                // Re-enabled whether or not the save succeeded, which ends the lock set in
                // onTakeTime.
                binding.ivTake.isEnabled = true

                if (fileInfoModels.size > 0) {
                    visible(binding.rlNext)
                    binding.tvCount.text = "${fileInfoModels.size}"
                }

                // 100 matches MediaPicker.maxCount = 100 in initView, so the submit selection
                // can hold every capture.
                if (fileInfoModels.size >= 100) {
                    AlertDialogBuilder.with(this@NewTakePictureActivity)
                        .setOnDialogListener(
                            object : ConfirmListener {
                                override fun onConfirm() {
                                    loadMediaForCapture()
                                }

                                override fun onCancel() {}
                            }
                        )
                        .setSingleParams("结束拍照", "当前照片连拍张数已达到100张上限，请选择照片提交上链保全", "好的")
                        .show()
                }
            }
        })

        CameraHelper.setOnZoomListener(object : ZoomListener {
            // Hides the menu bar while a zoom is in progress; onZoomEnd restores it.
            override fun onZoom(zoom: Float) {
                gone(binding.llMenu)
            }

            override fun onZoomEnd() {
                visible(binding.llMenu)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the shared tick task, which would otherwise keep writing to this page's views.
        TimerUtils.stop()

        LocationFactory.instance.stop()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_cancel -> {
                finish()
            }

            R.id.iv_location -> {
                presenter.openLocation(if (locationReady) currentLocation else null)
            }

            R.id.iv_take -> {
                presenter.requestTakeTime(locationReady)
            }

            R.id.iv_flash -> {
                // toggleFlash returns the new flash state, which picks the icon.
                binding.ivFlash.setImageResource(if (CameraHelper.toggleFlash()) R.drawable.ic_flash_on1 else R.drawable.ic_flash_off1)
            }

            R.id.iv_switch -> {
                CameraHelper.switchCamera(binding.ivFlash, R.drawable.ic_flash_off1)
            }

            R.id.rl_next -> {
                AlertDialogBuilder.with(this)
                    .setParams("结束拍照", "结束拍照，即将进入下一步选择照片提交上链保全", "下一步", "继续拍照")
                    .setOnDialogListener(
                        object : ConfirmListener {
                            override fun onConfirm() {
                                loadMediaForCapture()
                            }

                            override fun onCancel() {}

                        })
                    .show()
            }
        }
    }

    /**
     * Opens the album filtered to items from 2,000 ms before the earliest listed capture onward.
     * For example, a first capture at 1,000,000 ms gives a lower bound of 998,000 ms. keys.first()
     * needs a non-empty map; the timer and capture-limit callers check the size before getting
     * here.
     */
    private fun loadMediaForCapture() {
        MediaPicker.with(this)
            .setFilter(true,
                (fileInfoModels.get(fileInfoModels.keys.first())?.startTime ?: 0L) - 2 * 1000,
                Long.MAX_VALUE
            ).open(object :
                MediaSelectListener {
                override fun onSelected(albumPaths: List<MediaBean>) {
                    navigateToSubmit(albumPaths)
                }
            })
    }

    /**
     * Posts the captures and the chosen album items before navigating, so the submit page can read
     * them from the event bus. It then closes this page, with evidenceInfo sent along as
     * bundleBean.
     */
    fun navigateToSubmit(albumPaths: List<MediaBean>) {
        LiveEventBus.get(FileInfoModelEvent::class.java).post(
            FileInfoModelEvent(fileInfoModels, albumPaths)
        )

        navigation(
            "/evidence/NewEvidenceSubmitActivity",
            PageParams()
                .append("bundleBean", evidenceInfo)
                .append("requestCode", 10000)
        ).finish()
    }
}
