/*
 * Builds an Intent for CropImageActivity: c stores the source Uri as data and the destination
 * under "output", a optionally asks for a square crop, and d or e launch it for a result.
 */
package com.cydabex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.CropImageActivity;

public class a_2 {
    private Intent a;

    private a_2(Uri source, Uri saveLocationUri) {
        a = new Intent();
        a.setData(source);
        a.putExtra("output", saveLocationUri);
    }

    public static a_2 c(Uri source, Uri destination) {
        return new a_2(source, destination);
    }

    public a_2 a() {
        // Equal x and y extras request a 1:1 crop.
        a.putExtra("aspect_x", 1);
        a.putExtra("aspect_y", 1);

        return this;
    }

    public void d(Activity activity) {
        // Default request code for the crop screen
        e(activity, 6709);
    }
    
    public void e(Activity activity, int requestCode) {
        activity.startActivityForResult(b(activity), requestCode);
    }
    
    /**
     * The class is set on the one held Intent, so every earlier change is kept.
     */
    public Intent b(Context context) {
        a.setClass(context, CropImageActivity.class);
        return a;
    }
}
