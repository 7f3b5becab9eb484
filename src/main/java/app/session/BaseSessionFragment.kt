package app.session

import android.content.Context
import com.weldatra.advodroid.WeldaTraApplication
import dagger.MembersInjector
import fragments.BaseBackFragment

/**
 * A step of the session guard: a fragment that handles back itself and whose fields the app's
 * component sets when it attaches.
 */
abstract class BaseSessionFragment : BaseBackFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (WeldaTraApplication.entryPointFromApp() as MembersInjector<Any>).injectMembers(this)
    }
}
