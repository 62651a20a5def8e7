/*
 * Empty common base type that both main menu fragments extend.
 */
package beldalin.biblediary.view.fragments

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
}
