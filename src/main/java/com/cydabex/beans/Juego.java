/*
 * Describes one game for display: its id, its name, a highlight color and the images for its logo,
 * borderless logo and results. One constructor takes Android resource ids and the other takes a UI
 * descriptor with image URLs and a color string. The int resource fields default to -1, and each
 * image or color method tests its field to choose between a bundled resource and the URL or color
 * string. Equality and hashing use only the id.
 */
package com.cydabex.beans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.cydabex.beans.juegos.descriptors.UiInfoGenericDescriptor;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import app.image.ImageCallback;
import app.image.ImageLoader;

public class Juego implements Serializable {

    /**
     * Callers compare these values, not the constant names, so MELATE_REVANCHA matches the id
     * "REVANCHA" and MELATE_REVANCHITA matches "REVANCHITA".
     */
    public static final String DE_DIEZ = "DE_DIEZ";
    public static final String BONOLOTO = "BONOLOTO";
    public static final String CHISPAZO = "CHISPAZO";
    public static final String COLORADO_CASH_5 = "COLORADO_CASH_5";
    public static final String COLORADO_LOTTO_PLUS = "COLORADO_LOTTO_PLUS";
    public static final String COLORADO_LUCKY_FOR_LIFE = "COLORADO_LUCKY_FOR_LIFE";
    public static final String COLORADO_MEGAMILLIONS = "COLORADO_MEGAMILLIONS";
    public static final String COLORADO_PICK_3 = "COLORADO_PICK_3";
    public static final String COLORADO_POWERBALL = "COLORADO_POWERBALL";
    public static final String EURODREAMS = "EURODREAMS";
    public static final String EUROMILHOES = "EUROMILHOES";
    public static final String EUROMILLONES = "EUROMILLONES";
    public static final String GANA_GATO = "GANA_GATO";
    public static final String GORDO_PRIMITIVA = "GORDO_PRIMITIVA";
    public static final String LOTERIA_NACIONAL = "LOTERIA_NACIONAL";
    public static final String MINNESOTA_GOPHER_5 = "MINNESOTA_GOPHER_5";
    public static final String MINNESOTA_LOTTO_AMERICA = "MINNESOTA_LOTTO_AMERICA";
    public static final String MINNESOTA_MEGAMILLIONS = "MINNESOTA_MEGAMILLIONS";
    public static final String MINNESOTA_NORTH_5 = "MINNESOTA_NORTH_5";
    public static final String MINNESOTA_PICK_3 = "MINNESOTA_PICK_3";
    public static final String MINNESOTA_POWERBALL = "MINNESOTA_POWERBALL";
    public static final String MELATE = "MELATE";
    public static final String MELATE_PLAY = "MELATE_PLAY";
    public static final String MELATE_REVANCHA = "REVANCHA";
    public static final String MELATE_REVANCHITA = "REVANCHITA";
    public static final String PRIMITIVA = "PRIMITIVA";
    public static final String PROGOL = "PROGOL";
    public static final String PROGOL_REVANCHA = "PROGOL_REVANCHA";
    public static final String PROGOL_MEDIA = "PROGOL_MEDIA";
    public static final String PROGOL_PLAY = "PROGOL_PLAY";
    public static final String SELVILIX = "SELVILIX";
    public static final String QUINIGOL = "QUINIGOL";
    public static final String TEXAS_ALL_OR_NOTHING = "TEXAS_ALL_OR_NOTHING";
    public static final String TEXAS_CASHFIVE = "TEXAS_CASHFIVE";
    public static final String TEXAS_DAILY_4 = "TEXAS_DAILY_4";
    public static final String TEXAS_JUST_THE_JACKPOT = "TEXAS_JUST_THE_JACKPOT";
    public static final String TEXAS_LOTTO_TEXAS = "TEXAS_LOTTO_TEXAS";
    public static final String TEXAS_MEGAMILLIONS = "TEXAS_MEGAMILLIONS";
    public static final String TEXAS_PICK_3 = "TEXAS_PICK_3";
    public static final String TEXAS_POWERBALL = "TEXAS_POWERBALL";
    public static final String TEXAS_TWO_STEP = "TEXAS_TWO_STEP";
    public static final String TOTOBOLA = "TOTOBOLA";
    public static final String TOTOBOLA_EXTRA = "TOTOBOLA_EXTRA";
    public static final String TOTOLOTO = "TOTOLOTO";
    public static final String TRIS = "TRIS";

    public static final String MELATE_RETRO = "MELATE_RETRO";
    public static final String PROTOUCH_PLAY = "PROTOUCH_PLAY";

    public static final String ZODIACO = "ZODIACO";
    public static final String ZODIACO_ESPECIAL = "ZODIACO_ESPECIAL";
    public static final String GRANESPECIAL = "GRANESPECIAL";
    public static final String SUPERIOR = "SUPERIOR";
    public static final String MAYOR = "MAYOR";
    public static final String MAGNO = "MAGNO";
    public static final String CRUZ_ROJA = "CRUZ_ROJA";

