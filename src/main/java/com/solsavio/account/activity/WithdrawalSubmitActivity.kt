/*
 * Gathers bank details for a commission withdrawal and hands them, with the model and file paths
 * from the intent, to the presenter. Both extras are read lazily on first use. "bundleBean" must
 * be present as a WithdrawalInfoModel, because the cast is not optional. initView shows its
 * amount, and the submit button forwards four input fields.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityWithdrawalSubmitBinding
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.FormatUtils
import presenter.WithdrawalPresenter

@Route(path = "/account/WithdrawalSubmitActivity")
class WithdrawalSubmitActivity : BaseTitleActivity<ActivityWithdrawalSubmitBinding>() {
    /**
     * Falls back to an empty list when "filePath" is missing or not an ArrayList, so submit always
     * gets a non-null list.
     */
    private val urlList by lazy { intent.getSerializableExtra("filePath") as? ArrayList<String> ?: ArrayList<String>() }
    private val model by lazy { intent.getSerializableExtra("bundleBean") as WithdrawalInfoModel }

    private val presenter by lazy { createPresenter(WithdrawalPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder
            .setTitle("佣金提现")
            .setRightImgRes(R.drawable.ic_warning)
            .setRightClickListener {
                ViewUtils.openWebPage(this, "https://service.example/app/kol/rule")
            }
            .build()
        // A null amount is shown as the formatted value of 0.0.
        binding.tvMoney.text = FormatUtils.formatAmount(model.amount ?: 0.0)
    }


    override fun initListener() {
        super.initListener()
        binding.btnSubmit.setOnClickListener {
            // The arguments are positional, so this order of the four inputs must match the
            // presenter's parameters.
            presenter.submit(
                getInputText(binding.etBankExtras),
                getInputText(binding.etBankCode),
                getInputText(binding.etBank), getInputText(binding.etBankName),
                model, urlList
            )
        }
    }
}
