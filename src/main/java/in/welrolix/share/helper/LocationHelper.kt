/*
 * Fetches the device's last known location through the fused location provider and publishes it,
 * or null, as a SingleLiveEvent<Location>. Construction builds a location request and a settings
 * request from it, then calls turnOnGPS at once, so creating an instance starts a lookup. If the
 * GPS provider is off, the location settings are checked first. When they pass, the location is
 * fetched; when they fail, the user is shown a system resolution dialog or a toast, both of which
 * need the context to be an Activity. getInstance shares one instance per screen lifetime.
 */
package `in`.welrolix.share.helper

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import `in`.welrolix.share.observer.SingleLiveEvent

public class LocationHelper(context: Context) :
    SingleLiveEvent<Location>() {
    lateinit var context: Context;
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationManager: LocationManager
    lateinit var mSettingsClient: SettingsClient
    lateinit var locationRequest: LocationRequest;
    lateinit var mLocationSettingsRequest: LocationSettingsRequest;

    init {
        this.context = context
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        mSettingsClient = LocationServices.getSettingsClient(context);
        locationRequest = LocationRequest();
        locationRequest.setPriority(100);
        // Intervals are in milliseconds: updates every 10 s, and no faster than every 2 s. Here
        // these values only shape the settings check, since getCurrentLocation reads lastLocation
        // and requests no updates with them.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000)
        var mLocationRequest = ArrayList<LocationRequest>();
        mLocationRequest.add(locationRequest)
        mLocationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(mLocationRequest).build();

        turnOnGPS();
    }

    /**
     * A Task success listener added without an executor runs on the main thread, and the failure
     * listener is pinned to it explicitly, as setValue requires. onSuccess gets null when no
     * cached location exists, so observers see null both then and on failure. Each call creates a
     * new client.
     */
    fun getCurrentLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        val currentLocationTask: Task<Location> = fusedLocationClient.lastLocation;
        currentLocationTask.addOnSuccessListener(object : OnSuccessListener<Location> {
            override fun onSuccess(location: Location?) {
                setValue(location);
            }
        });
        currentLocationTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, object : OnFailureListener {
            override fun onFailure(e: Exception) {
                setValue(null);
            }
        });
    }

    fun turnOnGPS() {
        // Only the GPS provider is tested, so a device with just network location enabled still
        // goes through the settings check.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getCurrentLocation();
        } else {
            var mLocationSettingsResponseTask: Task<LocationSettingsResponse> =
                mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

            mLocationSettingsResponseTask.addOnSuccessListener(object :
                OnSuccessListener<LocationSettingsResponse> {
                override fun onSuccess(response: LocationSettingsResponse?) {
                    getCurrentLocation();
                }

            });
            mLocationSettingsResponseTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, object : OnFailureListener {
                override fun onFailure(e: java.lang.Exception) {
                    // The failure is cast to ApiException, and its status code picks the branch.
                    // Any other code matches no branch, so nothing is shown and no value is set.
                    val statusCode = (e as ApiException).statusCode
                    when (statusCode) {
                        // resolution required
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                var rae: ResolvableApiException = e as ResolvableApiException
                                val activity = context as Activity
                                val status: Status = rae.status
                                if (status.hasResolution()) {
                                    // Shows the system dialog for turning location on; its outcome
                                    // arrives in the activity's onActivityResult with request code
                                    // 205.
                                    activity.startIntentSenderForResult(
                                        status.resolution!!.intentSender,
                                        205,
                                        null,
                                        0,
                                        0,
                                        0
                                    )
                                }
                            } catch (sie: IntentSender.SendIntentException) {
                                Log.d(
                                    LocationHelper::class.java.simpleName,
                                    "PendingIntent unable to execute request."
                                )
                            }
                        }

                        // settings change unavailable
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {

                            val errorMessage =
                                "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";

                            Toast.makeText(
                                context as Activity,
                                errorMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            });

        }
    }

    companion object {
        private var INSTANCE: LocationHelper? = null;

        /**
         * The first context passed is kept until that screen is destroyed; later calls with another
         * context reuse it and start no new lookup. After the destroy the next call starts anew.
         */
        fun getInstance(context: Context): LocationHelper {
            // A context that is not a LifecycleOwner gets no destroy observer, so the instance and
            // that context stay for the life of the process.
            if (INSTANCE == null) {
                INSTANCE = LocationHelper(context);
                (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) INSTANCE = null
                })
            }
            return INSTANCE!!;
        }
    }
}
