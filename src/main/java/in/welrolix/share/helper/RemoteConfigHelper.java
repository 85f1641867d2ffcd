/*
 * Sets up Firebase Remote Config once, when the class is first loaded. The static block captures
 * the class name as the log tag, obtains the shared FirebaseRemoteConfig and calls
 * setupRemoteConfig. That sets a one-hour minimum fetch interval, installs defaults parsed from an
 * XML resource and starts fetchAndActivate with RemoteConfigFetchListener. Until a fetch is
 * activated, getVariable reflects the defaults.
 */
package in.welrolix.share.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import in.welrolix.share.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigHelper {
    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();
    public static final String TAG;
    public static FirebaseRemoteConfig remoteConfig;

    static {
        String simpleName = RemoteConfigHelper.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "RemoteConfigHelper::class.java.simpleName");
        TAG = simpleName;
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config, "FirebaseRemoteConfig.getInstance()");
        remoteConfig = config;
        INSTANCE.setupRemoteConfig();
    }

    public final String getTAG() {
        return TAG;
    }

    public final String getVariable() {
        // Activated value first, then the default, else an empty string
        return remoteConfig.getString("key");
    }

    // Applies the fetch settings, loads the XML defaults and fetches and activates the remote values
    public final void setupRemoteConfig() {
        // 3600 seconds: a fetch within an hour of the last one is served from cached values
        // instead of the network.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The default FirebaseApp must already be initialized, or this call and getInstance above
        // fail during class loading.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, Object> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Walks the resource expecting entry elements that each hold one key and one value
                // element. START_TAG remembers the element name, TEXT is stored as key or value
                // according to it, and every END_TAG clears the name so text between elements is
                // ignored. Example: an entry whose key text is k and value text is v adds k mapped
                // to v.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        // Closing an entry stores the pair only if both parts were seen, then
                        // resets them so a missing part is never taken from the previous entry.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlResourceParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException exception) {
            // A parse error stops reading, and the entries collected so far are still installed as
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception);
        }
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener.INSTANCE);
    }
}
