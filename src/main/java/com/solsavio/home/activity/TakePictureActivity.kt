/*
 * Runs a camera screen that tags each photo with a location and a start time, then either submits
 * it at once or opens a submit page. initData asks the presenter for a location, which arrives in
 * onLocation and fills both the labels and the shared bundle. A shutter tap goes to the presenter,
 * and onTakeTime starts the capture. The capture listener then stores the file path in the same
 * bundle and submits it in quick mode, or else navigates with request code 10000. A timer keeps
 * the date label current until onDestroy stops it.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.AnimUtils
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.TimerUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.FormatUtils
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.file.FileUriUtils
import com.solsavio.home.databinding.ActivityTakePictureBinding
import com.solsavio.home.presenter.TakePicturePresenter
import com.solsavio.map.model.MapModel
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.helper.CameraHelper
import com.solsavio.media.utils.helper.PictureHelper

import java.io.File

import camera.CaptureListener
import camera.ZoomListener
import contract.TakePictureContract
import com.solsavio.home.R

@SuppressLint("SetTextI18n")
@Route(path = "/home/TakePictureActivity")
class TakePictureActivity : BaseActivity<ActivityTakePictureBinding>(), View.OnClickListener,
    TakePictureContract.View {
    /**
     * One metadata object is reused for every shot. fileType is set here, showLocation sets the
     * coordinates and address, onTakeTime sets startTime and onSuccess sets sourcePath.
     */
    private var bundle: FileInfoModel = FileInfoModel().apply { fileType = "1" }
    private var hasLocation: Boolean = false
    private var location: AMapLocation? = null
    private val presenter by lazy {
        createPresenter(TakePicturePresenter::class.java)
    }

    /**
     * Writes the coordinates and address into bundle before showing them, so whatever is displayed
     * is also what gets submitted. Marquee lets long text scroll.
     */
    private fun showLocation(model: MapModel) {
        bundle.apply {
            lat = model.latitude
            lng = model.longitude
            address = model.address ?: "未获取到地址"
        }
        binding.tvLatlng.text = "经度：${FormatUtils.formatCoordinate(bundle.lng)}  纬度：${FormatUtils.formatCoordinate(bundle.lat)}"
        binding.tvAddress.text = bundle.address
        ViewUtils.marquee(binding.tvLatlng)
        ViewUtils.marquee(binding.tvAddress)
    }

    override fun onTakeTime(millisecond: Long) {
        // The shutter stays disabled until onShutter re-enables it after 1500 ms, so a second
        // capture cannot start mid-shot.
        binding.ivTake.isEnabled = false
        bundle.startTime = millisecond
        CameraHelper.takePicture()
    }

    override fun onLocation(location: AMapLocation?) {
        // A null fix still updates the labels, showing 0.0 coordinates and the fallback address,
        // but leaves hasLocation false. openLocation then receives null.
        hasLocation = location != null
        this.location = location
        val model = MapModel(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            location?.address ?: "未获取到地址"
        )
        showLocation(model)
    }

    override fun initData() {
        super.initData()
        presenter.initLocation(true)
    }

    override fun initView() {
        super.initView()
        statusBarBuilder.setFullScreen()
        // The thumbnail button is shown only in quick mode.
        binding.ivThumb.visibility = if (AppConfig.isQuickMode()) View.VISIBLE else View.GONE
        ViewUtils.applyStatusBarMargin(binding.rlTop)
        PictureHelper.initialize(this)
        CameraHelper.initialize(this, binding.camera)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 is the code sent to the submit page from onSuccess; when that page returns, this
        // screen closes whatever the result.
        if (requestCode == 10000) {
            finish()
        }
        if (requestCode == 10002) {
            presenter.refresh()
        }
        // Replaces the shown and stored location with the MapModel returned under "bundleBean".
        // hasLocation and location are left as they were.
        if (requestCode == 10003 && data != null) {
            val serializable = data.getSerializableExtra("bundleBean") as MapModel
            showLocation(serializable)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_cancel -> finish()
            R.id.ll_location -> presenter.openLocation(if (hasLocation) location else null)
            R.id.iv_take -> presenter.requestTakeTime(hasLocation)
            // toggleFlash's result picks the icon: true shows the flash-on image, false shows
            // flash-off.
            R.id.ll_flash -> binding.ivFlash.setImageResource(
                if (CameraHelper.toggleFlash()) R.drawable.ic_flash_on else R.drawable.ic_flash_off
            )
            // The flash icon is reset to off whenever the camera is switched.
            R.id.ll_switch -> CameraHelper.switchCamera(binding.ivFlash, R.drawable.ic_flash_off)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the date timer started in initListener and the location updates started through
        // the presenter.
        TimerUtils.stop()
        LocationFactory.instance.stop()
    }

    override fun onThumbnail(thumbPath: String) {
        // The thumbnail loads bundle.sourcePath with a corner radius of 10, while a tap previews
        // thumbPath.
        ImageLoader.instance.loadRoundedRadius(binding.ivThumb, bundle.sourcePath, 10)
        binding.ivThumb.startAnimation(AnimUtils.enterAnimation(this))
        binding.ivThumb.setOnClickListener { openPreview(thumbPath) }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(
            this,
            binding.llCancel,
            binding.llLocation,
            binding.ivTake,
            binding.llFlash,
            binding.llSwitch
        )
        // Each tick rewrites the date label from the current time.
        TimerUtils.schedule(object : TimerUtils.Task {
            override fun run() {
                binding.tvDate.text =
                    DateUtils.format("yyyy年MM月dd日 HH时mm分ss秒", System.currentTimeMillis())
            }
        })
        CameraHelper.setOnTakePictureListener(object : CaptureListener() {
            override fun onStart() {
                super.onStart()
                presenter.onCameraStart()
            }

            override fun onShutter() {
                super.onShutter()
                disableClick(1500L, binding.ivTake)
            }

            override fun onSuccess(file: File) {
                super.onSuccess(file)
                bundle.sourcePath = file.path
                if (AppConfig.isQuickMode()) {
                    // In quick mode the file goes straight to the presenter as a URI. Otherwise
                    // the bundle is passed to the submit page, whose return is handled in
                    // onActivityResult.
                    presenter.submit(bundle, FileUriUtils.getUri(File(file.path)))
                } else {
                    navigation(
                        "/evidence/EvidenceSubmitActivity", PageParams()
                            .append("bundleBean", bundle)
                            .append(
                                "requestCode",
                                10000
                            )
                    )
                }
            }
        })
        CameraHelper.setOnZoomListener(object : ZoomListener {
            // The menu is hidden while a zoom gesture runs and shown again when it ends.
            override fun onZoom(value: Float) {
                gone(binding.llMenu)
            }

            override fun onZoomEnd() {
                visible(binding.llMenu)
            }
        })
    }

    private fun openPreview(thumbPath: String) {
        // The key "filePath" matches the extra PictureActivity reads.
        navigation("/home/PictureActivity", PageParams().append("filePath", thumbPath))
    }
}
