package `in`.welrolix.share.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The splash screen's view model: the activity_main binding holds it; the splash's work (session
 * counts, deep link, next screen) is done by SplashActivity.
 */
class SplashViewModel : ViewModel()
