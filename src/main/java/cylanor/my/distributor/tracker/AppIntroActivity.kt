/*
 * Shows a five-slide introduction, then sends the user on to a start screen. onCreate builds each
 * slide through createPage. Skip and Done both call setNewUser and then handleUser. handleUser
 * picks the destination from the stored role and whether a session exists. Each branch finishes
 * this activity, so Back does not return to the intro.
 */
package cylanor.my.distributor.tracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.paolorotolo.appintro.AppIntro2
import com.github.paolorotolo.appintro.AppIntroFragment
import com.github.paolorotolo.appintro.model.SliderPage

import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.getBool

class AppIntroActivity : AppIntro2(){

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides appear in the order they are added.
        addSlide(AppIntroFragment.newInstance(createPage("Track/Place Distributor/Outlet Orders","Helps admin to track Employee's placed orders and also helps employees to place orders.",R.drawable.intro_status,R.color.intro_2)))
        addSlide(AppIntroFragment.newInstance(createPage("Track Employee's Attendance","Track Employee's attendance with their Check-In and Check-Out (Location and Time).",R.drawable.intro_attandence,R.color.intro_3)))
        addSlide(AppIntroFragment.newInstance(createPage("Daily Tasks & Target" ,"Helps you to track Employee's daily Tasks and Targets.",R.drawable.intro_tasks,R.color.intro_4)))
        addSlide(AppIntroFragment.newInstance(createPage("Date Wise History","Helps you to track Employee's Daily History that include their distributor/outlet orders and Attendance.",R.drawable.intro_history,R.color.intro_5)))
        addSlide(AppIntroFragment.newInstance(createPage("Online Leaves/Allowances Record","Helps to track Leaves, TA/DA of Employee's with bills.",R.drawable.intro_tada,R.color.intro_6)))

    }

    /**
     * bgColor is a color resource id that is resolved to a color int here, while image is a
     * drawable resource id that the page takes as is.
     */
    private fun createPage(title:String,description:String,image:Int,bgColor:Int): SliderPage {
        val page = SliderPage()
        page.setBgColor(ContextCompat.getColor(this,bgColor))
        page.setTitle(title)
        page.setDescription(description)
        page.setImageDrawable(image)
        return page
    }

    /**
     * Skipping shows a toast and then follows the same path as finishing the intro.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        Toast.makeText(this, "You skipped our intro.", Toast.LENGTH_SHORT).show()
        PreferenceUtils.getInstance().setNewUser()
        handleUser()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        PreferenceUtils.getInstance().setNewUser()
        handleUser()
    }

    private fun handleUser() {
        // The checks run in order and each needs a session. Admin and sub-admin both open the
        // admin dashboard.
        if (PreferenceUtils.getInstance().isAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            AdminDashboardActivity.start(this)
            finish()
        }
        else if(PreferenceUtils.getInstance().isSubAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            AdminDashboardActivity.start(this)
            finish()
        }
        else if (PreferenceUtils.getInstance().isEmployee() && PreferenceUtils.getInstance().sessionExists()) {
            HomeActivity.start(this)
            finish()
        }
        else {
            // When no role has a session, the is_only_sub_admin boolean resource chooses between
            // going straight to login and the user-type chooser.
            if (getBool(R.bool.is_only_sub_admin)) {
                LoginActivity.start(this)
            }
            else {
                SelectUserActivity.start(this)
            }
            finish()
        }
    }

    companion object {
        /**
         * Starts the intro from any context.
         */
        fun start(context: Context) {
            val starter = Intent(context, AppIntroActivity::class.java)
            context.startActivity(starter)
        }
    }
}
