/*
 * Binds ScanInfoActivity's rightImagen to the view with that id as a plain View, with no cast, and
 * unbind clears it. A second unbind throws IllegalStateException because target is already null.
 */
package com.cydabex.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class ScanInfoActivity_ViewBinding implements Unbinder
{
	private ScanInfoActivity target;

	public ScanInfoActivity_ViewBinding(ScanInfoActivity target, View source)
	{
		this.target = target;

		target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
	}

	@Override
	public void unbind()
	{
		ScanInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rightImagen = null;
	}
}
