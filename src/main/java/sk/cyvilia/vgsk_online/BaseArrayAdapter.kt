/*
 * Base list adapter that gives ArrayAdapter no row layout and keeps one context inflater for
 * subclasses.
 */
package sk.cyvilia.vgsk_online

import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter

abstract class BaseArrayAdapter<T>(context: Context, objects: List<T>) : ArrayAdapter<T>(context, 0, objects) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
