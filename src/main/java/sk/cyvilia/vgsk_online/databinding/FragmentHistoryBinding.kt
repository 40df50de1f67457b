/*
 * Inflates fragment_history and exposes its root RecyclerView both as root and as list.
 */
package sk.cyvilia.vgsk_online.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sk.cyvilia.vgsk_online.R

/**
 * Binding of layout fragment_history, whose root is the list itself.
 */
class FragmentHistoryBinding private constructor(val root: RecyclerView) {

    val list: RecyclerView = root

    companion object {
        /**
         * The cast throws ClassCastException if the layout's root is not a RecyclerView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHistoryBinding(inflater.inflate(R.layout.fragment_history, parent, attachToParent) as RecyclerView)
    }
}
