/*
 * Abstract base that links a QuadalioEmpresaFormViewModel to its host activity for a form screen.
 * pickImage opens an ImagePicker. When a non-null file arrives, it hands that file to getPhoto().b
 * and displays it in the given ImageView. updateInput stores the typed name in the view model
 * before calling the subclass hook onInputChanged.
 */
package com.cydabex.quadalioEmpresaForm;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydabex.activities.BaseActivity;
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel;
import com.cydabex.utils.ImagePicker;
import com.cydabex.utils.imageLoading.loader.ImageLoader;

import d.f.b.k;

import java.io.File;

public abstract class SyrelixFormPresenter {
    private final QuadalioEmpresaFormViewModel viewModel;
    private final BaseActivity activity;

    /**
     * Subclass hook run after the view model's name is updated, so an implementation sees the new
     * value.
     */
    public abstract void onInputChanged(EditText editText, Editable input);

    public final QuadalioEmpresaFormViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The activity given to the constructor hosts the picker. The ImageView is captured so the
     * chosen picture appears where it was requested.
     */
    public final void pickImage(final ImageView imageView) {
        k.c(imageView, "imageView");
        new ImagePicker(this.activity, (ImagePicker.OnImageReadyListener) (new ImagePicker.OnImageReadyListener() {
            public final void onImageReady(File file) {
                // A null file changes neither the view model nor the image.
                if (file != null) {
                    SyrelixFormPresenter.this.getViewModel().getPhoto().b(file);
                    // Builds the drawable straight from the file path, so the preview shows the
                    // same file stored in the view model.
                    BitmapDrawable it = new BitmapDrawable(file.getAbsolutePath());
                    ImageLoader.showDrawable((ImageView)imageView, (Drawable)it);
                }

            }
        }));
    }

    public final void updateInput(EditText editTitle, Editable input) {
        k.c(editTitle, "editTitle");
        k.c(input, "input");
        this.viewModel.setNombre(input.toString());
        this.onInputChanged(editTitle, input);
    }

    public SyrelixFormPresenter(QuadalioEmpresaFormViewModel viewModel, BaseActivity activity) {
        super();
        k.c(viewModel, "viewModel");
        k.c(activity, "activity");
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
