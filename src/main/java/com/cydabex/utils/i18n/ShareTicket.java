/*
 * Data holder of eighty-three public fields with no logic: eighty-one Strings plus the nested
 * GroupsMembers and Bets objects. Share__2 reaches it through its shareTicket field. Every field
 * starts null until it is assigned elsewhere, and nothing here requires any of them to be set.
 */
package com.cydabex.utils.i18n;

public class ShareTicket {
    public String title;
    public String friendsHint;
    public String tabFriends;
    public String tabGroups;
    public String topContacts;
    public String textContacts;
    public String mostShared;
    public String success;
    public String fail;
    public String alreadyShared;
    public String confirmGroupShare;
    public String confirmGroupShareAction;
    public String continueAction;
    public String buttonShareTicket;

    /**
     * From here the field names switch to a different naming style; renaming any field changes the
     * public API that callers reference directly by name.
     */
    public String pelnoDor;
    public String compartirSearchFriend;
    public String compartirMensajeHint;
    public String compartirSelectContact;
    public String compartirInfoTitle;
    public String compartirInfoAccept;
    public String compartirTuParteTitle;
    public String compartirTypeSelectorTitle;
    public String compartirTipoParticipacionesTitle;
    /**
     * Kept apart from compartirTipoParticipaciones1EuroSubtitle further down; each variant is its
     * own field rather than one text with a parameter.
     */
    public String compartirTipoParticipaciones50CentTitle;
    public String compartirTipoParticipaciones50CentSubtitle;
    public String compartirTipoDecimosTitle;
    public String compartirTipoDecimosSubtitle;
    public String compartirTipoPorcentajeTitle;
    public String compartirTipoPorcentajeSubtitle;
    public String compartirTooltip;
    public String compartirVisibleEntreAmigosHelpActivadoRepartir;
    public String compartirVisibleEntreAmigosHelpDesactivadoRepartir;
    public String compartirCompartidoConTitle;
    public String compartirAlertSharingWithNotRegisteredUserTitle;
    public String compartirAlertSharingWithNotRegisteredUserText;
    public String compartirDialogoOpcionDeshabilitadaTitle;
    public String compartirDialogoOpcionDeshabilitadaMessage;

    public String buttonShareOptions;
    public String compartirFaqTitle;
    public String compartirInfoSubtitle;
    public String compartirTipoParticipaciones1EuroSubtitle;
    public String compartirDialogoAlreadySharedTitle;
    public String compartirDialogoAlreadySharedMessage;
    public String compartirDialogoAlreadySharedModifiedTitle;
    public String compartirDialogoAlreadySharedModifiedMessage;
    public String compartirDialogoEditOwnClickedTitle;
    public String compartirDialogoEditOwnClickedMessage;

    public String compartirEditarValores;
    public String compartirUnit;
    /**
     * These generic button fields are separate from buttonShareTicket and buttonShareOptions
     * above; setting one does not fill the others.
     */
    public String buttonCancel;
    public String buttonShare;
    public String buttonSave;
    public String buttonContinue;
    public String buttonConfirm;

    public String comparticionTitle;
    /**
     * Seven numbered paragraph fields rather than an array, so an eighth paragraph needs a new
     * field and a change to every reader that walks them.
     */
    public String comparticionInfoParrafo1;
    public String comparticionInfoParrafo2;
    public String comparticionInfoParrafo3;
    public String comparticionInfoParrafo4;
    public String comparticionInfoParrafo5;
    public String comparticionInfoParrafo6;
    public String comparticionInfoParrafo7;
    public String buttonSharePromoNext;
    public String confirmDialogBody;
    public String confirmDialogOkButton;
    public String agenda;
    public String permissionsMessage;
    public String permissionsButton;
    /**
     * Nested object that is null by default; reading its members before it is assigned throws
     * NullPointerException, and the same holds for bets below.
     */
    public GroupsMembers groupsMembers;
    public String compartirAddMoreParticipations;

    public String shareConfirmWithoutUsersText;
    public String shareConfirmWithoutUsersAddContact;
    public String shareConfirmWithoutUsersCancelShare;

    public String autoShare;
    public String prizeAlreadyCalculated;
    public String edit;
    public String removeAll;
    public String remove;
    public String configureTooltip;
    public String buttonConfig;
    public String willReceiveSMS;
    public Bets bets;
    public String finish;
}