    public static final String GORDO_NAVIDAD = "GORDO_NAVIDAD";
    public static final String LOTARIA_CLASSICA = "LOTARIA_CLASSICA";
    public static final String LOTARIA_POPULAR = "LOTARIA_POPULAR";
    public static final String LOTERIA_NINYO = "LOTERIA_NINYO";
    public static final String ESPECIAL = "ESPECIAL";
    public static final String LOTERIA_NAVIDAD = "LOTERIA_NAVIDAD";


    /**
     * A value of -1 means no resource id was given. The image and color methods test these fields
     * to decide which source to use.
     */
    private int drawableNoBorde = -1;
    private int drawableConPadding = -1;
    private String nombre;
    private int colorRealce = -1;
    /**
     * A color string for Color.parseColor. It is used only when colorRealce is negative, as it is
     * for every object built from a UI descriptor.
     */
    private String colorRealceNonRes;
    private String id;
    private String drawableLogoUrl;
    private String drawableNoBordeUrl;
    private String drawableResultUrl;

    /**
     * Resource-based constructor. The URL fields and colorRealceNonRes stay null, so passing -1
     * for an id here makes the matching method fall back to a null URL or color string.
     */
    public Juego(String id, int drawableNoBorde, int drawableConPadding, String nombre, int colorRealce) {
        this.id = id;
        this.drawableNoBorde = drawableNoBorde;
        this.drawableConPadding = drawableConPadding;
        this.nombre = nombre;
        this.colorRealce = colorRealce;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Juego)) return false;

        Juego juego = (Juego) object;

        // Compares ids only, matching hashCode, and treats two null ids as equal. Because of
        // instanceof, a subclass with the same id also counts as equal.
        return getId() != null ? getId().equals(juego.getId()) : juego.getId() == null;

    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    @SuppressLint("ResourceType")
    public int getColor(Context context) {
        // Uses the color resource when colorRealce is 0 or more. Otherwise it parses the stored
        // string, so "#FF0000" gives opaque red, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        if (colorRealce >= 0) {
            return context.getResources().getColor(colorRealce);
        } else {
            return Color.parseColor(colorRealceNonRes);
        }
    }

    public void setLogoImageOnImageView(ImageView imageView, int widthInDp, int heightInDp) {
        // Calls the four-argument version with no callback.
        setLogoImageOnImageView(imageView, widthInDp, heightInDp, null);
    }

    @SuppressLint("ResourceType")
    public void setNoBordeImageOnImageView(ImageView imageView, int widthInDp, int heightInDp) {
        // A resource id of 0 or more is set directly; otherwise the borderless logo URL is loaded
        // at the requested size in dp.
        if (drawableNoBorde >= 0) {
            imageView.setImageResource(drawableNoBorde);
        } else {
            ImageLoader.loadImageSized(imageView, drawableNoBordeUrl, 0, widthInDp, heightInDp);
        }
    }

    @SuppressLint("ResourceType")
    public void setResultImageOnImageView(ImageView imageView, int widthInDp, int heightInDp, Sorteo sorteo) {
        // Takes the first source available: the draw's own logo URL, then the borderless resource,
        // then the result URL. A draw with a logo URL therefore wins even over a bundled resource.
        if (sorteo.getLogoUrl() != null) {
            ImageLoader.loadImageSized(imageView, sorteo.getLogoUrl(), 0, widthInDp, heightInDp);
        } else  if (drawableNoBorde >= 0) {
            imageView.setImageResource(drawableNoBorde);
        } else {
            ImageLoader.loadImageSized(imageView, drawableResultUrl, 0, widthInDp, heightInDp);
        }
    }

    @SuppressLint("ResourceType")
    public void setLogoImageOnImageView(ImageView imageView, int widthInDp, int heightInDp, ImageCallback imageCallback) {
        // This method tests drawableConPadding > 0, so an id of 0 also takes the URL branch. Only
        // the resource branch passes the callback on.
        if (drawableConPadding > 0) {
            ImageLoader.loadDrawable(imageView, imageView.getContext().getResources().getDrawable(drawableConPadding), imageCallback);
        } else {
            ImageLoader.loadImageWithResource(imageView, drawableLogoUrl, 0, widthInDp, heightInDp);
        }
    }

    /**
     * The int resource fields keep their -1 defaults, so every image and color call takes the URL
     * or color-string branch. With a null uiInfo, all four of those values stay null.
     */
    public Juego(@NotNull String id, String nombre, UiInfoGenericDescriptor uiInfo) {
        this.id = id;
        this.nombre = nombre;

        if (uiInfo != null) {
            this.drawableLogoUrl = uiInfo.getLogo();
            this.drawableNoBordeUrl = uiInfo.getLogoNoBorde();
            this.colorRealceNonRes = uiInfo.getColor();
            this.drawableResultUrl = uiInfo.getLogoResultados();
        }
    }
}
