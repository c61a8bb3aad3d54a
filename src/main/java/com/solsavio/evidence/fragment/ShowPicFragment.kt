/*
 * Shows a grid of image paths passed in the "filePaths" argument. Tapping an image wraps its path
 * in an EvidenceDetailModel. After storage permission is granted, it opens the picture screen with
 * sharing turned off.
 */
package com.solsavio.evidence.fragment

import android.view.View
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.evidence.adapter.EvidencePicAdapter
import com.solsavio.evidence.databinding.FragmentShowPicBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.zhongjh.albumcamerarecorder.album.utils.AutoSizeUtils
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission

class ShowPicFragment : BaseFragment<FragmentShowPicBinding>() {
    /**
     * Read once, this is null when there are no arguments or no "filePaths" key.
     */
    private val imageUrls by lazy { arguments?.getStringArrayList("filePaths") }

    private fun openPicturePreview(model: EvidenceDetailModel, isShare: Boolean) {
        //图片
        PermissionRequest.create(context).setPermissionCallback(object :
            PermissionResultCallback {
            // Navigation happens only on a grant, and a denial does nothing.
            override fun onResult(isSuccess: Boolean) {
                if (isSuccess) {
                    navigation(
                        "/evidence/EvidencePicActivity",
                        PageParams().append("isShare", isShare).append(
                            "bundleBean", model
                        )
                    )
                }
            }

        }).request(Permission.Group.STORAGE)
    }

    //    加载Adapter
    private val adapter by lazy { EvidencePicAdapter(ArrayList()) }

    override fun initView() {

        // Both 3.5 mm values are converted to pixels for the current screen by
        // AutoSizeUtils.mm2px.
        binding.xrvOnline.setAdapter(
            adapter,
            3,
            AutoSizeUtils.mm2px(requireContext(), 3.5f),
            AutoSizeUtils.mm2px(requireContext(), 3.5f)
        )

        // Hidden, so an empty argument list shows a blank grid and no placeholder.
        binding.xrvOnline.emptyView.visibility = View.GONE
    }

    override fun initData() {
        // A null list becomes an empty one, so the adapter always receives a list.
        adapter.setData(imageUrls?.toList() ?: arrayListOf())
    }

    override fun initListener() {
        adapter.setOnItemClickListener(object : EvidencePicAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val item = adapter.getData()[position]
                // Only fileUrl and fileName are filled, and the other fields keep their defaults.
                var fileMode = EvidenceDetailModel()
                fileMode.fileUrl = item
                // The name is what follows the last "/": "a/b.jpg" gives "b.jpg".
                fileMode.fileName = item.substring(item.lastIndexOf("/") + 1)

                // Preview from this grid never enables sharing.
                openPicturePreview(fileMode, false)

            }

        })
    }
}
