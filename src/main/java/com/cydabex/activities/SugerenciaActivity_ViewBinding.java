/*
 * Binds five SugerenciaActivity fields to views in a layout. sugerencia, sugerenciaTitle and
 * faqLink are cast to their widget types, while saveButton and progress are looked up as plain
 * Views. unbind clears them all and may run only once.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SugerenciaActivity_ViewBinding implements Unbinder
{
	private SugerenciaActivity target;

	public SugerenciaActivity_ViewBinding(SugerenciaActivity target, View source)
	{
		this.target = target;

		target.sugerencia = Utils.findRequiredViewAsType(source, R.id.sugerencia, "field 'sugerencia'", EditText.class);
		// These two are bound without a type cast, so a view of any type with these ids is
		// accepted.
		target.saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton'");
		target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
		target.sugerenciaTitle = Utils.findRequiredViewAsType(source, R.id.sugerenciaTitle, "field 'sugerenciaTitle'", TextView.class);
		target.faqLink = Utils.findRequiredViewAsType(source, R.id.faq_link, "field 'faqLink'", TextView.class);
	}

	@Override
	public void unbind()
	{
		SugerenciaActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sugerencia = null;
		target.saveButton = null;
		target.progress = null;
		target.sugerenciaTitle = null;
		target.faqLink = null;
	}
}
