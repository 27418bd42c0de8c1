/*
 * Hosts a two-page dashboard, with a MessagesFragment at pager index 0 and a MediaFragment at
 * index 1, and a header that switches into a selection toolbar. The ActionModeController passed to
 * setActionMode does the select, clear and delete work. The toolbar buttons, page changes, back
 * press and delete dialog all call into it and then call hideSelectionMode to restore the header.
 * Registered SelectionListener objects are paused when the user picks an account in the manage
 * popup, and resumed in the purchase callback. A back press leaves selection mode first, then
 * checks the stored interstitial fields before finishing.
 */
package statussaver.deleted.messages.savevidieos.ui.messages

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.tabs.TabLayout
import j.b.k.l_2
import k.c.a.a.a.c
import k.c.a.a.a.g_2
import kotlinx.android.synthetic.main.activity_dash_board.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import q.j0.f.f
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.adapters.MessagePagerAdapter
import statussaver.deleted.messages.savevidieos.navigation.NavigationHelper
import statussaver.deleted.messages.savevidieos.selection.ActionModeController
import statussaver.deleted.messages.savevidieos.selection.SelectionListener
import statussaver.deleted.messages.savevidieos.ui.dashboard.AdFailedListener
import statussaver.deleted.messages.savevidieos.ui.dashboard.AdFreeObserver
import statussaver.deleted.messages.savevidieos.ui.dashboard.AdLoadedListener
import statussaver.deleted.messages.savevidieos.ui.dashboard.AdShownListener
import statussaver.deleted.messages.savevidieos.ui.dashboard.PremiumObserver
import statussaver.deleted.messages.savevidieos.ui.dashboard.UserModel
import statussaver.deleted.messages.savevidieos.ui.dashboard.media.MediaFragment
import statussaver.deleted.messages.savevidieos.ui.dashboard.messages.MessagesFragment
import t.a.a_2

class DashBoardActivity : l_2(), c.c_2 {


    /**
     * Built from supportFragmentManager when the activity is created; onCreate adds the messages
     * page, then the media page, so index 0 means messages and index 1 means media, which
     * delete_all relies on.
     */
    var pagerAdapter: MessagePagerAdapter = MessagePagerAdapter(this.supportFragmentManager)
    private val userModel: UserModel by viewModel()

    private val handler = Handler()
    /**
     * True only between showSelectionMode and hideSelectionMode; onBackPressed checks it before
     * any ad logic.
     */
    private var selectionMode: Boolean = false
    /**
     * Turns select_all into a toggle: the first tap selects everything, the next tap clears the
     * selection and leaves selection mode.
     */
    var allSelected = false
    var activityResultHandler: c? = null
    /**
     * Stays null until setActionMode runs. The delete dialog, back press and onSelectionChanged
     * dereference it with !!, so selection mode must only be shown after it is set.
     */
    private var actionMode: ActionModeController? = null
    lateinit var navigationHelper: NavigationHelper
    private var admobInterstitial: k.g.b.b.a.l_2? = null
    private var backPressAd :InterstitialAd?=null

    /**
     * Starts null; onCreate replaces it with an empty list, and addListener creates one if it is
     * still null. All access goes through synchronized(this).
     */
    private var listeners: MutableList<SelectionListener?>? = null
    override fun f() {
    }

    override fun e() {
    }


    fun setActionMode(actionMode: ActionModeController){
        try {
            this.actionMode=actionMode
        }catch (e:Exception){
        }
    }

    /**
     * Resets only the header views and the two flags. Callers clear the controller's selection
     * themselves before or after calling this.
     */
    fun hideSelectionMode(){
        pl_header_txt?.visibility=View.VISIBLE
        manage_option?.visibility=View.VISIBLE
        drawer_menu_icon?.visibility=View.VISIBLE
        pl_header_txt?.visibility=View.VISIBLE
        select_all?.visibility=View.GONE
        delete_all?.visibility=View.GONE
        uncheck_selection?.visibility=View.GONE
        select_txt?.visibility=View.GONE
        selectionMode=false
        allSelected=false
    }


    /**
     * Purchase callback: stores the purchased flag, hides the drawer ad view and resumes paused
     * listeners.
     */
    override fun a(productId: String, details: g_2?) {

        userModel.setPurchased(true)
        val adView: UnifiedNativeAdView? = drawer_ad_view
        adView?.visibility = View.GONE

        resumeListeners()

    }
    override fun a(i: Int, error: Throwable?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board)
        try {
            // Both observers are registered only for users who have not purchased; any exception
            // here is swallowed so the layout setup below still runs.
            if (!userModel.isPurchased()){
                userModel.premiumStatus().a(this, PremiumObserver(this))
            }

            if (!userModel.isPurchased()){
                userModel.adFreeStatus().a(this, AdFreeObserver(this))
            }
        }catch (e:Exception){
        }



