package app.render;

import android.graphics.Picture;
import android.graphics.RectF;
import android.view.View;

/**
 * Proveedor de un Drawable a partir de un {@link Picture}.
 * Todos los {@link PictureDrawableHolder} creados tendrán el mismo Picture y tamaño.
 */
public class PictureDrawableProvider
{
    private RectF clipBounds = null;
    private Picture picture;
    private RectF bounds;

    PictureDrawableProvider(android.graphics.Picture picture, RectF bounds)
    {
        this.picture = picture;
        this.bounds = bounds;
    }

    public PictureDrawableHolder createDrawable()
    {
        PictureDrawableHolder d = new PictureDrawableHolder(picture);

        d.setBounds((int) bounds.left,
                    (int) bounds.top,
                    (int) Math.ceil(bounds.right),
                    (int) Math.ceil(bounds.bottom));
        return d;
    }

    /**
     * Obtiene un {@link PictureDrawableHolder} que se dibuja dentro de una {@link android.view.View}.
     */
    @Deprecated
    public PictureDrawableHolder createDrawableForView(View v)
    {
        PictureDrawableHolder d = new PictureDrawableHolder(v, picture);

        d.setBounds((int) bounds.left,
                (int) bounds.top,
                (int) Math.ceil(bounds.right),
                (int) Math.ceil(bounds.bottom));
        return d;
    }

    void setClipBounds(RectF clipBounds)
    {
        this.clipBounds = clipBounds;
    }
}
