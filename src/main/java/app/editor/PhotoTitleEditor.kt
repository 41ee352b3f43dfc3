/*
 * Keeps a form's name and picture in the shared view model while a screen edits them. A title edit
 * stores the text first and then hands it to the subclass's updateTitle. Picking an image stores
 * the file and then shows it.
 */
package app.editor

import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import app.image.ImageLoader
import app.ticket.SyrelixFormViewModel
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.ImagePickerHelper

abstract class PhotoTitleEditor(
    private val viewModel: SyrelixFormViewModel,
    private val activity: AbstractActivity
) {
    abstract fun updateTitle(editTitle: EditText, input: Editable)

    fun onTitleEdited(editTitle: EditText, input: Editable) {
        viewModel.setSyrelixName(input.toString())

        updateTitle(editTitle, input)
    }

    fun loadImage(imageView: ImageView) {
        ImagePickerHelper(activity) { file ->
            file?.let {
                viewModel.pictureFile.setValue(it)

                ImageLoader.loadDrawableNoCallback(imageView, BitmapDrawable(file.absolutePath))
            }
        }
    }

}
