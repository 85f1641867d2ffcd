/*
 * Callback receiving the AlertDialog in which a click happened.
 */
package in.welrolix.share.listeners;

import androidx.appcompat.app.AlertDialog;

public interface DialogClickListener {
    void onClick(AlertDialog alertDialog);
}
