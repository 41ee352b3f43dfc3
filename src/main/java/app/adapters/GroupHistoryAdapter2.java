/*
 * Backs a ListView of group history rows with three row kinds (own chat messages, other members'
 * chat messages and system notifications), plus a loading row at the top while older entries may
 * remain. The constructor and updateGroupInfo copy the latest history page and reverse it, so that
 * index 0 holds the oldest entry shown and new local messages are appended at the end. When the
 * loading row is drawn, getView calls loadPreviousEntries, which fetches the page before
 * entries.get(0), prepends it and restores the scroll position. Expand/collapse state of
 * notification rows lives in expandedStates, keyed by entry id, so it survives view recycling and
 * full rebinds.
 */
package app.adapters;

import android.graphics.Color;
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
import com.cydabex.beans.groups.GroupHistoryInfo.LayoutExtraTypeEnum;
import com.cydabex.beans.groups.GroupHistoryInfo.LayoutTypeEnum;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.image.ImageLoader;
import app.services.GroupsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupHistoryAdapter2 extends BaseAdapter {

    /**
     * Row type for the loading row. getItemViewType returns it only for position 0 while
     * hasMoreEntries() is true.
     */
    private static final int VIEW_TYPE_PROGRESS = 0;

    /**
     * Values 0 to 3 must stay contiguous and below getViewTypeCount(), which returns 4, because
     * ListView sorts recycled views by these indices.
     */
    private static final int VIEW_TYPE_MINE = 1;
    private static final int VIEW_TYPE_OTHERS = 2;
    private static final int VIEW_TYPE_NOTIFICATION = 3;


    /**
     * Entries in display order, oldest first. The extra loading row is not stored here; getItem
     * shifts positions by one to account for it.
     */
    private List<GroupHistoryInfo> entries;
    private AbstractActivity activity;
    /**
     * Id of the last entry the user has read. A row whose id equals it shows the last-read marker,
     * and addLocalMessage sets it to -1.
     */
    private long lastReadId;
    /**
     * The most recently fetched page, which is not the whole list. hasMoreEntries decides from
     * this page alone whether the loading row is still shown.
     */
    private GroupHistoryList historyList;
    private GroupsService groupService;
    private GroupExtendedInfo groupInfo;
    private ListView listView;
    /**
     * Set when a fetch of older entries starts and cleared in doAlways. This stops repeated
     * getView calls for the loading row from starting overlapping requests.
     */
    private boolean loadingMore = false;

    /**
     * Id of the signed-in user. getItemViewType compares a chat entry's requesting member against
     * it to tell own messages from others'.
     */
    private Long userId = null;

    /**
     * Keys are the ids of expanded notification entries. Collapsing removes the key, so an absent
     * key and false both mean collapsed.
     */
    HashMap<Long, Boolean> expandedStates = new HashMap<>();

    /**
     * Needs a group whose last history page, profile info and session user are all present; each
     * is dereferenced here without null checks.
     */
    public GroupHistoryAdapter2(final AbstractActivity activity, GroupExtendedInfo groupInfo, ListView listView) {
        super();

        // A new list is made before reversing, so the reversal and later insertions do not alter
        // the page's own entry list.
        this.entries = new ArrayList<>(groupInfo.getLastHistoryEntries().getEntries());
        Collections.reverse(this.entries);
        this.groupInfo = groupInfo;
        this.historyList = groupInfo.getLastHistoryEntries();
        this.activity = activity;
        this.groupService = activity.getOfficeLookup();
        this.listView = listView;
        this.lastReadId = groupInfo.getProfileInfo().getLastHistoryEntryIdRead();

        this.userId = activity.getSession().getAllInfoSaved().getUserInfo().getId();
    }

    /**
     * Picks a name colour by client id modulo the size of the colour array. For example, client id
     * 13 with 5 colours gives index 3, and the same member always gets the same colour.
     */
    private int getMemberColor(ClientAppBase member) {
        String[] colors = activity.getResources().getStringArray(R.array.member_name_colors);
        return Color.parseColor(colors[(int) (member.getClientId() % colors.length)]);
    }

    /**
     * Scales the view to 120% around its centre and back. With a repeat count of 5 it plays 6
     * times; because every other play runs in reverse, the sixth ends at normal size after about
     * 2.4 seconds.
     */
    private Animation createPulseAnimation() {
        // Animación de pulso para el abono
        Animation pulseAnimation = new ScaleAnimation(
                1.0f, 1.2f,
                1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        pulseAnimation.setDuration(400);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(5);
        return pulseAnimation;
    }

    /**
     * Drops the view from 100 pixels above its place after a 200 ms delay, bouncing over 2
     * seconds. Fill-after keeps it at its final, unshifted position once the animation ends.
     */
    private Animation createSlideAnimation() {
        // Animación de slide down para el regalo
        Animation slideAnimation = new TranslateAnimation(
                0.0f,
                0.0f,
                -100.0f,
                0.0f
        );
        slideAnimation.setStartOffset(200);
        slideAnimation.setDuration(2000);
        slideAnimation.setFillAfter(true);
        slideAnimation.setInterpolator(new BounceInterpolator());
        return slideAnimation;
    }

    /**
     * Caches the views of an own-message row so that rebinding a recycled row skips the
     * findViewById lookups.
     */
    private static class MineViewHolder {
        TextView dateView;
        TextView descriptionView;
        View lastReadView;
    }

    /**
     * Reuses convertView only when its tag is this holder type and inflates a new row otherwise.
     * It then sets the text, the date and the last-read marker on every call, so a recycled row
     * shows no leftovers from its previous entry.
     */
    private View bindMineView(View convertView, GroupHistoryInfo info, ViewGroup parent, boolean lastRead) {
        MineViewHolder viewHolder;
        if(convertView == null || !(convertView.getTag() instanceof MineViewHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_chat_mine, parent, false);

            viewHolder = new MineViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.notification_date);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.notification_description);
            viewHolder.lastReadView = convertView.findViewById(R.id.notification_last_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MineViewHolder)convertView.getTag();
        }
        viewHolder.descriptionView.setText(info.getDesc());
        viewHolder.dateView.setText(DateTextUtils.formatDrawDateWithDay(info.getDate()));
        viewHolder.lastReadView.setVisibility(lastRead ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the views of another member's message row, including the avatar card that is hidden
     * when the entry names no member.
     */
    private static class OthersViewHolder {
        ImageView imageView;
        TextView initialsView;
        TextView nameView;
        TextView descriptionView;
        TextView dateView;
        View cardImageView;
        View lastReadView;
    }

    /**
     * Binds a message row from another member, taking its name, colour and avatar from the entry's
     * requesting member, or from its member when there is no requesting member.
     */
    private View bindOthersView(View convertView, GroupHistoryInfo info, ViewGroup parent, boolean lastRead) {
        ClientAppBase member = null;
        OthersViewHolder viewHolder;
        if(convertView == null || !(convertView.getTag() instanceof OthersViewHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_chat_others, parent, false);

            viewHolder = new OthersViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.user_image);
            viewHolder.initialsView = (TextView) convertView.findViewById(R.id.user_iniciales);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.notification_description);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.notification_date);
            viewHolder.cardImageView = convertView.findViewById(R.id.card_user_image);
            viewHolder.lastReadView = convertView.findViewById(R.id.notification_last_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OthersViewHolder)convertView.getTag();
        }

        if(info.getMemberRequest()!=null) {
            member = info.getMemberRequest();
        } else if(info.getMember()!=null) {
            member = info.getMember();
        }

        // Without a member the avatar card is hidden, but the name text is left untouched, so a
        // recycled row can keep the previous row's name.
        if(member!=null) {
            viewHolder.nameView.setText(member.getName());
            viewHolder.nameView.setTextColor(getMemberColor(member));
            viewHolder.cardImageView.setVisibility(View.VISIBLE);
            ViewUtils.bindAvatarWithInitials(member.getPictureUrl(), member.getInitials(), viewHolder.initialsView, viewHolder.imageView);
        } else {
            viewHolder.cardImageView.setVisibility(View.GONE);
        }

        viewHolder.descriptionView.setText(info.getDesc());

        viewHolder.dateView.setText(DateTextUtils.formatDrawDateWithDay(info.getDate()));
        viewHolder.lastReadView.setVisibility(lastRead ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches every view of the notification layout. At most one of the image, ticket, prize and
     * rocket areas is shown for a given entry.
     */
    private static class NotificationViewHolder {
        TextView descriptionView;
        TextView dateView;

        // Extra info
        View containerView;
        View lastReadView;
        TextView expandedInfoView;
        ImageView expandedIcon;
        View expandedContainer;

        // ROUNDED IMAGE
        ImageView roundedImg;

        // BOLETO
        View boletoLayout;
        ImageView boletoExtraImg;
        ImageView boletoGameImg;

        // PRIZE
        View prizeLayout;
        ImageView prizeGameImg;

        // ROCKET
        View rocketLayout;
        ImageView rocketExtraImg;
        ImageView rocketGameImg;

    }

    /**
     * Binds a notification row in four steps: background from the layout type, the optional image
     * or ticket area through bindNotificationContent, the expandable text, and then the
     * description, date and last-read marker.
     */
    private View bindNotificationView(View convertView, GroupHistoryInfo info, ViewGroup parent, boolean lastRead) {
        NotificationViewHolder viewHolder;
        if(convertView == null || !(convertView.getTag() instanceof NotificationViewHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_notification_group, parent, false);

            viewHolder = new NotificationViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.notification_date);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.notification_description);
            viewHolder.roundedImg = (ImageView) convertView.findViewById(R.id.notification_rounded_img);
            viewHolder.containerView = convertView.findViewById(R.id.notification_container);
            viewHolder.lastReadView = convertView.findViewById(R.id.notification_last_read);
            viewHolder.expandedInfoView = (TextView) convertView.findViewById(R.id.expanded_info);
            viewHolder.expandedIcon = (ImageView) convertView.findViewById(R.id.expanded_icon);
            viewHolder.expandedContainer = convertView.findViewById(R.id.expanded_container);


            viewHolder.boletoLayout = convertView.findViewById(R.id.boletoLayout);
            viewHolder.boletoExtraImg = (ImageView) convertView.findViewById(R.id.boletoExtraImg);
            viewHolder.boletoGameImg = (ImageView) convertView.findViewById(R.id.boletoJuegoImg);

            viewHolder.prizeLayout = convertView.findViewById(R.id.prizeLayout);
            viewHolder.prizeGameImg = (ImageView) convertView.findViewById(R.id.prizeJuegoImg);

            viewHolder.rocketLayout = convertView.findViewById(R.id.rocketLayout);
            viewHolder.rocketExtraImg = (ImageView) convertView.findViewById(R.id.rocketExtraImg);
            viewHolder.rocketGameImg = (ImageView) convertView.findViewById(R.id.rocketJuegoImg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder)convertView.getTag();
        }

        // A recycled row may still be running the pulse or slide animation of the entry it showed
        // before. Clearing both first keeps that animation from carrying over to the new entry.
        viewHolder.boletoExtraImg.clearAnimation();
        viewHolder.rocketExtraImg.clearAnimation();

        // Danger entries get the red background, success and big-prize entries the green one, and
        // every other type, ticket and rocket included, the default shape.
        switch (info.getLayoutType()) {
            case DANGER:
                viewHolder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape_red);
                break;
            case SUCCESS:
            case PRIZE_BIG:
                viewHolder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape_green);
                break;
            case BOLETO:
                viewHolder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape);
                break;
            case ROCKET:
                viewHolder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape);
                break;
            default:
                viewHolder.containerView.setBackgroundResource(R.drawable.notification_group_bg_shape);
                break;
        }


        bindNotificationContent(info, viewHolder);

        // The visible part, expanded text or icon, comes from expandedStates rather than from the
        // view, so a row recycled at another position shows its own entry's state.
        if (info.getExpandedText() != null) {

            Boolean isExpanded = expandedStates.get(info.getId());

            // Ponemos el estado correcto antes de empezar
            if (isExpanded != null && isExpanded) {
                // Expanded state
                viewHolder.expandedInfoView.setVisibility(View.VISIBLE);
                viewHolder.expandedIcon.setVisibility(View.GONE);
            } else {
                // Collapsed state
                viewHolder.expandedInfoView.setVisibility(View.GONE);
                viewHolder.expandedIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.expandedContainer.setVisibility(View.VISIBLE);
            viewHolder.expandedInfoView.setText(info.getExpandedText());
            viewHolder.expandedInfoView.setText(info.getExpandedText());

        } else {
            viewHolder.expandedContainer.setVisibility(View.GONE);
        }

        viewHolder.descriptionView.setText(info.getDesc());

        viewHolder.dateView.setText(DateTextUtils.formatDrawDateWithDay(info.getDate()));
        viewHolder.lastReadView.setVisibility(lastRead ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Measures the height of a TextView for a given maximum width.
     *
     * @param textView The TextView whose height is to be measured.
     * @param width The maximum width for the TextView.
     * @return The measured height of the TextView.
     */
    private static int measureTextHeight(final TextView textView, final int width) {
        // Set up measure specs for unlimited height and a maximum width
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measure the TextView
        textView.measure(widthMeasureSpec, heightMeasureSpec);

        // Return the measured height
        return textView.getMeasuredHeight();
    }

    /**
     * Hides all four alternative areas first and then shows at most one. An image URL takes
     * precedence over the ticket object, and with neither present the row shows only text.
     */
    private void bindNotificationContent(GroupHistoryInfo info, NotificationViewHolder viewHolder) {

        viewHolder.roundedImg.setVisibility(View.GONE);
        viewHolder.boletoLayout.setVisibility(View.GONE);
        viewHolder.prizeLayout.setVisibility(View.GONE);
        viewHolder.rocketLayout.setVisibility(View.GONE);

        BoletoPublicAppInfo boleto = info.getBoletoObject();

        if (info.getImageUrl() != null) {
            viewHolder.roundedImg.setVisibility(View.VISIBLE);
            // Loads the image at 200 by 200. The 0 argument is passed through to the loader as
            // given.
            ImageLoader.loadImageSized(viewHolder.roundedImg, info.getImageUrl(), 0, 200, 200);
        } else  if (boleto != null) {
            // Layout específico para la notificacion
            switch (info.getLayoutType()) {
                case PRIZE_BIG:
                    // A big-prize entry whose type is the string PRIZE_PROVISIONAL shows no prize
                    // area; only the green background set earlier marks it.
                    if (!info.getType().equals("PRIZE_PROVISIONAL")) {
                        bindPrizeLayout(viewHolder, boleto);
                    }
                    break;
                case BOLETO:
                    bindBoletoLayout(viewHolder, boleto, info.getLayoutExtraType());
                    break;
                case ROCKET:
                    bindRocketLayout(viewHolder, boleto, info.getLayoutExtraType());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the prize area with the game picture chosen from the ticket's game name.
     */
    private void bindPrizeLayout(final NotificationViewHolder viewHolder, final BoletoPublicAppInfo boleto)  {
        viewHolder.prizeLayout.setVisibility(View.VISIBLE);
        setGameImage(boleto.getJuego(), viewHolder.prizeGameImg);
    }

    /**
     * Shows the ticket area and its game picture. The extra badge is shown and animated only when
     * the entry has an extra layout type; otherwise it is hidden.
     */
    private void bindBoletoLayout(final NotificationViewHolder viewHolder, final BoletoPublicAppInfo boleto, LayoutExtraTypeEnum extra)  {
        viewHolder.boletoLayout.setVisibility(View.VISIBLE);
        setGameImage(boleto.getJuego(), viewHolder.boletoGameImg);
        if (extra != null) {
            viewHolder.boletoExtraImg.setVisibility(View.VISIBLE);
            startExtraAnimation(extra, viewHolder.boletoExtraImg);
        } else {
            viewHolder.boletoExtraImg.setVisibility(View.GONE);
        }
    }

    /**
     * Same as bindBoletoLayout, but uses the rocket area's views.
     */
    private void bindRocketLayout(final NotificationViewHolder viewHolder, final BoletoPublicAppInfo boleto, LayoutExtraTypeEnum extra)  {
        viewHolder.rocketLayout.setVisibility(View.VISIBLE);
        setGameImage(boleto.getJuego(), viewHolder.rocketGameImg);
        if (extra != null) {
            viewHolder.rocketExtraImg.setVisibility(View.VISIBLE);
            startExtraAnimation(extra, viewHolder.rocketExtraImg);
        } else {
            viewHolder.rocketExtraImg.setVisibility(View.GONE);
        }
    }

    /**
     * A subscription extra gets the pulse animation and its badge, and a shared extra gets the
     * slide animation and its badge. Any other extra value sets no image and starts nothing,
     * although the caller has already made the badge visible.
     */
    private void startExtraAnimation(LayoutExtraTypeEnum extra, ImageView view) {
        Animation animation = null;
        switch (extra) {
            case SUBSCRIBE:
                animation = createPulseAnimation();
                view.setImageResource(R.drawable.abono_extra);
                break;

            case SHARED:
                animation = createSlideAnimation();
                view.setImageResource(R.drawable.regalo_extra);
                break;
        }

        if (animation != null) {
            view.startAnimation(animation);
        }


    }

    /**
     * Maps a game name to a drawable; several names share one picture. A name that matches no case
     * leaves the ImageView's current drawable as it is, which on a recycled row is the previous
     * entry's picture.
     */
    private void setGameImage(final String juego, final ImageView img) {

        switch (juego) {
            case "EUROMILLONES":
                img.setImageResource(R.drawable.euromillones_notificacion);
                break;

            case "BONOLOTO":
                img.setImageResource(R.drawable.bonoloto_notificacion);
                break;

            case "PRIMITIVA":
                img.setImageResource(R.drawable.primitiva_notificacion);
                break;

            case "LOTERIA_NACIONAL":
            case "LOTERIA_NINYO":
            case "LOTERIA_NAVIDAD":
                img.setImageResource(R.drawable.loteria_notificacion);
                break;

            case "PROGOL_PLAY":
            case "PROGOL_REVANCHA":
            case "PROGOL":
                img.setImageResource(R.drawable.progol);
                break;

            case "PROGOL_MEDIA":
                img.setImageResource(R.drawable.progol_1);
                break;

            case "QUINIGOL":
            case "SELVILIX":
                img.setImageResource(R.drawable.selvilix_notificacion);
                break;

            case "MELATE_PLAY":
            case "MELATE":
            case "REVANCHITA":
            case "REVANCHA":
                img.setImageResource(R.drawable.melate);
                break;

            case "MELATE_RETRO":
                img.setImageResource(R.drawable.melate_retro);
                break;

            case "CRUZ_ROJA":
                img.setImageResource(R.drawable.cruzroja_notificacion);
                break;

            case "GORDO_PRIMITIVA":
                img.setImageResource(R.drawable.gordo_notificacion);
                break;

            case "ESPECIAL":
                img.setImageResource(R.drawable.sorteo_especial);
                break;

            case "SUPERIOR":
                img.setImageResource(R.drawable.sorteo_superior);
                break;

            case "MAGNO":
                img.setImageResource(R.drawable.sorteo_superior_1);
                break;

            case "MAYOR":
                img.setImageResource(R.drawable.sorteo_mayor);
                break;

            case "ZODIACO":
                img.setImageResource(R.drawable.sorteo_zodiaco);
                break;

            case "ZODIACO_ESPECIAL":
                img.setImageResource(R.drawable.sorteo_zodiaco_especial);
                break;

            case "GORDO_NAVIDAD":
                img.setImageResource(R.drawable.sorteo_gordo);
                break;

            case "TRIS":
                img.setImageResource(R.drawable.tris);
                break;

            case "CHISPAZO":
                img.setImageResource(R.drawable.chispazo);
                break;

            case "GANA_GATO":
                img.setImageResource(R.drawable.gana_gato);
                break;

            case "PROTOUCH_PLAY":
                img.setImageResource(R.drawable.protouch);
                break;
        }

    }

    /**
     * Requests the page older than the first entry held and prepends it. The list then scrolls so
     * that the entry that was first before the load stays where the user was looking.
     */
    private void loadPreviousEntries() {

        // Does nothing while a request is in flight or when there are no entries, because with no
        // entries there is no id to request older entries from.
        if (!loadingMore && entries.size() > 0) {
            loadingMore = true;
            // The id of entries.get(0), the oldest entry shown, is sent as the cursor for the
            // previous page.
            RxUtils.subscribe(activity.getOfficeLookup().obtainMoreHistoryEntriesSingle2(groupInfo.getId(), entries.get(0).getId()), new ProgressSubscriber<GroupHistoryList>(activity) {
                @Override
                public void onSuccess(GroupHistoryList groupHistoryList) {
                    super.onSuccess(groupHistoryList);
                    List<GroupHistoryInfo> newEntries = groupHistoryList.getEntries();
                    // Replacing historyList before the count is read again means that an empty
                    // page makes hasMoreEntries false and removes the loading row.
                    GroupHistoryAdapter2.this.historyList = groupHistoryList;

                    // Captured before the insertion, because index 0 will hold a new entry
                    // afterwards.
                    GroupHistoryInfo infoToScrollTo =  GroupHistoryAdapter2.this.entries.get(0);

                    int heightToKeep;

                    // Height of the view currently at the top of the list. It is passed below as
                    // the top offset of the restored row.
                    final View lastChild = GroupHistoryAdapter2.this.listView.getChildAt(0);
                    if (lastChild == null) {
                        heightToKeep = 0;
                    } else {
                        heightToKeep = lastChild.getHeight();
                    }


                    // The page is reversed like the initial one so that the prepended block is
                    // also oldest first. For example, with 10 entries and a page of 20, the old
                    // first entry moves to index 20.
                    Collections.reverse(newEntries);
                    GroupHistoryAdapter2.this.entries.addAll(0, newEntries);
                    GroupHistoryAdapter2.this.notifyDataSetChanged();

                    // Becomes the row position of the old first entry. It is shifted by one while
                    // the loading row still sits at position 0; for example, index 20 becomes
                    // position 21.
                    int index = GroupHistoryAdapter2.this.entries.indexOf(infoToScrollTo);
                    if (GroupHistoryAdapter2.this.hasMoreEntries()) {
                        index++;
                    }
                    if (index >= 0) {
                        GroupHistoryAdapter2.this.listView.clearFocus();
                        GroupHistoryAdapter2.this.listView.setFocusable(true);
                        GroupHistoryAdapter2.this.listView.setSelectionFromTop(index, heightToKeep);
                    }

                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    // Runs on success and on failure, so a failed fetch does not block later
                    // attempts from the loading row.
                    loadingMore = false;
                }
            }, activity);
        }
    }

    /**
     * Appends a chat entry with no id, sent by the current user, so getItemViewType shows it as an
     * own message. The list then jumps to the bottom.
     */
    public void addLocalMessage(String message) {
        GroupHistoryInfo info = new GroupHistoryInfo();
        info.setDesc(message);
        ClientAppBase user = new ClientAppBase();
        user.setClientId(userId);
        info.setMemberRequest(user);

        info.setLayout(GroupHistoryInfo.LayoutTypeEnum.CHAT.name());
        info.setDate(new Date());

        // With -1 no entry matches unless one has that id, so the last-read marker disappears once
        // the user has posted.
        lastReadId = -1;

        entries.add(info);
        notifyDataSetChanged();
        // entries.size() is past the last entry when there is no loading row; ListView clamps the
        // selection, so this lands on the last row in both cases.
        listView.setSelection(this.entries.size());
    }

    /**
     * Adds one row for the loading indicator while more entries may exist. For example, 20 entries
     * give 21 rows.
     */
    @Override
    public int getCount() {
        if(hasMoreEntries()) {
            return entries.size() + 1;
        }
        return entries.size();
    }

    /**
     * Converts a row position to an entry index by skipping the loading row. With it present,
     * position 5 returns entries.get(4); position 0 must not be passed then.
     */
    @Override
    public GroupHistoryInfo getItem(int position) {
        if(hasMoreEntries()) {
            position --;
        }
        return entries.get(position);
    }

    /**
     * Returns the position itself, so ids are not stable across prepends and are not tied to the
     * entry ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row 0 is the loading row while more entries may exist. A chat entry is an own message when
     * its requesting member's client id equals userId, and another member's message for any other
     * requesting member. A chat entry without a requesting member, and every other layout type, is
     * drawn as a notification.
     */
    @Override
    public int getItemViewType(int position) {
        // Primera fila es el elemento de Cargando
        if(hasMoreEntries() && position == 0) {
            return VIEW_TYPE_PROGRESS;
        } else {
            GroupHistoryInfo groupHistoryInfo = getItem(position);

            LayoutTypeEnum layoutType = groupHistoryInfo.getLayoutType();
            if(layoutType.equals(LayoutTypeEnum.CHAT)) {
                if(groupHistoryInfo.getMemberRequest()!=null) {
                    if (groupHistoryInfo.getMemberRequest().getClientId().equals(userId)) {
                        return VIEW_TYPE_MINE;
                    } else {
                        return VIEW_TYPE_OTHERS;
                    }
                }
            }
            return VIEW_TYPE_NOTIFICATION;
        }
    }

    /**
     * Must cover all four view-type constants.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Dispatches on the row type. Each binder reuses convertView only when its tag matches its own
     * holder. The click behaviour is then set again on every bind, so recycled rows never keep a
     * previous entry's listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if(viewType == VIEW_TYPE_PROGRESS) {
            // The loading row is inflated fresh each time rather than recycled. Drawing it is what
            // triggers loading older entries; loadingMore prevents duplicate requests.
            View row = activity.getLayoutInflater().inflate(R.layout.row_progress_chat, parent, false);
            loadPreviousEntries();
            return row;
        } else {
            final GroupHistoryInfo info = getItem(position);
            // The marker shows only on the entry whose id equals lastReadId, and never on the
            // bottom row, since nothing lies below it to mark as unread.
            boolean lastRead = info.getId()!=null && info.getId()==lastReadId && position<getCount()-1;
            View v = null;
            if(viewType == VIEW_TYPE_MINE) {
                v = bindMineView(convertView, info, parent, lastRead);
            } else if(viewType == VIEW_TYPE_OTHERS) {
                v = bindOthersView(convertView, info, parent,lastRead);
            } else {
                v =bindNotificationView(convertView, info, parent, lastRead);
            }

            // A click URL takes precedence over expanding, so a notification with both only opens
            // the URL.
            if (info.getClickUrl() != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.getUrlIntentFactory().openUrl(info.getClickUrl(), activity);
                    }
                });
            } else if (info.getExpandedText() != null && info.getExpandedText().length() > 0 && viewType == VIEW_TYPE_NOTIFICATION) {
                // Toggles the extra text of a notification row, keeping its state in
                // expandedStates and correcting the scroll for the height change.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v.findViewById(R.id.expanded_info);
                        View container = v.findViewById(R.id.expanded_container);

                        View icon = v.findViewById(R.id.expanded_icon);
                        if (textView == null || icon == null) return;

                        // The state is read from the view before anything changes: text that is
                        // currently hidden means this click expands it.
                        final boolean expanded = textView.getVisibility() == View.GONE;
                        if (expanded) {
                            expandedStates.put(info.getId(), true);
                        } else{
                            expandedStates.remove(info.getId());
                        }

                        // Posted so the work runs after the current event, when the container has
                        // its laid-out width to measure against.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                int scrollSize = 0;
                                if (expanded) {
                                    // The scroll equals the text height minus the icon it
                                    // replaces. For example, text of 180 px and an icon of 40 px
                                    // scrolls by 140 px when expanding and by -140 px when
                                    // collapsing.
                                    final int newHeight = measureTextHeight(textView, container.getWidth());
                                    scrollSize = newHeight - icon.getHeight();
                                } else {
                                    final int newHeight = measureTextHeight(textView, container.getWidth());
                                    scrollSize = -newHeight + icon.getHeight();
                                }

                                // The rebind, not this listener, switches the visibility, by
                                // reading the updated expandedStates in bindNotificationView.
                                notifyDataSetChanged();
                                listView.scrollListBy(scrollSize);
                            }
                        });
                    }
                });
            } else {
                // Clears any listener left over from the recycled row's previous entry.
                v.setOnClickListener(null);
            }
            return v;
        }
    }

    public boolean hasMoreEntries() {
        // More entries are assumed while the last fetched page was non-empty. Loading therefore
        // stops after an empty page, whatever total the server reports.
        return historyList.getEntries().size()>0;
    }

    /**
     * Replaces all entries with the group's latest page and resets lastReadId and historyList. Any
     * older pages loaded earlier are dropped, while expandedStates is kept.
     */
    public void updateGroupInfo(GroupExtendedInfo groupInfo) {
        this.entries = new ArrayList<>(groupInfo.getLastHistoryEntries().getEntries());
        Collections.reverse(this.entries);
        this.groupInfo = groupInfo;
        this.lastReadId = groupInfo.getProfileInfo().getLastHistoryEntryIdRead();
        this.historyList = groupInfo.getLastHistoryEntries();
        notifyDataSetChanged();
    }

    /**
     * Delegates to updateGroupInfo and has the same effect.
     */
    public void setGroupInfo(GroupExtendedInfo groupInfo) {
       updateGroupInfo(groupInfo);
    }


}
