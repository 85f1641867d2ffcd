package in.welrolix.share.home;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays Google Play services' part in Firebase Dynamic Links, which Robolectric lacks (the real
 * lookup waits for Play services forever): the lookup answers with the dynamic link the test says
 * was opened, or with null (no dynamic link), as Play services does on a device.
 */
@Implements(FirebaseDynamicLinks.class)
public class PlayServicesDynamicLinks {

    /** The dynamic link Play services resolves for the next lookups; null when none was opened. */
    static String openedLink;

    @Implementation
    protected static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks() {
            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
                return Tasks.forResult(openedLink == null ? null
                        : new PendingDynamicLinkData(new DynamicLinkData(null, openedLink, 0, 0L, null, null)));
            }

            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
                return getDynamicLink((Intent) null);
            }

            @Override
            public DynamicLink.Builder createDynamicLink() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
