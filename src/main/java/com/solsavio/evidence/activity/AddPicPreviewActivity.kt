package com.solsavio.evidence.activity

import album.MediaPicker
import album.MediaSelectListener
import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.evidence.adapter.AddPicAdapter
import com.solsavio.evidence.databinding.ActivityAddPicPreviewBinding

/**
 * The screenshots picked for a recording ("filePath"): remove some, add more from the gallery
 * within the recording's time window ("startTime".."endTime"), then confirm; the result
 * (RESULT_OK) carries the list under "bundleBean". Back leaves the selection as it was.
 */
@Route(path = "/evidence/AddPicPreviewActivity")
@SuppressLint("SetTextI18n")
class AddPicPreviewActivity : BaseActivity<ActivityAddPicPreviewBinding>() {

    @Suppress("UNCHECKED_CAST")
    private val pictures: ArrayList<MediaBean> by lazy {
        ArrayList(intent.getSerializableExtra("filePath") as? List<MediaBean> ?: emptyList())
    }
    private val adapter by lazy { AddPicAdapter(pictures) { showCount() } }

    override fun initView() {
        super.initView()
        binding.rvPic.layoutManager = GridLayoutManager(this, 3)
        binding.rvPic.adapter = adapter
        showCount()
    }

    override fun initListener() {
        super.initListener()
        setClickListener({ finish() }, binding.llBack)
        setClickListener({ addPictures() }, binding.tvAdd)
        setClickListener({
            setResult(RESULT_OK, Intent().putExtra("bundleBean", pictures))
            finish()
        }, binding.tvConfirm)
    }

    private fun addPictures() {
        if (pictures.size >= MediaPicker.maxCount) {
            showToast("达到最大截图数量上限${MediaPicker.maxCount}张")
            return
        }
        MediaPicker.with(this)
            .setFilter(true, intent.getLongExtra("startTime", 0L), intent.getLongExtra("endTime", Long.MAX_VALUE))
            .open(object : MediaSelectListener {
                override fun onSelected(albumPaths: List<MediaBean>) {
                    onPicked(albumPaths)
                }
            })
    }

    /** Adds the new picks up to the cap, skipping pictures already in the list. */
    fun onPicked(albumPaths: List<MediaBean>) {
        for (bean in albumPaths) {
            if (pictures.size >= MediaPicker.maxCount) {
                showToast("达到最大截图数量上限${MediaPicker.maxCount}张")
                break
            }
            if (!pictures.contains(bean)) pictures.add(bean)
        }
        adapter.notifyDataSetChanged()
        showCount()
    }

    private fun showCount() {
        binding.tvTitle.text = "已选截图(${pictures.size})"
    }
}
