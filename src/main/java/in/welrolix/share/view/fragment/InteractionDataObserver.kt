/*
 * Forwards every list emitted by an observed InteractionModel LiveData to
 * InteractionHelper.updateHashMapForCurrentLocalDB; the single INSTANCE is shared by all
 * registrations.
 */
package `in`.welrolix.share.view.fragment

import androidx.lifecycle.Observer

import `in`.welrolix.share.helper.InteractionHelper
import `in`.welrolix.share.model.InteractionModel

import java.util.ArrayList

class InteractionDataObserver : Observer<List<InteractionModel>> {

    companion object {
        @JvmField
        val INSTANCE = InteractionDataObserver()
    }

    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: List<InteractionModel>?) {
        // The cast requires an ArrayList, so a null emission or another List type throws.
        InteractionHelper.updateHashMapForCurrentLocalDB(t as ArrayList<InteractionModel>)
    }
}
