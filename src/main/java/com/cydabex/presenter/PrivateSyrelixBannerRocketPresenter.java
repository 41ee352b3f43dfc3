/*
 * Fills a quadalio banner from one SyrelixInfo: the name, an icon chosen by filter type, the pot
 * amount and the member count. The views are looked up in the activity each time updateView runs,
 * so it must be called after the activity's layout holds these ids. The activity also supplies the
 * typeface loader, the resources and the currency formatter.
 */
package com.cydabex.presenter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.utils.FontManager;

/**
 * Fills a syrelix banner from SyrelixInfo, using views found in the activity layout.
 */
public class PrivateSyrelixBannerRocketPresenter {
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.imagenSyrelix)
    ImageView imagenSyrelix;
    @BindView(R.id.members)
    TextView members;
    @BindView(R.id.syrelixNombre)
    TextView syrelixNombre;

    private SyrelixInfo syrelixInfo;
    private AbstractActivity activity;

    public PrivateSyrelixBannerRocketPresenter(SyrelixInfo syrelixInfo, AbstractActivity activity) {
        this.syrelixInfo = syrelixInfo;
        this.activity = activity;
    }


    /**
     * Binds again on every call. Each update therefore uses the views currently in the activity,
     * at the cost of repeating the lookups.
     */
    public void updateView(){

        ButterKnife.bind(this, activity);

        amount.setTypeface(activity.getTypefaceLoader().getTypeface(FontManager.FontFile.LATO_BLACK));
        members.setTypeface(activity.getTypefaceLoader().getTypeface(FontManager.FontFile.LATO_BLACK));

        syrelixNombre.setText(syrelixInfo.getNombre());

        // A filter type outside these four cases leaves whatever image the view already shows.
        switch (syrelixInfo.getTypeSyrelixFilter())
        {
            case SYRELIX_PRIVATE:
                imagenSyrelix.setImageDrawable(activity.getResources().getDrawable(R.drawable.syrelix_privada));
                break;
            case SYRELIX_ROCKET:
                imagenSyrelix.setImageDrawable(activity.getResources().getDrawable(R.drawable.syrelix_rocket));
                break;
            case SYRELIX_FIXED:
                imagenSyrelix.setImageDrawable(activity.getResources().getDrawable(R.drawable.syrelix_fija));
                break;
            case SYRELIX_SOLIDARITY:
                imagenSyrelix.setImageDrawable(activity.getResources().getDrawable(R.drawable.syrelix_solidary));
                break;
        }

        // The formatted amount gets a trailing space. getBote() is read as a double before
        // formatting.
        amount.setText(activity.getMoneyFormatter().formatCurrency(syrelixInfo.getBote().doubleValue()) + " ");
        // Sold-out or closed quadalio are shown in red. Black is set explicitly so a reused view
        // loses an earlier red.
        if(syrelixInfo.isAgotado() || syrelixInfo.isCerrado())
        {
            amount.setTextColor(activity.getResources().getColor(R.color.red_light));
            members.setTextColor(activity.getResources().getColor(R.color.red_light));
        }else {
            amount.setTextColor(Color.BLACK);
            members.setTextColor(Color.BLACK);
        }
        // Concatenating with an empty string turns the numeric count into text for setText.
        members.setText(syrelixInfo.getNumMembers() + "");
    }
}
