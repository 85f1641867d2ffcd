package `in`.welrolix.share.view.fragment

import android.content.DialogInterface

/**
 * Dismisses the dialog for any button or item index. A null dialog is ignored.
 */
class ContactPermissionNoClickListener : DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.
     * [DialogInterface.BUTTON_POSITIVE]) or the position
     * of the item clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
