/*
 * Exposes the device's connectivity as a LiveData of Boolean that screens can observe. While the
 * LiveData has active observers it listens for connectivity broadcasts. It posts true when a Wi-Fi
 * or mobile network is connected or connecting, and false when the broadcast reports no
 * connection. One shared instance comes from getInstance, and the receiver's registration follows
 * LiveData's active and inactive callbacks, so it only runs while something observes.
 */
package `in`.welrolix.share.helper

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import `in`.welrolix.share.WelrolixApp

public class InternetConnectionHelper : LiveData<Boolean>() {
    /**
     * Taken from the application context in init, so it holds on to no screen.
     */
    var connectivityManager: ConnectivityManager;
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    init {
        connectivityManager = WelrolixApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
    }

    companion object {
        private var INSTANCE: InternetConnectionHelper? = null

        /**
         * Creates the shared instance on the first call; every later call returns that same
         * object.
         */
        fun getInstance(): InternetConnectionHelper {
            if (INSTANCE == null) {
                INSTANCE = InternetConnectionHelper();
            }
            return INSTANCE!!;
        }
    }

    /**
     * A broadcast without extras changes nothing. A connected network of a type other than Wi-Fi
     * or mobile also leaves the last value in place, so only those two types can turn the value
     * true.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.run {
                val ni = get(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo?
                var isConnected = ni != null && ni!!.isConnectedOrConnecting
                if (isConnected) {
                    when (ni?.type) {
                        ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE -> postValue(
                            true
                        )
                    }
                } else {
                    postValue(false);
                }
            }
        }
    }

    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network?) {
                    postValue(true);
                }

                override fun onLost(network: Network?) {
                    postValue(false);
                }
            };
            return connectivityManagerCallback;
        } else {
            throw IllegalAccessError("Should not happened");
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    private fun lollipopNetworkAvailableRequest() {
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        connectivityManager.registerNetworkCallback(
            builder.build(),
            getConnectivityManagerCallback()
        );
    }

    @SuppressLint("MissingPermission")
    private fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo;
        postValue((activeNetwork != null && activeNetwork.isConnected));
    }

    /**
     * LiveData calls this when its first active observer appears and onInactive when the last one
     * goes, so each registerReceiver here is matched by exactly one unregisterReceiver;
     * unregistering a receiver that is not registered would throw.
     */
    public override fun onActive() {
        super.onActive();
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        WelrolixApp.instance.registerReceiver(networkReceiver, filter);
    }

    public override fun onInactive() {
        super.onInactive();
        WelrolixApp.instance.unregisterReceiver(networkReceiver);
    }
}
