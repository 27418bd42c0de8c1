/*
 * Handles clicks on StatusActivity controls. The integer action passed to the constructor picks
 * the behavior, and each branch runs inside with(activity), so the calls and fields used resolve
 * on that activity. Actions 0 and 1 launch another app by package name. Action 2 goes back and
 * clears the select-all flag, action 3 toggles select-all on the visible page of status_viewpager,
 * and action 4 processes the selected media. Action 5, and any number above it, stores an account
 * id and reloads statuses. These account actions dismiss popupWindow, so they depend on the popup
 * that StatusPopupClickListener action 1 builds and wires to this class.
 */
package app.statusactions

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment
import statussaver.deleted.messages.savevidieos.utils.SmartViewPagerWithSlide

/**
 * action is fixed for each instance, and the same class is created with different numbers for
 * different views, for example 5 and 6 for two rows of the account popup.
 */
class StatusActivityClickListener(val activity: StatusActivity,val action:Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        with(activity){
            when(action){
                0->{
                    try {
                        // getLaunchIntentForPackage can return null even for an installed package.
                        // The !! then throws, and the catch below logs it and tells the user.
                        if (isAppInstalled("com.whatsapp")) {
                            val launchIntent = packageManager
                                    .getLaunchIntentForPackage("com.whatsapp")
                            // FLAG_ACTIVITY_NEW_TASK starts the launched app in its own task
                            // instead of stacking it on this activity's back stack.
                            launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(launchIntent)
                        } else {
                            Toast.makeText(
                                    this, "WhatsApp is not installed on this device",
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Logging with the throwable puts the stack trace in logcat, and the user
                        // still gets a toast instead of a crash.
                        Log.e("StatusActivityClick", "Could not open WhatsApp", e)
                        Toast.makeText(this, "Could not open WhatsApp", Toast.LENGTH_LONG).show()
                    }
                }

                1->{
                    try {
                        // Same flow as action 0 but for the business package: if it is not
                        // installed the user gets a toast, and a failed launch ends in the catch
                        // with a log and a toast.
                        if (isAppInstalled("com.whatsapp.w4b")) {
                            val intent = packageManager
                                    .getLaunchIntentForPackage("com.whatsapp.w4b")
                            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            Toast.makeText(
                                    this, "Business WhatApp is not installed on this device",
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        Log.e("StatusActivityClick", "Could not open Business WhatsApp", e)
                        Toast.makeText(this, "Could not open Business WhatsApp", Toast.LENGTH_LONG).show()
                    }
                }
                2->{
                    // onBackPressed runs first and the flag is cleared afterwards, so whatever
                    // onBackPressed does still sees the old value of isAllSelected.
                    onBackPressed()
                    isAllSelected = false
                }

                3->{
                    // toggles select-all on the page that is currently shown
                    if (isAllSelected) {
                        clearSelection()
                        resetSelectionUi()
                        isAllSelected = false
                    } else {
                        // currentItem picks the adapter: 0 is the image page, 1 the video page and
                        // 2 the downloads page. Any other index selects nothing, yet the flag is
                        // still set to true at the end.
                        val position = findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem
                        when (position) {
                            0 -> {
                                val fragment = supportFragmentManager.findFragmentById(R.id.image_fragment) as StatusImageFragment
                                // On API 30 (R) and above the image page lists items by uri
                                // through statusAdapter; below that it lists File items through
                                // fileAdapter, so each branch fills the adapter the fragment uses
                                // on that API level.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Clearing first makes select-all start from scratch, so
                                    // indices from an earlier partial selection are neither left
                                    // in nor added twice.
                                    fragment.statusAdapter.selectedPositions.clear()
                                    val itemCount = fragment.statusAdapter.items.size

                                    if (itemCount > 0) {
                                        for (i in 0 until itemCount) {
                                            // Items whose path is the empty string are skipped, so
                                            // the count can be lower than the list size. With 5
                                            // items where item 3 has an empty path, positions 0,
                                            // 1, 2 and 4 are added and updateSelectedCount
                                            // receives 4.
                                            if (fragment.statusAdapter.items[i].uri.path!="")
                                                fragment.statusAdapter.selectedPositions.add(i)
                                            Log.i("text_adapter:", "position|:$i")
                                        }
                                    }
                                    // notifyDataSetChanged rebinds every row so the new selection
                                    // can be drawn; the count passed on comes from
                                    // selectedPositions, not itemCount.
                                    fragment.statusAdapter.notifyDataSetChanged()
                                    (fragment.context as StatusActivity).updateSelectedCount(fragment.statusAdapter.selectedPositions.size)
                                }
                                else{
                                    fragment.fileAdapter.selectedPositions.clear()
                                    val itemCount =
                                            fragment.fileAdapter.items.size
                                    if (itemCount > 0) {
                                        for (i in 0 until itemCount) {
                                            if (fragment.fileAdapter.items[i].absolutePath!=""){
                                                fragment.fileAdapter.selectedPositions.add(i)
                                            }

                                            Log.i("text_adapter:", "position|:$i")
                                        }
                                    }
                                    fragment.fileAdapter.notifyDataSetChanged()
                                    (fragment.context as StatusActivity).updateSelectedCount(fragment.fileAdapter.selectedPositions.size)
                                }
                            }
                            1 -> {
                                val fragment = supportFragmentManager.findFragmentById(R.id.video_fragment) as StatusVideoFragment
                                // The video page mirrors the image page: statusListAdapter with
                                // uri items on API 30 and above, legacyFileAdapter with File items
                                // below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    fragment.statusListAdapter.selectedPositions.clear()
                                    val itemCount = fragment.statusListAdapter.items.size

                                    if (itemCount > 0) {
                                        for (i in 0 until itemCount) {
                                            if (fragment.statusListAdapter.items[i].uri.path!="")
                                                fragment.statusListAdapter.selectedPositions.add(i)
                                            Log.i("text_adapter:", "position|:$i")
                                        }
                                    }
                                    fragment.statusListAdapter.notifyDataSetChanged()
                                    (fragment.context as StatusActivity).updateSelectedCount(fragment.statusListAdapter.selectedPositions.size)
                                }
                                else{
                                    fragment.legacyFileAdapter.selectedPositions.clear()
                                    val itemCount = fragment.legacyFileAdapter.items.size

                                    if (itemCount > 0) {
                                        for (i in 0 until itemCount) {
                                            if (fragment.legacyFileAdapter.items[i].absolutePath!=""){
                                                fragment.legacyFileAdapter.selectedPositions.add(i)
                                            }

                                            Log.i("text_adapter:", "position|:$i")
                                        }
                                    }
                                    fragment.legacyFileAdapter.notifyDataSetChanged()
                                    (fragment.context as StatusActivity).updateSelectedCount(fragment.legacyFileAdapter.selectedPositions.size)
                                }
                            }
                            2 -> {
                                // The downloads page uses one adapter on every API level, and its
                                // items are tested by path.
                                val fragment = supportFragmentManager.findFragmentById(R.id.download_fragment) as StatusDownloadFragment
                                fragment.adapter.selectedPositions.clear()
                                val itemCount = fragment.adapter.items.size

                                if (itemCount > 0) {
                                    for (i in 0 until itemCount) {
                                        if (fragment.adapter.items[i].path!="")
                                            fragment.adapter.selectedPositions.add(i)
                                        Log.i("text_adapter:", "position|:$i")
                                    }
                                }
                                fragment.adapter.notifyDataSetChanged()
                                (fragment.context as StatusActivity).updateSelectedCount(fragment.adapter.selectedPositions.size)
                            }
                        }
                        findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem
                        // Set only after the page branch above has run, so the next tap of this
                        // action takes the clearing branch.
                        isAllSelected = true
                    }
                }

                4->{
                    // Calls the same activity method as StatusPopupClickListener action 3, which
                    // passes true instead of false.
                    processSelectedMedia(false)
                }

                5->{
                    // Account ids follow the popup's row and checkbox order: 0 whatsapp, 1 biz, 2
                    // gb, 3 pp, 4 ppbiz. This branch serves the biz row.
                    accountPreferences().setSelectedAccount(1)
                    // The !! relies on this listener being attached to a row of a popup that was
                    // built; if no popup was ever created it throws here.
                    popupWindow!!.dismiss()
                    setAccountChanged(true)
                    loadBusinessStatuses()

                }
                else->{
                    // else catches action 6 (the pp row) and any unlisted number. It stores
                    // account 3 but reloads through loadWhatsAppStatuses, as
                    // StatusPopupClickListener also does for accounts 0 and 4.
                    accountPreferences().setSelectedAccount(3)
                    popupWindow!!.dismiss()
                    setAccountChanged(true)
                    loadWhatsAppStatuses()
                }
            }
        }
      }
}
