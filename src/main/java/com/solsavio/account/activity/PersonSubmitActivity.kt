/*
 * Runs the personal certification form. Each photo tile asks the presenter to pick and upload a
 * photo by index. uploadSuccess then stores the returned object key in that slot of photos and
 * shows the local file in the matching tile. The occupation row opens a dialog of five labels, and
 * the index of the chosen label becomes job. Submit passes the name, ID number, job, the three
 * keys, the agreement box and the address to the presenter, with nulls and -1 passed as they are.
 */
package com.solsavio.account.activity

import account.contract.RealNameAuthContract
import account.presenter.RealNameAuthPresenter
import android.app.Dialog
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityPersonSubmitBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.certification.databinding.ViewPopupOccupationBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader

/**
 * Personal certification by ID-card photos: each photo is uploaded when picked (index 0 front,
 * 1 back, 2 in hand); the presenter checks the form, submits it and sets result 10000.
 */
@Route(path = "/account/PersonSubmitActivity")
class PersonSubmitActivity : BaseTitleActivity<ActivityPersonSubmitBinding>(), RealNameAuthContract.View,
    View.OnClickListener {

    private val presenter by lazy { createPresenter(RealNameAuthPresenter::class.java) }

    /** The uploaded object keys of the three photos. */
    private val photos = arrayOfNulls<String>(3)

    /** The chosen occupation, the line of the occupation list; -1 = none. */
    private var job = -1

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("个人实名认证")
        // When the address is optional, the row is hidden, but its text is still read and sent on
        // submit.
        if (AppConfig.isCardAddressOptional()) {
            gone(binding.llAddress)
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivFront, binding.ivBack, binding.ivHand, binding.llOccupation, binding.btnSubmit)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_front -> presenter.selectPhoto(0)
            R.id.iv_back -> presenter.selectPhoto(1)
            R.id.iv_hand -> presenter.selectPhoto(2)
            R.id.ll_occupation -> selectOccupation()
            R.id.btn_submit -> presenter.submitRealName(
                getInputText(binding.etName), getInputText(binding.etIdCard), job, photos[0], photos[1], photos[2],
                binding.cbAgree.isChecked, getInputText(binding.etAddress)
            )
        }
    }

    private fun selectOccupation() {
        val popup = ViewPopupOccupationBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(popup.root)
        // A label's position in this list is the job value, e.g. the third label sets job to 2,
        // while the screen shows the label's own text.
        listOf(popup.tvLabel, popup.tvLabel2, popup.tvLabel3, popup.tvLabel4, popup.tvLabel5).forEachIndexed { index, label ->
            label.setOnClickListener {
                job = index
                binding.tvOccupation.text = label.text
                dialog.dismiss()
            }
        }
        // Cancel leaves job and the shown occupation unchanged.
        popup.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun uploadSuccess(index: Int, objectKey: String, filePath: String) {
        // index must be 0 to 2, matching both photos and the tile list below; a new upload for the
        // same index replaces the earlier key.
        photos[index] = objectKey
        ImageLoader.instance.loadAny(listOf(binding.ivFront, binding.ivBack, binding.ivHand)[index], filePath)
    }
}
