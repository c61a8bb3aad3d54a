/*
 * Supplies two pages to a ViewPager2. Position 0 gets an InviteFragment that carries the AuthModel
 * in its arguments under bundleBean; any other position gets a CommissionFragment with no
 * arguments.
 */
package adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsavio.account.fragment.CommissionFragment
import com.solsavio.account.fragment.InviteFragment
import com.solsavio.common.model.AuthModel

/** KolActivity's tabs: 邀请码 and 佣金记录. */
class KolPagerAdapter(activity: FragmentActivity, private val bean: AuthModel) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    /**
     * FragmentStateAdapter can ask for a page again after destroying it, so each call builds a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        InviteFragment().apply { arguments = Bundle().apply { putSerializable("bundleBean", bean) } }
    } else {
        CommissionFragment()
    }
}
