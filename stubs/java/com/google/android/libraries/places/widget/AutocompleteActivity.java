/*
 * Stand-in for Google's Places SDK com.google.android.libraries.places (on Maven Central only in
 * versions that need a newer toolkit than the app's): written from the app's caller
 * (EditProfileFragment), not from the SDK's source. Declared in the app's manifest.
 * A search box (hint and first query from the intent) over android.location.Geocoder: each query
 * lists up to five matching addresses; tapping one finishes with RESULT_OK and the Place (the
 * address's feature name or first line, and its position) for Autocomplete.getPlaceFromIntent.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    private static final int MAX_RESULTS = 5;

    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Geocoder geocoder;
    /** Counts queries so that an older query's answer does not replace a newer one's. */
    private int queryNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        geocoder = new Geocoder(this, Locale.getDefault());

        EditText search = new EditText(this);
        search.setSingleLine(true);
        search.setHint(getIntent().getStringExtra(Autocomplete.EXTRA_HINT));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView results = new ListView(this);
        results.setAdapter(adapter);
        results.setOnItemClickListener((parent, view, position, id) -> pick(addresses.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(results, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query(s.toString());
            }
        });
        String initialQuery = getIntent().getStringExtra(Autocomplete.EXTRA_INITIAL_QUERY);
        if (initialQuery != null) {
            search.setText(initialQuery);
        }
    }

    /** Looks the text up off the main thread and shows what comes back. */
    private void query(String text) {
        int number = ++queryNumber;
        if (text.trim().isEmpty()) {
            show(number, new ArrayList<>());
            return;
        }
        new Thread(() -> {
            List<Address> found;
            try {
                found = geocoder.getFromLocationName(text, MAX_RESULTS);
            } catch (IOException | IllegalArgumentException e) {
                found = null;
            }
            List<Address> answer = found != null ? found : new ArrayList<>();
            runOnUiThread(() -> show(number, answer));
        }).start();
    }

    private void show(int number, List<Address> found) {
        if (number != queryNumber) {
            return;
        }
        addresses.clear();
        adapter.clear();
        for (Address address : found) {
            if (address.hasLatitude() && address.hasLongitude()) {
                addresses.add(address);
                adapter.add(nameOf(address));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(Address address) {
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_PLACE,
                new Place(nameOf(address), new LatLng(address.getLatitude(), address.getLongitude())));
        setResult(RESULT_OK, data);
        finish();
    }

    private static String nameOf(Address address) {
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }
}
