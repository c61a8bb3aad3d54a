/*
 * Lists the roles the user can switch to and passes the tapped one to the presenter. initData
 * drops the current role from the role list and fills the adapter, while initListener reads the
 * tapped position from that same filtered list, so both must keep the same order. initView picks
 * the heading and prompt text by whether the current role is "1".
 */
package com.solsavio.account.activity

import adapter.RoleAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivitySwitchBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.utils.helper.AccountHelper
import listener.OnItemClickListener
import account.presenter.UserSwitchPresenter
import account.contract.UserSwitchContract

@Route(path = "/account/SwitchActivity")
class SwitchActivity : BaseTitleActivity<ActivitySwitchBinding>(), UserSwitchContract.View {
    private val list by lazy { AccountHelper.getRoleList() }
    private val adapter by lazy { RoleAdapter(ArrayList()) }
    private val presenter by lazy { createPresenter(UserSwitchPresenter::class.java) }

    override fun initData() {
        super.initData()
        binding.xrvUser.adapter = adapter
        //移除当前登录的身份，只保留可切换的身份
        for (i in list!!.size - 1 downTo 0) {
            if (list!![i].role == AccountHelper.getRole()) {
                list!!.removeAt(i)
            }
        }
        adapter.setData(list!!)
    }


    override fun initView() {
        super.initView()
        titleBuilder.setTitle("切换身份").build()
        if ("1" == AccountHelper.getRole()) {
            binding.tvTitle.text = "切换至个人账号"
            binding.tvContent.text = "您已登录企业/组织子账号，您可以选切换至个人账号："
        } else {
            binding.tvTitle.text = "切换至企业子账号"
            binding.tvContent.text = "您已在企业/组织绑定了账号，您可以选择切换企业子账号："
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position is read against the filtered list, not the full role list.
                presenter.switchUser(list!![position])
            }
        })
    }
}
