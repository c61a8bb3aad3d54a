/*
 * Shows the KOL's invitation code and its QR picture. initData asks the presenter to load them,
 * and the presenter answers through setQrCode, which displays both and keeps them for the copy,
 * save and share buttons.
 */
package com.solsavio.account.fragment

import account.presenter.InviteSharePresenter
import android.graphics.Bitmap
import com.solsavio.account.databinding.FragmentInviteBinding
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.model.AuthModel
import contract.InviteContract

/** 邀请码 (KolActivity's first tab, "bundleBean": AuthModel): the code, its QR picture, copy, save, share. */
class InviteFragment : BaseFragment<FragmentInviteBinding>(), InviteContract.InviteView {

    private val presenter by lazy { createPresenter(InviteSharePresenter::class.java) }
    /**
     * Falls back to "邀请码" when the arguments hold no AuthModel or its userName is null. The result
     * is passed with the bitmap to save and share.
     */
    private val kolName by lazy { (arguments?.getSerializable("bundleBean") as? AuthModel)?.userName ?: "邀请码" }
    /**
     * Both stay null until setQrCode runs, so a tap before the answer arrives hands the presenter
     * null.
     */
    private var code: String? = null
    private var bitmap: Bitmap? = null

    override fun initListener() {
        super.initListener()
        binding.tvCopy.setOnClickListener { presenter.showInviteCode(code) }
        binding.tvSave.setOnClickListener { presenter.saveQrCode(kolName, bitmap) }
        binding.tvShare.setOnClickListener { presenter.shareQrCode(kolName, bitmap) }
        binding.tvInvitation.setOnClickListener { navigation("/account/InvitationActivity") }
    }

    override fun initData() {
        super.initData()
        presenter.loadInviteQr()
    }

    override fun setQrCode(code: String?, bitmap: Bitmap) {
        this.code = code
        this.bitmap = bitmap
        binding.tvCode.text = code
        binding.ivQr.setImageBitmap(bitmap)
    }
}
