/*
 * Fragment base class whose TAG holds the concrete subclass's simple name.
 */
package sk.cyvilia.vgsk_online

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    protected val TAG: String = javaClass.simpleName
}
