/*
 * Empty activity that adds nothing to the platform's base Activity.
 */
package com.example.oyc;

import android.app.Activity;

public class slidingimages_layout extends Activity {

}
