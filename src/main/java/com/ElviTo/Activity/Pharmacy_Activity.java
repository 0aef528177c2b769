/*
 * An AppCompat activity that adds no fields or methods to its base.
 */
package com.ElviTo.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class Pharmacy_Activity extends AppCompatActivity {
}
