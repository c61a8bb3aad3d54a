/*
 * Supplies the layout for an operating-method page to BaseOperateFragment, which drives the view
 * lifecycle; instances are built through newInstance so the page type travels in the arguments.
 */
package com.solsavio.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solsavio.home.R

/**
 * 操作方式
 */
class OperateMethodFragment : BaseOperateFragment(), View.OnClickListener {
    override fun initViews(rootView: View?) {
        rootView?.findViewById<TextView>(R.id.tv_operate_notice1 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice2 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice3 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice4 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice5 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice6 )
        rootView?.findViewById<TextView>(R.id.tv_operate_notice7 )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_operate_method
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    companion object {
        /**
         * The page type is stored under the "pageType" key in the arguments bundle, which Android
         * keeps when the fragment is recreated.
         */
        fun newInstance(pageType: String): Fragment {
            val fragment = OperateMethodFragment()
            val bundle = Bundle()
            bundle.putString("pageType", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
