package `in`.welrolix.share.helper

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import h.d.a.c.e.m.b as ApiException
import h.d.a.c.e.m.j_2 as ResolvableApiException
import h.d.a.c.i.a as FusedLocationProviderClient
import h.d.a.c.i.d_2 as LocationServices
import h.d.a.c.i.e as LocationSettingsRequest
import h.d.a.c.i.f_2 as LocationSettingsResponse
import h.d.a.c.i.i_2 as SettingsClient
import h.d.a.c.i.w as LocationApiCall
import h.d.a.c.o.f_2 as OnFailureListener
import h.d.a.c.o.g_2 as OnSuccessListener
import h.d.a.c.o.k0 as TaskImpl
import h.d.a.c.o.k_2 as Task
import h.d.a.c.o.m_2 as TaskExecutors
import `in`.welrolix.share.observer.SingleLiveEvent

/**
 * Observers get a Location, or null when the lookup fails or finds none.
 */
public class LocationHelper(context: Context) :
    SingleLiveEvent<Location>() {
    lateinit var context: Context;
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationManager: LocationManager
    lateinit var mSettingsClient: SettingsClient
    lateinit var locationRequest: LocationRequest;
    lateinit var mLocationSettingsRequest: LocationSettingsRequest;

    init {
        // For the resolution dialog and the toast this context must be an Activity, or the casts
        // there throw ClassCastException.
        this.context = context
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        mSettingsClient = LocationServices.b(context);
        locationRequest = LocationRequest();
        locationRequest.d(100);
        locationRequest.g(10000);
        LocationRequest.h(2000)
        locationRequest.g = true
        locationRequest.f_3 = 2000
        var mLocationRequest = ArrayList<LocationRequest>();
        mLocationRequest.add(locationRequest)
        mLocationSettingsRequest = LocationSettingsRequest(mLocationRequest, false, false, null);

        // Creating the helper already starts a settings check or a location lookup.
        turnOnGPS();
    }

    fun getCurrentLocation() {
        // A new client is taken on every lookup.
        fusedLocationClient = LocationServices.a(context);
        val currentLocationTask: Task<Location> = fusedLocationClient.a(
            0,
            LocationApiCall()
        );
        currentLocationTask.a(object : OnSuccessListener<Location> {
            override fun onSuccess(location: Location?) {
                setValue(location);
            }
        });
        (currentLocationTask as TaskImpl).a(TaskExecutors.a, object : OnFailureListener {
            override fun onFailure(e: Exception) {
                setValue(null);
            }
        });
    }

    fun turnOnGPS() {
        // With the GPS provider already enabled the settings check is skipped.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getCurrentLocation();
        } else {
            var mLocationSettingsResponseTask: Task<LocationSettingsResponse> =
                mSettingsClient.a(mLocationSettingsRequest);

            mLocationSettingsResponseTask.a(object :
                OnSuccessListener<LocationSettingsResponse> {
                override fun onSuccess(response: LocationSettingsResponse?) {
                    getCurrentLocation();
                }

            });
            (mLocationSettingsResponseTask as TaskImpl).a(TaskExecutors.a, object : OnFailureListener {
                override fun onFailure(e: java.lang.Exception) {
                    // The failure is taken to be an ApiException; its status code picks the branch
                    // below.
                    val statusCode = (e as ApiException).a_4.b
                    // Any other status code sets no value, so observers receive nothing.
                    when (statusCode) {
                        // resolution required
                        6 -> {
                            try {
                                var rae: ResolvableApiException = e as ResolvableApiException
                                val activity = context as Activity
                                val status: Status = rae.a_4
                                if (status.r()) {
                                    // The Activity gets 205 as the request code in
                                    // onActivityResult once the dialog closes.
                                    activity.startIntentSenderForResult(
                                        status.g.intentSender,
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
                        8502 -> {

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
         * The first context passed is kept; later calls with another context reuse it and start no
         * new lookup.
         */
        fun getInstance(context: Context): LocationHelper {
            if (INSTANCE == null) {
                INSTANCE = LocationHelper(context);
            }
            return INSTANCE!!;
        }
    }
}
