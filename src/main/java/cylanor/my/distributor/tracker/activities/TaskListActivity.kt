/*
 * Hosts three swipeable pages for one user: a task list, a target list and an overall target list,
 * supplied by a fragment pager adapter. The tab strip and the pager are linked in both directions,
 * so swiping selects the matching tab and tapping a tab moves the pager. Every tab selection also
 * sets the screen title to the tab text followed by "Allotted". The user id comes from the
 * launching Intent and is readable through the public userId_2 getter.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityTaskListBinding
import cylanor.my.distributor.tracker.fragments.TargetListFragment
import cylanor.my.distributor.tracker.fragments.TaskListFragment

class TaskListActivity : AppCompatActivity() {

    /**
     * Set from the "user_id" extra in onCreate; it is null when the screen was started without
     * one.
     */
    private var userId: String? = null

    companion object {
        private const val TAG = "TaskListActivity"
        const val OVERALL = "overall"

        fun start(context: Context, userId: String?) {
            val starter = Intent(context, TaskListActivity::class.java)
            starter.putExtra("user_id", userId)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        val binding = DataBindingUtil.setContentView<ActivityTaskListBinding>(this,
                R.layout.activity_task_list)

        // This listener only sets the title, for example tab text "Targets" gives "Targets
        // Allotted". Tab selections caused by swiping also pass through it.
        binding.tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        title = String.format(Locale.getDefault(), "%s Allotted", tab.text)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }


                })

        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        val viewPager: ViewPager = binding.viewPager
        viewPager.adapter = sectionsPagerAdapter
        // Two listeners make the link: a page change selects the tab at the same index, and a tab
        // selection sets the pager's current item.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Read-only access to userId from outside the activity.
     */
    val userId_2: String?
        get() = userId

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Maps 0 to the task list, 1 to the target list and 2 to the overall variant; the else
            // branch cannot be reached while getCount returns 3.
            return when (position) {
                0 -> TaskListFragment()
                1 -> TargetListFragment()
                2 -> TargetListFragment.overall()
                else -> TaskListFragment()
            }
        }

        /**
         * Raising this needs a new case in getItem, otherwise the extra pages fall to the else
         * branch and show the task list again.
         */
        override fun getCount(): Int {
            return 3
        }
    }
}