        // Replaces any list that addListener may have created earlier.
        listeners=ArrayList<SelectionListener?>()
        pagerAdapter.fragments.add(MessagesFragment())
        pagerAdapter.fragments.add(MediaFragment())
        msg_viewpager?.adapter=pagerAdapter

        try {
            // A true "tab" extra opens the media page (index 1); a missing or false extra leaves
            // the pager on messages.
            if (intent.extras != null && intent.hasExtra("tab") && intent.getBooleanExtra("tab", false)) {
                msg_viewpager?.currentItem = 1
            }
        }catch (e:Exception){
        }

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        try {
            tab_layout?.setupWithViewPager(msg_viewpager)
            tab_layout?.b(0)!!.a(getString(R.string.message))
            tab_layout?.b(1)!!.a(getString(R.string.media))
        }catch (e:Exception){
        }

        manage_option?.setOnClickListener {
            showManageMenu()
        }

        drawer_menu_icon?.setOnClickListener {
            onBackPressed()
        }

        uncheck_selection?.setOnClickListener {
            actionMode?.clearSelection()
            hideSelectionMode()
        }

        // Toggle example: with allSelected false, a tap selects all and sets it true; a second tap
        // clears, hides the toolbar and sets it false again.
        select_all?.setOnClickListener {
            if (allSelected) {
                actionMode?.clearSelection()
                hideSelectionMode()
                allSelected = false
            } else {
                actionMode?.selectAll()
                allSelected = true
            }
        }
        // Page 0 shows the messages wording in the dialog; any other page shows the media wording.
        delete_all?.setOnClickListener {
            showDeleteDialog(msg_viewpager?.currentItem==0)
        }
        // On a page change with a selection active, the selection is cleared and the toolbar
        // hidden, so a selection made on one page is never carried to the other. With no
        // controller or no selection it returns early.
        msg_viewpager?.a(object : ViewPager.j_2 {
            override fun b(position: Int) {
                when (position) {
                    0 -> {
                        a_2.a("MessagesClickSwipe").a("onPageSelected")
                    }
                    1 -> {
                        a_2.a("MediaClickSwipe").a("onPageSelected")
                    }
                }

                try {
                    if (actionMode==null || !actionMode!!.hasSelection()){
                        return
                    }
                    actionMode?.clearSelection()
                    hideSelectionMode()
                }catch (e:Exception){
                }
            }

            override fun a(i: Int) {
            }

            override fun a(i: Int, v: Float, i1: Int) {
            }
        })
    }
    /**
     * Runs under the same lock as add and remove, so the list is not changed while it is being
     * iterated; null entries are skipped by the safe call.
     */
    fun pauseListeners(){
        synchronized(this){
           listeners!!.forEach { s ->
               s?.onPaused()
           }
        }
    }
    fun resumeListeners(){
        synchronized(this){
            listeners!!.forEach { s ->
                s?.onResumed()
            }
        }
    }

    /**
     * The list is created here if onCreate has not run yet; a null argument throws at listener!!.
     */
    fun addListener(listener: SelectionListener?){
        synchronized(this){
            if (listeners==null){
                listeners= mutableListOf()
            }
            listeners!!.add(listener!!)
        }

    }

    fun removeListener(listener: SelectionListener?){
        synchronized(this){
            listeners!!.remove(listener!!)
        }
    }

    /**
     * Every button path ends in hideSelectionMode: Delete removes the selected items and Cancel
     * clears the selection, so either choice leaves selection mode.
     */
    fun showDeleteDialog(forMessage: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.delete))
        builder.setMessage(if(forMessage) "Do you want to Delete the selected messages?" else "Do you want to Delete the selected media?")
        builder.setPositiveButton(getString(R.string.delete)) { dialog, which ->
            actionMode!!.deleteSelected()
            hideSelectionMode()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            actionMode!!.clearSelection()
            hideSelectionMode()
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }

    /**
     * A count of 0 leaves selection mode; any other count is shown as text, so 3 displays "3".
     */
    @SuppressLint("SetTextI18n")
    fun onSelectionChanged(selectedCount: Int) {
        if (selectedCount == 0) {
            hideSelectionMode()
            actionMode!!.clearSelection()
        } else {
            select_txt?.text = selectedCount.toString()
        }
    }

    var selectedCount: Int = 0

    /**
     * The counter starts at "1"; later values come from onSelectionChanged.
     */
    @SuppressLint("SetTextI18n")
    fun showSelectionMode() {
        pl_header_txt?.visibility=View.GONE
        manage_option?.visibility=View.GONE
        drawer_menu_icon?.visibility=View.GONE
        pl_header_txt?.visibility=View.GONE
        select_all?.visibility=View.VISIBLE
        delete_all?.visibility=View.VISIBLE
        uncheck_selection?.visibility=View.VISIBLE
        select_txt?.visibility=View.VISIBLE
        select_txt?.text="1"
        selectionMode=true
    }
    /**
     * Cancels the notifications with ids 123 and 121 every time the activity returns to the
     * foreground, before the superclass resume.
     */
    override fun onResume() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(123)
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(121)
        super.onResume()
    }

    /**
     * Shows a popup 550 pixels wide anchored to manage_option. Each of the four handlers stores
     * the account choice, dismisses the popup and pauses listeners. Only the plain checkbox path
     * also refreshes the fragments. Any exception is swallowed.
     */
    private fun showManageMenu() {

       try {
           val inflate: View = findViewById(R.id.manage_option)
           val popupLayoutInflater: LayoutInflater = applicationContext
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
           val settingView: View = popupLayoutInflater.inflate(R.layout.manage_messages_account_layout, null)
           val pw = PopupWindow(settingView, 550, ViewGroup.LayoutParams.WRAP_CONTENT, true)
           pw.showAsDropDown(inflate, 0, 0, Gravity.TOP or Gravity.END)
           val whatsapp_layout: RelativeLayout = settingView.findViewById(R.id.whatsapp_layout)
           val whatsapp_biz_layout: RelativeLayout = settingView.findViewById(R.id.whatsapp_biz_layout)
           val whatsappCheckBox = settingView.findViewById<CheckBox>(R.id.whatsapp_checkBox)
           val whatsappBizCheckBox = settingView.findViewById<CheckBox>(R.id.whatsapp_biz_checkBox)
           // The stored choice is checked before the change listeners are attached, so this
           // initial check does not fire them.
           if (userModel.isBizSelected()) {
               whatsappBizCheckBox.isChecked = true
           } else {
               whatsappCheckBox.isChecked = true
           }
           whatsappCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
               if (isChecked) {
                   userModel.setBizSelected(false)
                   pw.dismiss()
                   // Refreshes every attached MediaFragment or MessagesFragment found in the
                   // fragment manager; other fragments are ignored.
                   val fragmentList = supportFragmentManager.fragments
                   for (fragments in fragmentList) {
                       if (fragments is MediaFragment) {
                           fragments.refreshList()
                       } else if (fragments is MessagesFragment) {
                           fragments.refreshList()
                       }
                   }
                    pauseListeners()

               }
           }
           whatsappBizCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
               if (isChecked) {
                   userModel.setBizSelected(true)
                   pw.dismiss()
                   pauseListeners()
               }
           }

           whatsapp_layout.setOnClickListener {
               userModel.setBizSelected(false)
               pw.dismiss()
               pauseListeners()
           }
           whatsapp_biz_layout.setOnClickListener {
               userModel.setBizSelected(true)
               pw.dismiss()
               pauseListeners()
           }
       }catch (e:Exception){
       }


    }


    /**
     * Passes three callbacks: one stores the result in admobInterstitial, one goes on to
     * showInterstitialAd only when adType is 2, and one finishes the activity.
     */
    fun  showRecoveryAd(adType:Int) {

        f.a(this,
            getString(R.string.admob_message_recovery_interstitial),
            { ad -> admobInterstitial = ad },
            { if (adType == 2) showInterstitialAd(this, adType) },
            { finish() })
    }


    override fun onDestroy() {

        // Releases the Audience Network interstitial, if one was set, before the activity is
        // destroyed.
        if(backPressAd!=null){backPressAd?.destroy()}
        super.onDestroy()
    }

    /**
     * Order matters: selection mode is left first, then admobInterstitial is handled, then the
     * activity finishes if no backPressAd exists, and a loaded backPressAd is shown. A backPressAd
     * that is not yet loaded makes the press do nothing. Any exception finishes the activity
     * unless it is already finishing.
     */
    override fun onBackPressed() {
        try {
            if (selectionMode){
                actionMode!!.clearSelection()
                hideSelectionMode()
            }else if (admobInterstitial != null) {
                // While admobInterstitial is set, this branch never finishes the activity itself.
                admobInterstitial?.run {
                    if(a()){
                        a.c()
                    }
                }
            }else if (backPressAd == null) {
                if (!isFinishing)finish()
            }else if (backPressAd!!.isAdLoaded) {
                backPressAd?.show()
            }
        }
        catch (e:Exception){
            if (!isFinishing)finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The handler must be set before any result arrives; the superclass handles the result
        // only when the handler returns false.
        if (!activityResultHandler!!.a(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }


    companion object {

        /**
         * Passes the back-press placement string plus listeners bound to this activity, and
         * forwards doAction to AdShownListener.
         */
        fun showInterstitialAd(context: DashBoardActivity,doAction:Int) {
            f.b(context,
                context.getString(R.string.facebook_mr_backpress_interstitial),
                AdLoadedListener(context),
                AdShownListener(context, doAction),
                AdFailedListener(context))
        }
    }
}
