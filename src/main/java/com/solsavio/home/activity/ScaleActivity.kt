/*
 * Shows a list of files as zoomable pages in a swipeable container, starting on the first page.
 * initData builds one ScaleImageView per entry of the "filePath" extra and passes both lists to
 * ScaleAdapter. Tapping any page closes the screen, and finish drops the exit transition.
 */
package com.solsavio.home.activity

import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.widget.scale.ScaleAdapter
import com.solsavio.common.widget.scale.ScaleImageView
import com.solsavio.home.databinding.ActivityScaleBinding

import java.util.ArrayList

@Route(path = "/home/ScaleActivity")
class ScaleActivity : BaseActivity<ActivityScaleBinding>() {
    private val fileList by lazy {
        // The extra must be present and be an ArrayList, or this cast throws the first time
        // fileList is read in initData.
        intent.getSerializableExtra("filePath") as ArrayList<*>
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the default close transition, so the viewer
        // disappears at once.
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        super.initData()
        val imageList = arrayListOf<ImageView>()
        // One zoomable page per file; the adapter binds the files to the pages
        for (item in fileList) {
            val image = ScaleImageView(this)
            // Lets the view resize to the image's aspect ratio instead of keeping a fixed box.
            image.setAdjustViewBounds(true)
            image.setOnClickListener {
                closeOnTap(it)
            }
            imageList.add(image)
        }

        binding.svpContainer.setAdapter(ScaleAdapter(imageList, fileList))
        binding.svpContainer.setCurrentItem(0)
        binding.svpContainer.startAnimation(AnimUtils.enterAnimation(this))
    }

    override fun initView() {
        super.initView()
        getStatusBarBuilder().transparent(false)
    }

    private fun closeOnTap(view: View) {
        finish()
    }
}
