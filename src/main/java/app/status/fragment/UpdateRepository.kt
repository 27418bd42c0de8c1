package app.status.fragment

import androidx.lifecycle.ViewModel
import app.ads2.PreferenceStore

/**
 * The status screen's shared view model: gives the tabs the app preferences (the selected
 * account under "status_accounts").
 */
class UpdateRepository(val preferenceStore: PreferenceStore) : ViewModel()
