/*
 * Handles the title and picture inputs of the form's first row and writes them into the shared
 * view model. Picking an image opens ImagePicker. A non-null file is stored in pictureFile and, as
 * a BitmapDrawable, handed with the image view to UrlImageViewHelper.h. Title edits store
 * syrelixName first and then call the subclass hook.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import com.cydabex.activities.AbstractActivity
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.utils.ImagePicker
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import java.io.File

abstract class InitialInfoRowListener(private val viewModel: QuadalioEmpresaFormViewModel, private val activity: AbstractActivity) {
    private fun onImagePicked(imageView: ImageView, picked: File?) {
        // A null file leaves pictureFile and the image view untouched.
        picked?.let { file ->
            viewModel.pictureFile.value = file
            UrlImageViewHelper.h(imageView, BitmapDrawable(file.absolutePath))
        }
    }

    fun pickImage(imageView: ImageView) {
        ImagePicker(activity) { file ->
            onImagePicked(imageView, file)
        }
    }

    abstract fun onTitleTextChanged(editTitle: EditText, input: Editable?)
    /**
     * syrelixName is stored before the subclass hook runs, so onTitleTextChanged already sees the
     * new name.
     */
    fun handleTitleInput(editTitle: EditText, input: Editable) {
        viewModel.syrelixName = input.toString()
        onTitleTextChanged(editTitle, input)
    }
}
