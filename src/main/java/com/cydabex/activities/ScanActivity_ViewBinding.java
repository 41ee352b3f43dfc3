/*
 * Connects ScanActivity's annotated view fields to the views in a layout. The constructor looks up
 * each id in source, casts the view to the field's type and stores it in the activity, and unbind
 * sets the same fields back to null. A lookup fails at once, with an exception from the library
 * helper, when an id is missing or its view has another type. unbind may run only once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.cydabex.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.camera.CameraSourcePreview;

public class ScanActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null only between construction and unbind. A null value marks the bindings as cleared.
	 */
	private ScanActivity target;

	public ScanActivity_ViewBinding(ScanActivity target, View source)
	{
		this.target = target;

		target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", TextView.class);
		target.botonManual = Utils.findRequiredViewAsType(source, R.id.botonManual, "field 'botonManual'", TextView.class);
		target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
		target.checkPrizeContainer = Utils.findRequiredViewAsType(source, R.id.checkPrizeContainer, "field 'checkPrizeContainer'", ViewGroup.class);
		target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
		target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
		target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
		target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
		target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
		target.sorteoNombre = Utils.findRequiredViewAsType(source, R.id.sorteoNombre, "field 'sorteoNombre'", TextView.class);
		target.precioDecimo = Utils.findRequiredViewAsType(source, R.id.precioDecimo, "field 'precioDecimo'", TextView.class);
		target.notificationContainer = Utils.findRequiredViewAsType(source, R.id.notificationContainer, "field 'notificationContainer'", LinearLayout.class);
		target.rightImagen = Utils.findRequiredViewAsType(source, R.id.rightImagen, "field 'rightImagen'", ImageView.class);
		target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
		target.text_hint_scan = Utils.findRequiredViewAsType(source, R.id.text_hint_scan, "field 'text_hint_scan'", TextView.class);
	}

	@Override
	public void unbind()
	{
		ScanActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// From here on, ScanActivity depends on its null checks of mPreview and
		// notificationContainer in lifecycle and delayed code.
		target.saveButton = null;
		target.botonManual = null;
		target.mPreview = null;
		target.checkPrizeContainer = null;
		target.image1 = null;
		target.image2 = null;
		target.image3 = null;
		target.image4 = null;
		target.image5 = null;
		target.sorteoNombre = null;
		target.precioDecimo = null;
		target.notificationContainer = null;
		target.rightImagen = null;
		target.game_icon = null;
		target.text_hint_scan = null;
	}
}
