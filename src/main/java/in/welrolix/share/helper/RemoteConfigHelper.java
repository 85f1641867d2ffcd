package in.welrolix.share.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import f.a.b.b.g.e;

import h.d.c.r.a;
import h.d.c.r.f_2;
import h.d.c.r.m_2;
import h.d.c.r.q_2;
import h.d.c.r.s.k_2;

import in.welrolix.share.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import n.s.c.g_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The static block reads the Firebase instance and runs setup on first use of this class, so the
 * default FirebaseApp must already be initialised by then.
 */
public final class RemoteConfigHelper {
    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();
    public static final String TAG;
    public static h.d.c.r.g_2 remoteConfig;

    static {
        String simpleName = RemoteConfigHelper.class.getSimpleName();
        g_2.a((Object) simpleName, "RemoteConfigHelper::class.java.simpleName");
        TAG = simpleName;
        h.d.c.r.g_2 config = FirebaseApp.getInstance().a(q_2.class).a();
        g_2.a((Object) config, "FirebaseRemoteConfig.getInstance()");
        remoteConfig = config;
        INSTANCE.setupRemoteConfig();
    }

    public final String getTAG() {
        return TAG;
    }

    public final String getVariable() {
        k_2 getHandler = remoteConfig.h_3;
        // Activated value first, then the default, else an empty string
        String value = k_2.a(getHandler.a, "key");
        if (value == null) {
            value = k_2.a(getHandler.b, "key");
            if (value == null) {
                k_2.a("key", "String");
                value = "";
            }
        }
        g_2.a((Object) value, "remoteConfig.getString(\"key\")");
        return value;
    }

    // Applies the fetch settings, loads the XML defaults and fetches and activates the remote values
    public final void setupRemoteConfig() {
        m_2.b settingsBuilder = new m_2.b();
        settingsBuilder.a(3600L);
        m_2 settings = new m_2(settingsBuilder, null);
        g_2.a((Object) settings, "FirebaseRemoteConfigSett…600)\n            .build()");
        h.d.c.r.g_2 config = remoteConfig;
        e.a(config.c, new f_2(config, settings));
        h.d.c.r.g_2 defaultsConfig = remoteConfig;
        Context context = defaultsConfig.a;
        Map<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            // Without resources the defaults map stays empty, and the empty map is still applied
            // below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Text is captured only while inside a key or value tag.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // Duplicate keys keep the last value.
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag keeps whitespace between tags from
                        // being read as key or value text.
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
            // Entries parsed before the error are kept and still applied.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception);
        }
        h.d.c.r.s.f_2 defaultsContainer;
        try {
            h.d.c.r.s.f_2.b containerBuilder = h.d.c.r.s.f_2.a();
            containerBuilder.a = new JSONObject(defaults);
            defaultsContainer = containerBuilder.a();
        } catch (JSONException exception) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
            e.b((Object) null);
            remoteConfig.a().a(RemoteConfigHelper$setupRemoteConfig$1.INSTANCE);
            return;
        }
        defaultsConfig.f.a(defaultsContainer).a(a.a);
        // Completion only logs through the listener, and nothing here waits for the values.
        remoteConfig.a().a(RemoteConfigHelper$setupRemoteConfig$1.INSTANCE);
    }
}
