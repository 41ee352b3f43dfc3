/*
 * Flat public-field container with no methods or constructors; it only stores values assigned from
 * outside. Most members are strings, mixed with nested holder objects such as Info__1, Modal__6,
 * PlayBar__5 and several pickup confirmation holders. Nothing initializes them, so every field
 * reads null until assigned. Code that dereferences a nested holder must check it first.
 */
package com.cydabex.utils.i18n;

public class LocalDeliveryInfo {

    public String selectDeliveryMethod;

    public String seeShippingDetails;

    public String deliveryOrPickup;

    /**
     * The first nested holder here; unlike the strings around it, it must be null-checked before
     * its own fields are read.
     */
    public Info__1 info;

    public String title;

    public String selectMethod;

    public String confirmTicketAndDelivery;

    public String buyAndDeliver;

    public String buyAndPickup;

    public String selectToShip;

    public String invalidAddress;

    public String deliveryCost;

    public String selectDeliveryHelp;

    public String addDeliveryAddress;

    public String editAddress;

    public String shippingCost;

    public String changeAddress;

    public String deliveryTo;

    public String boothAddress;

    public String errorCost;

    public String errorLoad;

    public String insufficientBalance;

    public String checkAllDeliveriesInThisAdmin;

    public String infoCostSubtitle;

    public String infoCostLowest;

    public String infoCostSubtitleAlt;

    public String labelCostForAccesibility;

    public String selectedAdminForAccesibility;

    public String sendTicket;

    public String errorBalance;

    public String confirmDeliveryDesc;

    public String confirmDeliveryDescNotPlay;

    public String areYouSure;

    public String seeDeliveryDetails;

    public String deliveryPrizeError;

    public String shippingDetails;

    public String shipRequestConfirm;

    public String delivery;

    public String free;

    public String shippingPhoneNumber;

    public String dialogConfirmAddress;

    public String code;

    public String addressError;

    public String editAddressConfirmation;

    public String validAddressCheck;

    public String shippingNotAvailable;

    public String postalCodeMatchAddressError;

    public String emptyAddressTooltip;

    public String postalCodeError;

    /**
     * A holder object rather than a string; its contents are reached through its own fields, not
     * used as text directly.
     */
    public BuyWithNotAvailableShippingAddressAlert buyWithNotAvailableShippingAddressAlert;

    public String adminsPickupHeader;

    public String adminsPickupHeaderInfo;

    public String pickupPending;

    public String pickUpDate;

    /**
     * Modal__6, shown in this package, holds title, content and ok strings, so this one field
     * carries three texts.
     */
    public Modal__6 modal;

    public String deliveryDetails;

    public String deliveryExplainedHeader;

    public String deliveryExplainedText;

    public String pickup;

    public ShippingNotAvailableForAddressAlert shippingNotAvailableForAddressAlert;

    public String errorShippingGoTicket;

    public String errorCollectionGoTicket;

    public String pickUpTicketForAccesibility;

    public String collectionRequestConfirm;

    public String pickupRequestConfirmation;

    public String collectionSelectHint;

    public String msgAlreadyDelivered;

    public String pickupNotAvailable;

    public String tooLateShip;

    public String errorGeneric;

    public String tooLateCollection;

    public String alreadyPickupError;

    public String responsible;

    public String pickUpCompanyTicket;

    public String pickUpTicket;

    public String confirmDelivery;

    public String adminsDeliveryHeader;

    public String adminsDeliveryHeaderInfo;

    public String cancelPickup;

    /**
     * Another nested holder like modal, which is null unless assigned.
     */
    public PlayBar__5 playBar;

    public String selectDeliveryMethodDesktop;

    public String discoverHowDeliveryWorks;

    public String discoverHowPickupWorks;

    /**
     * Title and description each have a plain holder and a NotPlay holder, so these four fields
     * form two matching pairs.
     */
    public PickupConfirmationTitle pickupConfirmationTitle;

    public PickupConfirmationDescription pickupConfirmationDescription;

    public PickupConfirmationTitleNotPlay pickupConfirmationTitleNotPlay;

    public PickupConfirmationDescriptionNotPlay pickupConfirmationDescriptionNotPlay;

    /**
     * Its type, MessageConfirmationRecogida, holds one and other strings rather than a single
     * text.
     */
    public MessageConfirmationRecogida messageConfirmationRecogida;

    public String labelShippingCostForAccesibility;

    public String labelCombinationAccesibility;

    public String msgEndPickup;
    public String changeShippingAddress;
}
