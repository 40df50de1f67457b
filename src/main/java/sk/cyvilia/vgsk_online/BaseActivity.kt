package sk.cyvilia.vgsk_online

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseActivity : AppCompatActivity() {

    protected val TAG: String = javaClass.simpleName

    /**
     * Shows the fragment in the main container. A pushed fragment goes on the back stack, so Back
     * returns to the one it replaced.
     */
    open fun loadFragment(fragment: Fragment, push: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
        if (push) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
