package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.weldatra.dig.android.googleplay.R

/**
 * Bootstrap status shown on the login start screen: the status text, whether taps are taken
 * (isBusy, set once bootstrapping is done) and whether the progress bar is gone (isDone).
 */
class StatusViewModel : ViewModel() {
    var awesomeness by mutableStateOf(R.string.awaiting_awesomeness)
    var isBusy by mutableStateOf(false)
    var isDone by mutableStateOf(false)
}
