/*
 * Maps the app's bound fragment layouts to their hand-written binding classes. DataBindingUtil
 * passes in the inflated root view and the layout id. The when picks the binding class, which
 * looks up its views as it is built, and any other id gets null. Adding a bound layout needs one
 * more branch here.
 */
package androidx.databinding

import android.view.View
import com.alrovik.R
import com.alrovik.databinding.FragmentDeeplinkProcessBinding
import com.alrovik.databinding.FragmentHelpMainBinding
import com.alrovik.databinding.FragmentRewardsBinding
import com.alrovik.databinding.FragmentSettingBinding
import com.alrovik.databinding.FragmentSignupBinding
import com.alrovik.databinding.FragmentUpdateAppBinding
import com.alrovik.databinding.FragmentWelcomeBinding

/** What the data-binding compiler generates: the binding class of each bound layout, which DataBindingUtil asks for. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_welcome -> FragmentWelcomeBinding(view)
            R.layout.fragment_update_app -> FragmentUpdateAppBinding(view)
            R.layout.fragment_signup -> FragmentSignupBinding(view)
            R.layout.fragment_help_main -> FragmentHelpMainBinding(view)
            R.layout.fragment_deeplink_process -> FragmentDeeplinkProcessBinding(view)
            R.layout.fragment_rewards -> FragmentRewardsBinding(view)
            R.layout.fragment_setting -> FragmentSettingBinding(view)
            else -> null
        }

    /**
     * Layouts bound over several root views are never handled here; they get null as well.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * No tag maps to a layout; 0 stands for none.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
