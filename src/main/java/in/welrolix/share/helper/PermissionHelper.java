/*
 * Checks one runtime permission against the fragment's host activity and, when it is missing, asks
 * for it through the fragment. Each method returns true only if the permission is already granted.
 * On false the request is in flight, and the answer arrives in the fragment's
 * onRequestPermissionsResult with code 202 for contacts, 200 for coarse location or 206 for
 * storage. Callers should wait for that callback rather than call again at once.
 */
package in.welrolix.share.helper;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import in.welrolix.share.view.fragment.ParentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public static boolean isContactsPermissionGranted(ParentFragment parentFragment) {
        if (parentFragment != null) {
            boolean granted = true;
            // requireActivity throws if the fragment is not attached, so these methods must run
            // while it is attached.
            if (ContextCompat.checkSelfPermission(parentFragment.requireActivity(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                parentFragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 202);
            }
            return granted;
        }
        Intrinsics.throwJavaNpe("fragment");
        throw null;
    }

    public static boolean isLocationPermissionGranted(ParentFragment parentFragment) {
        if (parentFragment != null) {
            boolean granted = true;
            if (ContextCompat.checkSelfPermission(parentFragment.requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                parentFragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
            }
            return granted;
        }
        Intrinsics.throwJavaNpe("fragment");
        throw null;
    }

    public static boolean isStoragePermissionGranted(ParentFragment parentFragment) {
        if (parentFragment != null) {
            boolean granted = true;
            if (ContextCompat.checkSelfPermission(parentFragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                parentFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 206);
            }
            return granted;
        }
        Intrinsics.throwJavaNpe("fragment");
        throw null;
    }
}
