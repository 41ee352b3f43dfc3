/*
 * Feeds a ListView with a group's history. Each entry shows as one of three row kinds: the user's
 * own chat message, another member's chat message, or an event card. While the last page fetched
 * was non-empty, a progress row also sits at the top. entries holds the rows in display order,
 * while historyList holds only the latest page and decides whether the progress row exists, which
 * shifts every adapter position by one. Binding the progress row starts loadMoreHistory, which
 * prepends the fetched page and restores the scroll position. updateData and addChatMessage change
 * the list from outside, and event rows keep their expanded state per entry id across recycling.
 */
package com.cydabex.listadapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.ClientAppBase;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.beans.groups.BoletoPublicAppInfo;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.services.GroupsService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupNotificationsAdapter extends BaseAdapter {

    /**
     * The four view type values must stay within 0 to getViewTypeCount() - 1, since ListView uses
     * them to pick its recycle pools; 0 is only returned for the top progress row.
     */
    private static final int VIEWTYPE_CHAT_PROGRESS = 0;
    private static final int VIEWTYPE_CHAT_MINE = 1;
    private static final int VIEWTYPE_CHAT_OTHERS = 2;
    private static final int VIEWTYPE_EVENTS = 3;
    /**
     * Rows in display order, reversed from the order each server page lists them; index 0 is the
     * first row under the progress row and supplies the anchor id for the next history request.
     */
    private List<GroupHistoryInfo> entries;
    private GroupExtendedInfo groupInfo;
    /**
     * Only the most recently received page, not the whole history; hasMoreEntries looks at this
     * page alone.
     */
    private GroupHistoryList historyList;
    private AbstractActivity activity;
    private GroupsService groupsService;
    private ListView listView;
    /**
     * Guard that keeps repeated binds of the progress row from starting a second request while one
     * is running.
     */
    private boolean loadingHistory = false;
    /**
     * Entry id whose row draws the last-read mark; addChatMessage sets it to -1, so no row with a
     * real id matches any more.
     */
    private long lastReadEntryId;
    private Long userClientId;
    /**
     * Maps an entry id to its expanded flag for event rows; only true is stored, a missing key
     * means collapsed, and updateData keeps the map when it replaces the entries.
     */
    HashMap<Long,Boolean> expandedStates = new HashMap<>();

    public GroupNotificationsAdapter(AbstractActivity activity, GroupExtendedInfo groupInfo, ListView listView) {
        // The copy is reversed rather than the group's own list, so the group object keeps its
        // order.
        this.entries = new ArrayList<>(groupInfo.getLastHistoryEntries().getEntries());
        Collections.reverse(this.entries);
        this.groupInfo = groupInfo;
        this.historyList = groupInfo.getLastHistoryEntries();
        this.activity = activity;
        this.groupsService = activity.getGroupsService();
        this.listView = listView;
        this.lastReadEntryId = groupInfo.getProfileInfo().getLastHistoryEntryIdRead();
        // The current user's id, compared with each chat message's requester to tell own messages
        // from others'.
        this.userClientId = activity.getBoletosService().getAllInfoSaved2().getUserInfo().getId();
    }

    /**
     * Maps a game name to its icon, with several names sharing one drawable. A name not listed
     * leaves the ImageView as it was, which on a recycled row is the previous entry's icon. A null
     * name throws NullPointerException from the string switch.
     */
    private void setGameIcon(String juegoName, ImageView juegoImg) {
        switch (juegoName) {
            case "SELVILIX":
            case "QUINIGOL":
                juegoImg.setImageResource(R.drawable.selvilix_notificacion);
                break;
            case "PRIMITIVA":
                juegoImg.setImageResource(R.drawable.primitiva_notificacion);
                break;
            case "BONOLOTO":
                juegoImg.setImageResource(R.drawable.bonoloto_notificacion);
                break;
            case "LOTERIA_NACIONAL":
            case "LOTERIA_NAVIDAD":
            case "LOTERIA_NINYO":
                juegoImg.setImageResource(R.drawable.loteria_notificacion);
                break;
            case "EUROMILLONES":
                juegoImg.setImageResource(R.drawable.euromillones_notificacion);
                break;
            case "GORDO_PRIMITIVA":
                juegoImg.setImageResource(R.drawable.gordo_notificacion);
                break;
            case "CRUZ_ROJA":
                juegoImg.setImageResource(R.drawable.cruzroja_notificacion);
                break;
            case "MELATE":
            case "MELATE_PLAY":
            case "REVANCHITA":
            case "REVANCHA":
                juegoImg.setImageResource(R.drawable.melate);
                break;
            case "MELATE_RETRO":
                juegoImg.setImageResource(R.drawable.melate_retro);
                break;
            case "PROGOL":
            case "PROGOL_REVANCHA":
            case "PROGOL_PLAY":
                juegoImg.setImageResource(R.drawable.progol);
                break;
            case "PROGOL_MEDIA":
                juegoImg.setImageResource(R.drawable.progol_1);
                break;
            case "CHISPAZO":
                juegoImg.setImageResource(R.drawable.chispazo);
                break;
            case "TRIS":
                juegoImg.setImageResource(R.drawable.tris);
                break;
            case "PROTOUCH_PLAY":
                juegoImg.setImageResource(R.drawable.protouch);
                break;
            case "MAYOR":
                juegoImg.setImageResource(R.drawable.sorteo_mayor);
                break;
            case "MAGNO":
                juegoImg.setImageResource(R.drawable.sorteo_superior_1);
                break;
            case "SUPERIOR":
                juegoImg.setImageResource(R.drawable.sorteo_superior);
                break;
            case "ESPECIAL":
                juegoImg.setImageResource(R.drawable.sorteo_especial);
                break;
            case "ZODIACO":
                juegoImg.setImageResource(R.drawable.sorteo_zodiaco);
                break;
            case "ZODIACO_ESPECIAL":
                juegoImg.setImageResource(R.drawable.sorteo_zodiaco_especial);
                break;
            case "GANA_GATO":
                juegoImg.setImageResource(R.drawable.gana_gato);
                break;
            case "GORDO_NAVIDAD":
                juegoImg.setImageResource(R.drawable.sorteo_gordo);
                break;
        }
    }

    /**
     * Fetches the page that comes before entries.get(0) and prepends it. It needs at least one
     * entry to anchor the request and does nothing while a request is in flight.
     */
    private void loadMoreHistory() {
        if (!loadingHistory && !entries.isEmpty()) {
            loadingHistory = true;

            RxUtils.subscribeOnExecutorForActivity(activity.getGroupsService().obtainMoreHistorySingle(groupInfo.getId(), entries.get(0).getId()), new CydaBexObserver<GroupHistoryList>(activity) {
                @Override
                public void onSuccess(GroupHistoryList value) {
                    super.onSuccess(value);

                    List<GroupHistoryInfo> groupHistoryEntries = value.getEntries();
                    // The last received page replaces historyList, so hasMoreEntries() is judged
                    // by this page. An empty page ends the paging.
                    historyList = value;
                    // Remembers the row that was first before the insert so it can be found again
                    // after the list grows.
                    GroupHistoryInfo lastEntry = entries.get(0);
                    View firstVisibleView = listView.getChildAt(0);
                    // Height of the top visible child, which is the progress row's height when
                    // that row is on screen at the top. It becomes the offset from the list top at
                    // which the old first row is placed, so that row stays where it was on screen.
                    int initialHeight = firstVisibleView == null ? 0 : firstVisibleView.getHeight();
                    // Reversed in place to match the display order; the same list object is now
                    // historyList, which is only tested for emptiness, so the reordering does not
                    // affect paging.
                    Collections.reverse(groupHistoryEntries);
                    entries.addAll(0,groupHistoryEntries);
                    notifyDataSetChanged();
                    // Example: with 20 rows shown and a page of 10 prepended, the old first row
                    // moves to index 10; if another page may follow, the progress row still takes
                    // position 0, so the adapter position becomes 11.
                    int currentPos = entries.indexOf(lastEntry);
                    if (hasMoreEntries()) currentPos++;
                    // indexOf gives -1 when the old first row is no longer in entries; with no
                    // progress row, that skips the repositioning.
                    if (currentPos >= 0) {
                        listView.clearFocus();
                        listView.setFocusable(true);
                        // Intento mantener la posicion de la vista antes de refrescar el listado para que no salte a una posición destino
                        // cuando añado entradas en el listView
                        listView.setSelectionFromTop(currentPos, initialHeight);
                    }
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    // Clearing the guard here lets a later bind of the progress row start the next
                    // request.
                    loadingHistory = false;
                }
            }, activity);
        }
    }

    /**
     * Picks a name color from the member_name_colors array by client id modulo the array length,
     * so each client gets the same color on every row. Example: with 5 colors, client id 12 gives
     * index 2.
     */
    private int getMemberColor(ClientAppBase clientAppComparar) {
        Resources res = activity.getResources();
        String[] memberNameColors = res.getStringArray(R.array.member_name_colors);
        Long clientId = clientAppComparar.getClientId();
        String color = memberNameColors[((int) (clientId % memberNameColors.length))];
        return Color.parseColor(color);
    }

    /**
     * Scales the view to 120% and back around its center. Each pass takes 400 ms, and 5 repeats in
     * REVERSE mode give 6 passes (grow, shrink, grow, shrink, grow, shrink), so it lasts 2.4 s and
     * ends at normal size.
     */
    private Animation createPulseAnimation(){
        Animation anim = new ScaleAnimation(
                1f, 1.2f, // Start and end values for the X axis scaling
                1f, 1.2f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f ); // Pivot point of Y scaling
        anim.setDuration(400);
        anim.setRepeatCount(5);
        anim.setRepeatMode(Animation.REVERSE);

        return anim;
    }

    /**
     * Drops the view from 100 px above its place down to it with a bounce, after a 200 ms delay
     * and over 2 s; fillAfter keeps the end state, which is the normal position.
     */
    private Animation createBounceAnimation(){
        Animation popin = new TranslateAnimation(0, 0, -100, 0);
        popin.setStartOffset(200);
        popin.setDuration(2000);
        popin.setFillAfter(true);

        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        popin.setInterpolator(bounceInterpolator);

        return popin;
    }

    /**
     * Delegates to updateData, which replaces the entries and resets paging from the given
     * snapshot.
     */
    public void refresh(GroupExtendedInfo groupInfo) {
        updateData(groupInfo);
    }

    @Override
    public int getCount() {
        // One extra row for the progress indicator at position 0 while more history may exist.
        return hasMoreEntries() ? entries.size() + 1 : entries.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are prepended and do not stay stable
        // across loads.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before getItem because position 0 has no entry while the progress row is shown.
        if (hasMoreEntries() && position == 0){
            return VIEWTYPE_CHAT_PROGRESS;
        }
        GroupHistoryInfo item = getItem(position);
        // Only chat entries that name a requester become chat bubbles; chat entries without one
        // fall through to the event layout along with every other layout type.
        if (item.getLayoutType().equals(GroupHistoryInfo.LayoutTypeEnum.CHAT) && item.getMemberRequest() != null){
            // Long.equals compares values, so large ids match even when the two Long objects
            // differ.
            if (item.getMemberRequest().getClientId().equals(userClientId)){
                return VIEWTYPE_CHAT_MINE; // Chat mio
            }
            return VIEWTYPE_CHAT_OTHERS; //Chat de otros usuarios
        }
        return VIEWTYPE_EVENTS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        // The progress row is inflated anew on every bind and never reuses convertView. Binding it
        // triggers the next page load, and the loadingHistory guard absorbs repeated binds.
        if (viewType == VIEWTYPE_CHAT_PROGRESS) {
            View progressView = activity.getLayoutInflater().inflate(R.layout.row_progress_chat, parent, false);
            loadMoreHistory();

            return progressView;
        }

        final GroupHistoryInfo item = getItem(position);
        View tmpView;
        // The null check avoids unboxing a missing id. The mark is never drawn on the last row, so
        // nothing shows when the newest entry is the last one read. Example: with getCount() 10,
        // position 9 never gets the mark.
        boolean showLastReadMark = item.getId() != null && item.getId() == lastReadEntryId && position < getCount() -1;
        if (viewType == VIEWTYPE_CHAT_MINE){
            tmpView = getChatMineView(convertView, item, parent, showLastReadMark);
        } else if (viewType == VIEWTYPE_CHAT_OTHERS) {
            tmpView = getChatOthersView(convertView, item, parent, showLastReadMark);
        } else {
            tmpView = getEventView(convertView, item, parent, showLastReadMark);
        }

        // A click URL takes precedence over expansion. Otherwise the listener is cleared, because
        // a recycled row may still hold one from its previous entry.
        if (item.getClickUrl() != null){
            tmpView.setOnClickListener(view -> openClickUrl(item, view));
        } else if (item.getExpandedText() != null && !item.getExpandedText().isEmpty() && viewType == VIEWTYPE_EVENTS){
            tmpView.setOnClickListener(view -> toggleExpanded(item, view));
        } else {
            tmpView.setOnClickListener(null);
        }

        return tmpView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3.
        return 4;
    }

    /**
     * Reuses convertView only when it already holds this row kind's holder; otherwise it inflates
     * row_chat_mine and caches its child views in a new holder stored as the tag.
     */
    private View getChatMineView(View convertView, GroupHistoryInfo item, ViewGroup parent, boolean showLastReadMark) {
        View tmpView;
        ViewHolderChatMine holder = null;

        if (convertView != null && convertView.getTag() instanceof ViewHolderChatMine ) {
            tmpView = convertView;
            holder = (ViewHolderChatMine) tmpView.getTag();
        }
        else {
            LayoutInflater inflater = activity.getLayoutInflater();
            tmpView = inflater.inflate(R.layout.row_chat_mine, parent, false);
            holder = new ViewHolderChatMine();

            holder.dateText = (TextView) tmpView.findViewById(R.id.notification_date);
            holder.descriptionText = (TextView) tmpView.findViewById(R.id.notification_description);
            holder.lastReadView = tmpView.findViewById(R.id.notification_last_read);
            tmpView.setTag(holder);
        }

        holder.descriptionText.setText(item.getDesc());
        holder.dateText.setText(DateUtils.formatRelativeDateTime(item.getDate()));
        // Visibility is set both ways on every bind, since a recycled row keeps the state from its
        // previous entry.
        holder.lastReadView.setVisibility(showLastReadMark? View.VISIBLE: View.GONE);
        return tmpView;
    }

    /**
     * Works like getChatMineView but also shows the sender's name in a per-client color and an
     * avatar. The sender is the requester, falling back to the member, and the avatar card is
     * hidden when neither is set.
     */
    private View getChatOthersView(View convertView, GroupHistoryInfo item, ViewGroup parent, boolean showLastReadMark) {
        View tmpView;
        ViewHolderChatOthers holder;

        if (convertView != null && convertView.getTag() instanceof ViewHolderChatOthers ) {
            tmpView = convertView;
            holder = (ViewHolderChatOthers) tmpView.getTag();
        }
        else {
            LayoutInflater inflater = activity.getLayoutInflater();
            tmpView = inflater.inflate(R.layout.row_chat_others, parent, false);
            holder = new ViewHolderChatOthers();

            holder.userImage = tmpView.findViewById(R.id.user_image);
            holder.initialsText = (TextView) tmpView.findViewById(R.id.user_iniciales);
            holder.userNameText = (TextView) tmpView.findViewById(R.id.user_name);
            holder.descriptionText = (TextView) tmpView.findViewById(R.id.notification_description);
            holder.dateText = (TextView) tmpView.findViewById(R.id.notification_date);
            holder.cardUserImage = tmpView.findViewById(R.id.card_user_image);
            holder.lastReadView = tmpView.findViewById(R.id.notification_last_read);
            tmpView.setTag(holder);
        }

        ClientAppBase memberChat = null;
        if (item.getMemberRequest() != null){
            memberChat = item.getMemberRequest();
        }else if (item.getMember() != null){
            memberChat = item.getMember();
        }

        if (memberChat != null){
            holder.userNameText.setText(memberChat.getName());
            holder.userNameText.setTextColor(getMemberColor(memberChat));
            holder.cardUserImage.setVisibility(View.VISIBLE);
            ViewUtils.bindAvatarWithInitials(memberChat.getPictureUrl(), memberChat.getInitials(), holder.initialsText, holder.userImage);
        }else {
            holder.cardUserImage.setVisibility(View.GONE);
        }
        holder.descriptionText.setText(item.getDesc());
        holder.dateText.setText(DateUtils.formatRelativeDateTime(item.getDate()));
        holder.lastReadView.setVisibility(showLastReadMark? View.VISIBLE: View.GONE);
        return tmpView;
    }

    /**
     * Binds the card layout used for all non-chat rows: a background by layout type, one optional
     * picture or boleto block, the optional expandable text, and the shared description, date and
     * last-read mark.
     */
    private View getEventView(View convertView, GroupHistoryInfo item, ViewGroup parent, boolean showLastReadMark) {
        View tmpView;
        ViewHolderEvent holder;

        if (convertView != null && convertView.getTag() instanceof ViewHolderEvent) {
            tmpView = convertView;
            holder = (ViewHolderEvent) tmpView.getTag();
        }
        else {
            LayoutInflater inflater = activity.getLayoutInflater();
            tmpView = inflater.inflate(R.layout.row_notification_group, parent, false);
            holder = new ViewHolderEvent();

            holder.dateText = (TextView) tmpView.findViewById(R.id.notification_date);
            holder.descriptionText = (TextView) tmpView.findViewById(R.id.notification_description);
            holder.roundedImg = tmpView.findViewById(R.id.notification_rounded_img);
            holder.containerView = tmpView.findViewById(R.id.notification_container);
            holder.lastReadView = tmpView.findViewById(R.id.notification_last_read);
            holder.expandedInfoText = tmpView.findViewById(R.id.expanded_info);
            holder.expandedIcon = tmpView.findViewById(R.id.expanded_icon);
            holder.expandedContainer = tmpView.findViewById(R.id.expanded_container);
            holder.boletoLayout  = tmpView.findViewById(R.id.boletoLayout);
            holder.boletoExtraImg  = tmpView.findViewById(R.id.boletoExtraImg);
            holder.boletoGameImg  = tmpView.findViewById(R.id.boletoJuegoImg);
            holder.prizeLayout  = tmpView.findViewById(R.id.prizeLayout);
            holder.prizeGameImg  = tmpView.findViewById(R.id.prizeJuegoImg);
            holder.rocketLayout  = tmpView.findViewById(R.id.rocketLayout);
            holder.rocketExtraImg  = tmpView.findViewById(R.id.rocketExtraImg);
            holder.rocketGameImg  = tmpView.findViewById(R.id.rocketJuegoImg);
            tmpView.setTag(holder);
        }

        // Without this, animations started for a previous entry on this recycled view would keep
        // running on the new one.
        holder.boletoExtraImg.clearAnimation();
        holder.rocketExtraImg.clearAnimation();
        // SUCCESS and PRIZE_BIG share the green background, DANGER uses red, and every other
        // layout type gets the default shape.
        switch (item.getLayoutType()) {
            case SUCCESS:
                holder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape_green);
                break;
            case PRIZE_BIG:
                holder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape_green);
                break;
            case DANGER:
                holder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape_red);
                break;
            default:
                holder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape);
                break;
        }

        bindEventContent(item, holder);

        // Any non-null text, even an empty one, shows the expand area. Collapsed shows the icon
        // and hides the text; expanded does the reverse. The state is read from expandedStates, so
        // it survives recycling and rebinds.
        if (item.getExpandedText() != null){
            Boolean isExpanded = expandedStates.get(item.getId());
            if (isExpanded != null && isExpanded){
                holder.expandedInfoText.setVisibility(View.VISIBLE);
                holder.expandedIcon.setVisibility(View.GONE);
            }else {
                holder.expandedInfoText.setVisibility(View.GONE);
                holder.expandedIcon.setVisibility(View.VISIBLE);
            }
            holder.expandedContainer.setVisibility(View.VISIBLE);
            holder.expandedInfoText.setText(item.getExpandedText());
            holder.expandedInfoText.setText(item.getExpandedText());
        } else {
            holder.expandedContainer.setVisibility(View.GONE);
        }

        holder.descriptionText.setText(item.getDesc());
        holder.dateText.setText(DateUtils.formatRelativeDateTime(item.getDate()));
        holder.lastReadView.setVisibility(showLastReadMark? View.VISIBLE: View.GONE);

        return tmpView;
    }

    /**
     * Returns the height the text needs when wrapped to at most the given width with no height
     * limit; measuring outside layout overwrites the view's measured size.
     */
    private static int measureTextHeight(TextView textView, int width) {
        // Measure the TextView with a width, and unspecified height
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // Return the measured height
        return textView.getMeasuredHeight();
    }

    /**
     * Hands the entry's click URL to the web service together with the activity; the clicked view
     * is not used.
     */
    private void openClickUrl(GroupHistoryInfo item, View v) {
        this.activity.getWebService().openUrl(item.getClickUrl(), activity);
    }

    /**
     * Scrolls the list by the estimated change in row height so the tapped row keeps its place.
     * The estimate is the text height minus the icon height. Example: text 120 px and icon 24 px
     * give +96 px on expand and -96 px on collapse.
     */
    private void adjustScrollForExpand(boolean expand, TextView expandedInfo, View expandedContainer, View expandedIcon) {
        int move;
        if (expand){
            move = measureTextHeight(expandedInfo, expandedContainer.getWidth()) - expandedIcon.getHeight();
        }else {
            move = -measureTextHeight(expandedInfo, expandedContainer.getWidth()) + expandedIcon.getHeight();
        }
        // The change notice rebinds the row from expandedStates before the scroll is applied.
        notifyDataSetChanged();
        listView.scrollListBy(move);
    }

    private void toggleExpanded(GroupHistoryInfo item, View v) {
        TextView expandedInfo = v.findViewById(R.id.expanded_info);
        View expandedContainer = v.findViewById(R.id.expanded_container);
        View expandedIcon = v.findViewById(R.id.expanded_icon);

        // Returns early when the clicked row lacks these views.
        if (expandedInfo == null || expandedIcon == null) return;
        // The direction is read from the current visibility. The state map is updated here, and
        // the row itself is rebound by the change notification in adjustScrollForExpand.
        boolean expand = expandedInfo.getVisibility() == View.GONE;
        if (expand){
            expandedStates.put(item.getId(), true);
        }else {
            // Collapsing removes the key rather than storing false; getEventView reads a missing
            // key as collapsed.
            expandedStates.remove(item.getId());
        }
        // Posted so the measuring and scrolling run after the current click has been handled.
        listView.post(() -> adjustScrollForExpand(expand, expandedInfo, expandedContainer, expandedIcon));
    }

    /**
     * Shows the boleto block with its game icon, and shows the extra badge only when the entry has
     * an extra layout type.
     */
    private void bindBoletoView(ViewHolderEvent holder, BoletoPublicAppInfo boletoObject, GroupHistoryInfo.LayoutExtraTypeEnum layoutExtraType) {
        holder.boletoLayout.setVisibility(View.VISIBLE);
        setGameIcon(boletoObject.getJuego(), holder.boletoGameImg);
        if (layoutExtraType != null){
            holder.boletoExtraImg.setVisibility(View.VISIBLE);
            setExtraImage(layoutExtraType, holder.boletoExtraImg);
        } else {
            holder.boletoExtraImg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every optional block first, since a recycled row may still show another entry's block,
     * then shows at most one. A round picture from imageUrl takes precedence; otherwise the layout
     * type picks a boleto-based block.
     */
    private void bindEventContent(GroupHistoryInfo item, ViewHolderEvent holder) {
        holder.roundedImg.setVisibility(View.GONE);
        holder.boletoLayout.setVisibility(View.GONE);
        holder.prizeLayout.setVisibility(View.GONE);
        holder.rocketLayout.setVisibility(View.GONE);

        BoletoPublicAppInfo boletoObject = item.getBoletoObject();

        if (item.getImageUrl() != null) {
            holder.roundedImg.setVisibility(View.VISIBLE);
            // Loads the URL into the round image as a circular picture at 200 by 200.
            UrlImageViewHelper.loadCircularUrl(holder.roundedImg, item.getImageUrl(), 0, 200, 200);
        }
        // Caso default donde se muestran los tipos boleto, prize o cohete con un boleto asociado
        else if (boletoObject != null){
            switch (item.getLayoutType()){
                case BOLETO:
                    bindBoletoView(holder, boletoObject, item.getLayoutExtraType());
                    break;
                case ROCKET:
                    bindRocketView(holder, boletoObject, item.getLayoutExtraType());
                    break;
                case PRIZE_BIG:
                    // A PRIZE_PROVISIONAL entry keeps the green background set in getEventView but
                    // shows no prize block.
                    if (!item.getType().equals("PRIZE_PROVISIONAL")){
                        bindPrizeView(holder, boletoObject);
                    }
                    break;
            }
        }
    }

    /**
     * The prize block has only a game icon and no extra badge.
     */
    private void bindPrizeView(ViewHolderEvent holder, BoletoPublicAppInfo boletoObject) {
        holder.prizeLayout.setVisibility(View.VISIBLE);
        setGameIcon(boletoObject.getJuego(), holder.prizeGameImg);
    }

    /**
     * Works the same way as bindBoletoView, but for the rocket block.
     */
    private void bindRocketView(ViewHolderEvent holder, BoletoPublicAppInfo boletoObject, GroupHistoryInfo.LayoutExtraTypeEnum layoutExtraType) {
        holder.rocketLayout.setVisibility(View.VISIBLE);
        setGameIcon(boletoObject.getJuego(), holder.rocketGameImg);
        if (layoutExtraType != null){
            holder.rocketExtraImg.setVisibility(View.VISIBLE);
            setExtraImage(layoutExtraType, holder.rocketExtraImg);
        } else {
            holder.rocketExtraImg.setVisibility(View.GONE);
        }
    }

    /**
     * SHARED sets the gift image with a bounce, and SUBSCRIBE sets the subscription image with a
     * pulse. Any other value changes neither the image nor the animation. Callers pass only
     * non-null values, because a null enum in the switch would throw.
     */
    private void setExtraImage(GroupHistoryInfo.LayoutExtraTypeEnum layoutExtraType, ImageView holder) {
        Animation animation = null;
        switch (layoutExtraType){
            case SHARED:
                animation = createBounceAnimation();
                holder.setImageResource(R.drawable.regalo_extra);
                break;
            case SUBSCRIBE:
                animation = createPulseAnimation();
                holder.setImageResource(R.drawable.abono_extra);
                break;
        }
        if (animation != null){
            holder.startAnimation(animation);
        }
    }

    @Override
    public GroupHistoryInfo getItem(int position) {
        if (hasMoreEntries()){
            position = position - 1;
        }
        return entries.get(position);
    }

    public boolean hasMoreEntries(){
        // More history is assumed while the last page received was not empty, whatever total the
        // server reports.
        return !historyList.getEntries().isEmpty();
    }

    /**
     * Caches an event row's child views so rebinding skips findViewById; it is stored as the row's
     * tag, which is how getEventView recognises a reusable view.
     */
    private static class ViewHolderEvent {
        TextView dateText;
        TextView descriptionText;
        ImageView roundedImg;
        View containerView;
        View lastReadView;
        TextView expandedInfoText;
        ImageView expandedIcon;
        View expandedContainer;
        View boletoLayout;
        ImageView boletoExtraImg;
        ImageView boletoGameImg;
        View prizeLayout;
        ImageView prizeGameImg;
        View rocketLayout;
        ImageView rocketExtraImg;
        ImageView rocketGameImg;
    }

    /**
     * Holder for another member's chat row, stored as that row's tag so getChatOthersView can
     * reuse the view.
     */
    private static class ViewHolderChatOthers {
        ImageView userImage;
        TextView userNameText;
        TextView initialsText;
        TextView dateText;
        TextView descriptionText;
        View cardUserImage;
        View lastReadView;
    }


    /**
     * Holder for an own chat row, stored as that row's tag so getChatMineView can reuse the view.
     */
    private static class ViewHolderChatMine {
        TextView dateText;
        TextView descriptionText;
        View lastReadView;
    }

    /**
     * Appends a local row for a message the user just sent. The row carries the user's id, so it
     * binds as an own chat bubble. It has no entry id, and since updateData replaces the whole
     * list, it stays only if the server returns it.
     */
    public void addChatMessage(String message) {
        GroupHistoryInfo groupHistoryInfo = new GroupHistoryInfo();
        groupHistoryInfo.setDesc(message);
        ClientAppBase memberRequest = new ClientAppBase();
        memberRequest.setClientId(userClientId);
        groupHistoryInfo.setMemberRequest(memberRequest);
        groupHistoryInfo.setLayout("CHAT");
        groupHistoryInfo.setDate(new Date());
        // Resets the last-read id so no existing row draws the mark.
        lastReadEntryId = -1;
        entries.add(groupHistoryInfo);
        notifyDataSetChanged();
        // While the progress row is shown, entries.size() is the adapter position of the new last
        // row.
        listView.setSelection(entries.size());
    }

    /**
     * Replaces entries, paging state and the last-read id from a fresh group snapshot, in the same
     * steps as the constructor. Rows loaded through loadMoreHistory are dropped, and
     * expandedStates is kept.
     */
    public void updateData(GroupExtendedInfo groupInfo) {
        this.entries =  new ArrayList<GroupHistoryInfo>(groupInfo.getLastHistoryEntries().getEntries());
        Collections.reverse(this.entries);
        this.groupInfo = groupInfo;
        lastReadEntryId = groupInfo.getProfileInfo().getLastHistoryEntryIdRead();
        this.historyList = groupInfo.getLastHistoryEntries();
        notifyDataSetChanged();
    }
}
