/*
 * Holds two lists of ActionButtonInfo and turns them into ActionButtonBase objects for a given
 * Context and email. getDepositButtonsSpecifications and getVerifyPhoneButtonsSpecifications both
 * go through getActionButtonsSpecification. That method keeps the entries whose platforms contain
 * "ANDROID" and asks getButtonSpecification to choose one button per entry. The lists are created
 * once, never reassigned, and filled in place when the container is read from a Parcel.
 */
package com.cydabex.beans.actionButtons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.utils.customViews.actionbutton.ActionButtonBase;
import com.cydabex.utils.customViews.actionbutton.UnknownActionButton;
import com.cydabex.utils.customViews.actionbutton.UrlActionButton;
import com.cydabex.utils.customViews.actionbutton.ContactActionButton;

import d.a.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActionButtonsInfoContainer extends AbstractParcelable {

    public static final CREATOR CREATOR = new CREATOR();
    /**
     * The getters return these live lists, so a caller that changes them also changes what is
     * parceled and specified later.
     */
    private final List<ActionButtonInfo> depositButtons;
    private final List<ActionButtonInfo> verifyPhoneButtons;

    public final List<ActionButtonInfo> getDepositButtons() {
        return this.depositButtons;
    }

    public final List<ActionButtonInfo> getVerifyPhoneButtons() {
        return this.verifyPhoneButtons;
    }

    public ActionButtonsInfoContainer() {
        // Mutable, since readFromParcel fills them in place
        this.depositButtons = new ArrayList<>();
        this.verifyPhoneButtons = new ArrayList<>();
    }

    public ActionButtonsInfoContainer(Parcel parcel) {
        this();
        this.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.depositButtons);
        dest.writeTypedList(this.verifyPhoneButtons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // readTypedList rebuilds each entry through ActionButtonInfo.CREATOR, and it must read in
        // the order writeToParcel wrote: deposit first, then verify-phone.
        parcel.readTypedList(this.depositButtons, ActionButtonInfo.CREATOR);
        parcel.readTypedList(this.verifyPhoneButtons, ActionButtonInfo.CREATOR);
    }

    /**
     * Returns the first known button type of the info that is available on this device,
     * or an unknown button if there is none.
     */
    public final ActionButtonBase getButtonSpecification(
            ActionButtonInfo info,
            Context context,
            String email) {
        // Types are tried in list order and the first available known button wins. For types
        // ["SMS", "URL"], "SMS" becomes an UnknownActionButton and is passed over, then a
        // UrlActionButton is returned if isAvailable says so.
        for (String type : info.getTypes()) {
            ActionButtonBase actionButtonBase;
            switch (type) {
                case "URL":
                    actionButtonBase = new UrlActionButton(info, email);
                    break;
                case "WHATSAPP":
                    actionButtonBase = new ContactActionButton(info, email);
                    break;
                default:
                    actionButtonBase = new UnknownActionButton(info, email);
                    break;
            }

            // An UnknownActionButton is never returned from inside the loop, even if it reports
            // itself available, and it only comes out through the fallback below.
            if (actionButtonBase.isAvailable(context) && !(actionButtonBase instanceof UnknownActionButton)) {
                return actionButtonBase;
            }
        }

        // Reached when types is empty or when no known type is available on this device.
        return new UnknownActionButton(info, email);
    }

    public final List<ActionButtonBase> getDepositButtonsSpecifications(Context context, String email) {
        return this.getActionButtonsSpecification(this.depositButtons, context, email);
    }

    public final List<ActionButtonBase> getVerifyPhoneButtonsSpecifications(Context context, String email) {
        return this.getActionButtonsSpecification(this.verifyPhoneButtons, context, email);
    }

    public final List<ActionButtonBase> getActionButtonsSpecification(
            List<ActionButtonInfo> buttons,
            Context context,
            String email) {
        List<ActionButtonBase> specifications;
        // A null list gives the result of i.a() instead of throwing.
        if (buttons != null) {
            Collection<ActionButtonInfo> androidButtons = new ArrayList<>();
            for (ActionButtonInfo info : buttons) {
                // Filtering is finished before any button is built. The output keeps the input
                // order, with exactly one ActionButtonBase for each kept entry.
                if (info.getPlatforms().contains("ANDROID")) {
                    androidButtons.add(info);
                }
            }

            specifications = new ArrayList<>(i.a(androidButtons, 10));
            for (ActionButtonInfo info : androidButtons) {
                specifications.add(this.getButtonSpecification(info, context, email));
            }
        } else {
            specifications = i.a();
        }

        return specifications;
    }

    public static final class CREATOR implements Parcelable.Creator<ActionButtonsInfoContainer> {
        private CREATOR() {
        }

        @Override
        public ActionButtonsInfoContainer createFromParcel(Parcel parcel) {
            return new ActionButtonsInfoContainer(parcel);
        }

        @Override
        public ActionButtonsInfoContainer[] newArray(int size) {
            return new ActionButtonsInfoContainer[size];
        }
    }
}
