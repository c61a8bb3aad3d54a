/*
 * Shows the roles from AccountHelper.getRoleList in a RoleAdapter and passes the tapped one to
 * UserSelectPresenter.selectUser. The tap looks up the same list object that initView handed to
 * setData, so row positions and list indices must stay in step.
 */
package com.solsavio.account.activity

import account.contract.UserSelectContract
import account.presenter.UserSelectPresenter
import adapter.RoleAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityUserIdentityBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.utils.helper.AccountHelper
import listener.OnItemClickListener

/** 选择身份: after sign-in, the phone's identities (personal, enterprise sub-accounts); a tap signs in as it. */
@Route(path = "/account/UserIdentityActivity")
class UserIdentityActivity : BaseTitleActivity<ActivityUserIdentityBinding>(), UserSelectContract.View {
    /**
     * Read once on first use; a null from getRoleList becomes an empty list, so the screen then
     * shows no rows.
     */
    private val list by lazy { AccountHelper.getRoleList() ?: mutableListOf() }
    private val adapter by lazy { RoleAdapter(ArrayList()) }
    private val presenter by lazy { createPresenter(UserSelectPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("选择身份").build()
        binding.xrvUser.adapter = adapter
        adapter.setData(list)
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position indexes list directly, relying on the order given to the adapter in
                // initView.
                presenter.selectUser(list[position])
            }
        })
    }
}
