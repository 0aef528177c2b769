// Stand-in for Google Places' AutocompleteActivityMode; see README.
package com.google.android.libraries.places.widget.model;

/**
 * Only FULLSCREEN here. The real enum also has OVERLAY.
 */
public enum AutocompleteActivityMode { FULLSCREEN }
