/*
 * Stand-in for Google's Places SDK com.google.android.libraries.places (on Maven Central only in
 * versions that need a newer toolkit than the app's): written from the app's caller
 * (EditProfileFragment), not from the SDK's source.
 * How the autocomplete screen is shown; the stand-in has the full-screen one.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
