/*
 * Stand-in for Google's Places SDK com.google.android.libraries.places (on Maven Central only in
 * versions that need a newer toolkit than the app's): written from the app's caller
 * (EditProfileFragment), not from the SDK's source.
 * IntentBuilder makes the request intent (hint and first query as given) for the autocomplete
 * screen, which the stand-in does not have; getPlaceFromIntent reads the Place out of its
 * RESULT_OK data.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    static final String EXTRA_HINT = "places_hint";
    static final String EXTRA_INITIAL_QUERY = "places_initial_query";
    static final String EXTRA_PLACE = "places_place";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {

        private final Intent intent = new Intent();

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setHint(String hint) {
            intent.putExtra(EXTRA_HINT, hint);
            return this;
        }

        public IntentBuilder setInitialQuery(String initialQuery) {
            intent.putExtra(EXTRA_INITIAL_QUERY, initialQuery);
            return this;
        }

        public Intent build(Context context) {
            return intent;
        }
    }
}
