/*
 * Closes the number-exists alert on the decline button without further action.
 */
package `in`.welrolix.share.view.fragment

import android.content.DialogInterface

class NumberExistsNoClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
