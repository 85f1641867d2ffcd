package in.welrolix.share.home;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the device's geocoding service: every Geocoder the app makes names the place the test
 * set (Robolectric's own shadow answers only on the instance a test holds).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    static List<Address> place = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return place.subList(0, Math.min(maxResults, place.size()));
    }
}
