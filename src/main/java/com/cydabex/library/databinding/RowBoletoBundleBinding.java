/*
 * Declares the view references and bound variables for the row_boleto_bundle layout, plus the
 * factory methods that inflate it. Both inflate overloads end in ViewDataBinding.inflateInternal,
 * which inflates that layout and returns its binding; the shorter overload supplies the default
 * binding component. A subclass implements the setters for boleto, flag and colorDrawable, and
 * callers reach the views directly through the public final fields.
 */
package com.cydabex.library.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The bound values are protected so an implementing subclass can read them while binding; each
 * view field is assigned once in the constructor.
 */
public abstract class RowBoletoBundleBinding extends ViewDataBinding {
    protected Drawable drawable;
    protected Boleto boleto;
    public final CardView cardBoleto;
    public final CardView cardExpanded;
    public final CardView cardHeader;
    public final TextViewCydaBex textJuego;
    public final TextViewCydaBex textFecha;
    public final TextViewCydaBex textPrecio;
    public final TextViewCydaBex textSorteo;
    public final TextViewCydaBex textEstado;
    public final TextViewCydaBex textTitle;
    public final TextViewCydaBex textFooter;
    public final ImageViewCydaBex imageBadgeHeader;
    public final FrameLayout frameBoletoBessocer;
    public final ImageViewCydaBex imageLogo;
    public final ImageViewCydaBex imageShare;
    public final ImageViewCydaBex imageEdit;
    public final ImageViewCydaBex imageJoker;
    public final ImageViewCydaBex imageCheck;
    public final ImageViewCydaBex imageBote;
    public final RelativeLayout layoutBody;
    public final RelativeLayout layoutExtra;
    public final View viewSeparator;
    public final TextViewCydaBex textEnviarCasa;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutRoot;
    protected ColorDrawable colorDrawable;
    /**
     * Returned by getFlag; this class never writes it, so it stays false until a subclass assigns
     * it.
     */
    protected boolean flag;
    public final LinearLayout layoutBottom;
    public final RelativeLayout layoutHeader;

    /**
     * Receives every view already resolved and cast, in this parameter order; _localFieldCount
     * tells the base class how many observable fields the subclass tracks.
     */
    protected RowBoletoBundleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardBoleto, CardView cardExpanded, CardView cardHeader, TextViewCydaBex textJuego
        , TextViewCydaBex textFecha, TextViewCydaBex textPrecio, TextViewCydaBex textSorteo
        , TextViewCydaBex textEstado, TextViewCydaBex textTitle, TextViewCydaBex textFooter
        , ImageViewCydaBex imageBadgeHeader, FrameLayout frameBoletoBessocer, ImageViewCydaBex imageLogo
        , ImageViewCydaBex imageShare, ImageViewCydaBex imageEdit, ImageViewCydaBex imageJoker
        , ImageViewCydaBex imageCheck, ImageViewCydaBex imageBote, LinearLayout layoutBottom
        , RelativeLayout layoutHeader, RelativeLayout layoutBody, RelativeLayout layoutExtra
        , View viewSeparator, TextViewCydaBex textEnviarCasa, ConstraintLayout layoutTop
        , ConstraintLayout layoutMiddle, ConstraintLayout layoutRoot
    ) {
        // The base constructor has to run before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBoleto = cardBoleto;
        this.cardExpanded = cardExpanded;
        this.cardHeader = cardHeader;
        this.textJuego = textJuego;
        this.textFecha = textFecha;
        this.textPrecio = textPrecio;
        this.textSorteo = textSorteo;
        this.textEstado = textEstado;
        this.textTitle = textTitle;
        this.textFooter = textFooter;
        this.imageBadgeHeader = imageBadgeHeader;
        this.frameBoletoBessocer = frameBoletoBessocer;
        this.imageLogo = imageLogo;
        this.imageShare = imageShare;
        this.imageEdit = imageEdit;
        this.imageJoker = imageJoker;
        this.imageCheck = imageCheck;
        this.imageBote = imageBote;
        this.layoutBottom = layoutBottom;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutExtra = layoutExtra;
        this.viewSeparator = viewSeparator;
        this.textEnviarCasa = textEnviarCasa;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutRoot = layoutRoot;
    }
    public abstract void setBoleto(Boleto boleto);

    public abstract void setFlag(boolean flag);

    public boolean getFlag() {
        return flag;
    }

    public abstract void setColorDrawable(android.graphics.drawable.ColorDrawable colorDrawable);
    /**
     * Passes DataBindingUtil's default component; attachToRoot has the usual LayoutInflater
     * meaning, so with true the row is added to root.
     */
    public static RowBoletoBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the binding created for R.layout.row_boleto_bundle being a
     * RowBoletoBundleBinding; any other type throws ClassCastException here.
     */
    public static RowBoletoBundleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RowBoletoBundleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_boleto_bundle, root, attachToRoot, component);
    }
}
