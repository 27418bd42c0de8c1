package viewmodel

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the status video documents the video tab fetched on Android 11+; the tab observes them.
 */
class MediaViewModel : ViewModel() {
    val statusItems = MutableLiveData<ArrayList<DocumentFile>>()
}
