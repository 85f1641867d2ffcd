/*
 * Steps focus through a row of one-character OTP fields, each holding a placeholder space when
 * blank. onTextChanged first trims the field down to one character. afterTextChanged then moves
 * focus to etNext, or back to etPrev once the field is emptied.
 */
package `in`.welrolix.share.view.customview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OTPTextWatcher (val current: EditText, val etNext: EditText, val etPrev: EditText) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()

        // With more than one character, etNext gets a placeholder space unless it already holds
        // exactly one non-blank character, and focus then advances.
        if (text.length > 1) {
            val etNextText = etNext.text.toString().trim { it <= ' ' }
            if (etNextText.length != 1)
                etNext.setText(" ")

        } else if (text.length != 1) {
            // Field cleared: move back and restore the placeholder space
            if (text.isEmpty()) {
                etPrev.requestFocus()
                etPrev.setSelection(0, etPrev.length())

                // The listener is detached while the placeholder is written, so this setText does
                // not re-enter the watcher.
                current.removeTextChangedListener(this)
                current.setText(" ")
                current.setSelection(current.text.length)
                current.addTextChangedListener(this)
            }
            return
        }
        etNext.requestFocus()
        etNext.setSelection(etNext.length())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        // The listener is detached so that rewriting the text here does not call back into this
        // watcher.
        current.removeTextChangedListener(this)

        if (charSequence.isNotEmpty()) {
            if (charSequence.length > 1) {
                // For example, " 5" trims to one character, so "5" is kept, while "57" keeps only
                // "7" through substring(1).
                val currentValue =
                    if (charSequence.toString().trim { it <= ' ' }.length == 1)
                        current.text.toString().trim { it <= ' ' }
                    else
                        current.text.toString().substring(1)

                current.setText(currentValue)
                current.setSelection(current.text.length)
            }

        }


        current.addTextChangedListener(this)
    }
}
