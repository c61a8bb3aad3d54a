/*
 * Supplies the main screen's three tabs (home, evidence and account) to a ViewPager through the
 * activity's support fragment manager.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.solsavio.home.fragment.HomeV2Fragment
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.evidence.fragment.EvidenceFragment

/** The main screen's tabs: home, evidence, account. */
class MainPagerAdapter(activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * These are factories, not instances: getItem builds a new fragment on each call, and
     * FragmentPagerAdapter only calls it when no fragment has been added yet for that position.
     */
    private val pages: List<() -> Fragment> = listOf(
        { HomeV2Fragment() },
        { EvidenceFragment() },
        { AccountFragment() },
    )

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]()
}
