/*
 * Shows a static information screen titled from a string resource, and hides the toolbar's right
 * image that ScanActivity uses as the button leading here.
 */
package com.cydabex.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cydabex.R;

public class ScanInfoActivity extends BaseActivity {

    @BindView(R.id.rightImagen)
    View rightImagen;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_info);
        setToolbarTitle(getResources().getString(R.string.scan_info_title));

        rightImagen.setVisibility(View.GONE);


    }

}
