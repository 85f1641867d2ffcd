/*
 * Base activity for screens that host ParentFragment instances in the R.id.frame_layout container.
 * It keeps the WelrolixApp foreground flag in step with pause and resume, and on each start it
 * marks a migration as required when stored preferences call for one. Fragment add and replace are
 * committed and then executed at once, optionally with slide animations. The activity keeps a
 * single non-cancelable progress dialog and passes every activity result on to its attached
 * fragments.
 */
package `in`.welrolix.share.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.view.fragment.ParentFragment

abstract class ParentActivity : AppCompatActivity() {
    /**
     * Zero until onCreate fills in the slide animations, so a fragment call with animate set to
     * true before onCreate passes zero resources. The three-argument overloads always pass animate
     * as false.
     */
    var fragEnterAnim: Int = 0
    var fragExitAnim: Int = 0
    var fragPopEnterAnim: Int = 0
    var fragPopExitAnim: Int = 0
    lateinit var progressDialog: Dialog
    /**
     * Request code checked in onActivityResult; a non-OK result for it is only logged.
     */
    val UPDATE_CODE = 208

    abstract fun perFormScreenNavigation(screenId: Int, data: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragEnterAnim = R.anim.enter_from_right
        fragExitAnim = R.anim.exit_to_left
        fragPopEnterAnim = R.anim.enter_from_left
        fragPopExitAnim = R.anim.exit_to_right

    }

    /**
     * When one activity hands off to another, the old one is paused before the new one resumes, so
     * the flag ends true while any ParentActivity is in front.
     */
    override fun onPause() {
        super.onPause()
        WelrolixApp.instance.IS_APP_FORGROUND = false
    }

    override fun onResume() {
        super.onResume()
        WelrolixApp.instance.IS_APP_FORGROUND = true
    }

    override fun onStart() {
        super.onStart()
        checkIfMigrationRequired()
    }

    /**
     * All three conditions must hold: a temp key exists, migration is not done, and a previous-app
     * user id is present. This only ever sets the flag to true and never clears it.
     */
    private fun checkIfMigrationRequired() {
        if (SharedPreferenceHelper.isContainsTempKey()
            && !SharedPreferenceHelper.isMigrationDone()
            && !TextUtils.isEmpty(SharedPreferenceHelper.getUserIdOfPreviousApp())
        ) {
            SharedPreferenceHelper.setMigrationRequired(true)
        }
    }

    fun addFragment(fragment: ParentFragment, tag: String, addToBackStack: Boolean) {
        addFragment(fragment, tag, addToBackStack, false)
    }

    fun replaceFragment(fragment: ParentFragment, tag: String, addToBackStack: Boolean) {
        replaceFragment(fragment, tag, addToBackStack, false)
    }

    /**
     * setMaxLifecycle(RESUMED) lets the fragment go all the way to resumed.
     * executePendingTransactions runs the commit at once, so the fragment is already attached when
     * this returns. commit throws IllegalStateException if it is called after the activity state
     * is saved.
     */
    fun addFragment(fragment: ParentFragment, tag: String, addToBackStack: Boolean, animate: Boolean) {
        val mTransaction = this.supportFragmentManager.beginTransaction()
        if (animate)
            mTransaction.setCustomAnimations(fragEnterAnim, fragExitAnim, fragPopEnterAnim, fragPopExitAnim)
        mTransaction.add(R.id.frame_layout, fragment, tag)
        mTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        if (addToBackStack) mTransaction.addToBackStack(tag)
        mTransaction.commit()
        supportFragmentManager?.executePendingTransactions()
    }

    /**
     * The order of addToBackStack and replace inside one transaction does not matter. Popping the
     * tag-named entry brings back the fragments that were replaced.
     */
    fun replaceFragment(fragment: ParentFragment, tag: String, addToBackStack: Boolean, animate: Boolean) {
        val mTransaction = this.supportFragmentManager.beginTransaction()
        if (animate) mTransaction.setCustomAnimations(fragEnterAnim, fragExitAnim, fragPopEnterAnim, fragPopExitAnim)
        if (addToBackStack) mTransaction.addToBackStack(tag)
        mTransaction.replace(R.id.frame_layout, fragment, tag)
        mTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        mTransaction.commit()
        supportFragmentManager?.executePendingTransactions()
    }

    fun showProgressDialog(message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(R.layout.layout_progress_bar, null)
        // With an empty or null message the text view is hidden, so only the spinner layout shows.
        if (!TextUtils.isEmpty(message)) {
            val messageView = layoutView.findViewById<View>(R.id.progress_bar_message) as TextView
            messageView.visibility = View.VISIBLE

            messageView.setText(message)
        } else (layoutView.findViewById<View>(R.id.progress_bar_message) as TextView).visibility = View.GONE
        dialogBuilder.setView(layoutView)
        dialogBuilder.setCancelable(false)

        // Each call builds a new dialog and overwrites this field; one still on screen from an
        // earlier call is dismissed below, so dismissProgressDialog reaches the only one shown.
        val shownDialog = if (this::progressDialog.isInitialized) progressDialog else null
        progressDialog = dialogBuilder.create()
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (shownDialog?.isShowing == true) shownDialog.dismiss()
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    /**
     * The lateinit check avoids UninitializedPropertyAccessException when no dialog was ever
     * shown.
     */
    fun dismissProgressDialog() {
        if (this::progressDialog.isInitialized) {
            if (progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null if none is visible.
     * Child fragments are not searched.
     */
    fun getVisibleFragment(): Fragment? {
        val fragmentManager = this.supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) return fragment
        }
        return null
    }

    /**
     * True for a null or empty role, or for "guest" in any case; for example, "Guest" gives true.
     */
    val isGuestUser: Boolean get() {
        return TextUtils.isEmpty(SharedPreferenceHelper.getUserRole()) || SharedPreferenceHelper.getUserRole().equals("guest",true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to every attached fragment
        for (fragment in supportFragmentManager.fragments) fragment.onActivityResult(requestCode, resultCode, data)

        if (requestCode == UPDATE_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d(ParentActivity::class.java.simpleName, "Update failed")
            }
        }
    }

    /**
     * True only when a non-empty user id is stored.
     */
    fun isUserAvailable(): Boolean {
        return !TextUtils.isEmpty(SharedPreferenceHelper.getUserId())
    }

    private fun popupSnackbarForCompleteUpdate(appUpdateManager: AppUpdateManager) {
        val sb =
            Snackbar.make(findViewById(android.R.id.content), "Update downloaded", Snackbar.LENGTH_INDEFINITE)
        sb.setAction("Install") { appUpdateManager.completeUpdate() }
        sb.show()
        sb.setActionTextColor(Color.GREEN)
    }
}
