/*
 * Shows a landing screen for a group identified by a code and lets the user join it. The code
 * comes from a VIEW intent's last path segment or from saved state. onCreate hides the
 * data-dependent views and calls loadGroupAndAllInfo, which refreshes account data, fetches the
 * group, and then calls bindBalanceInfo. updateJoinButtons picks the footer action from whether
 * the group is private, whether the user is logged in and already a member, and whether joining
 * needs credit. Join clicks pass user-data and phone-verification checks before posting, and
 * onActivityResult resumes the flow after login (202) or verification (64, 65).
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import app.binding.PublicJoinGroupBinding;
import app.image.ImageCallback;
import app.image.ImageLoader;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.login.InitActivity;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateFormats;
import com.cydabex.utils.FontsUtils.FontFile;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import jp.wasabeef.blurry.Blurry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Single;
import rx.functions.Func1;

public class JoinGroupActivity extends AbstractActivity {
    private final String TAG = JoinGroupActivity.class.getSimpleName();

    private PublicJoinGroupBinding binding;
    private TextView titleView;

    /**
     * Code of the group being shown. It is taken from the intent in onCreate, read from the bundle
     * under KEY_GROUP_CODE when the intent gives none, and written back in onSaveInstanceState.
     */
    private String groupCode = null;
    /**
     * Account snapshot from session.refreshAllInfoSingle. It stays null until a refresh succeeds,
     * and updateJoinButtons treats null the same as logged out.
     */
    private AllInfo allInfo;
    /**
     * Set to 64 or 65 just before showOptionsDialog passes it to the verification dialog;
     * onActivityResult matches the same values to resume the right join.
     */
    private int requestCode;
    /**
     * Group fetched by code, null until a lookup returns a result. Most methods here dereference
     * it unchecked, so they must run only after a successful lookup.
     */
    private GroupInfo groupInfo = null;
    /**
     * Assigned from allInfo only in the logged-in, non-member branch of updateJoinButtons, then
     * compared with the required credit in onJoinClick.
     */
    private Double userBalance = null;
    /**
     * Re-read from the group's balance status at the start of each updateJoinButtons call and
     * shown by updateBalanceViews and the amountToLoad text.
     */
    private Double creditRequiredToJoin = null;
    /**
     * Enabled from creation, so the system back action simply closes this screen.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    /**
     * Returns false for any URI, so the check in onCreate always lets the load run.
     */
    private boolean isDeepLink(Uri data) {
        return false;
    }

    /**
     * Needs both allInfo and groupInfo. If the group id is among the user's groups, the screen
     * hands over to the group; otherwise the footer is rebuilt.
     */
    private void checkIfAlreadyMember(){
        if (allInfo.getGroupById(groupInfo.getId()) != null) {
            openGroupAsMember();
        } else {
            updateJoinButtons();
        }
    }

    /**
     * Shows a long toast, then opens the group container for the current id. It finishes this
     * screen so back navigation does not return to the landing.
     */
    private void openGroupAsMember(){
        ToastUtils.makeToast(this, CydaBexApp.strings.withKey.groups.join.alreadyMember, Toast.LENGTH_LONG).show();
        startActivity(GroupContainerActivity.createIntent(this, groupInfo.getId()));
        finish();
    }

    /**
     * Posts the join for groupCode and on success chains a fetch of extended info by groupInfo's
     * id. The flatMap ignores the member reply and uses it only as the trigger, and both steps
     * share one progress dialog.
     */
    private void joinGroupWithLimitCheck() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(CydaBexApp.strings.withKey.groups.join.progressDialog);
        progressDialog.show();

        RxUtils.subscribe(officeLookup.postJoinGroupSingle(groupCode)
                .flatMap(new Func1<GroupMemberUserInfo, Single<GroupExtendedInfo>>() {
                    @Override
                    public Single<GroupExtendedInfo> call(GroupMemberUserInfo groupMemberUserInfo) {
                        return officeLookup.obtainGroupExtendedInfoSingle2(groupInfo.getId());
                    }
                }),
                new ProgressSubscriber<GroupExtendedInfo>(this,progressDialog) {
                    @Override
                    public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                        super.onSuccess(groupExtendedInfo);

                        // A non-null exceeded-limit value keeps the user here with
                        // showGroupLimitDialog; otherwise the group opens by the id in the
                        // extended info.
                        if (groupExtendedInfo.getExceededLimit() != null) {
                            showGroupLimitDialog(groupExtendedInfo);
                        } else {
                            openGroup(groupExtendedInfo.getId());
                        }
                    }
                },this);
    }

    /**
     * Looks the group up by the raw groupCode, reusing the caller's dialog. A null result leaves
     * groupInfo untouched and only completes the subscriber; called after login when no group was
     * loaded yet.
     */
    private void loadGroupByCode(Dialog progressDialog) {
        RxUtils.subscribe(officeLookup.obtainGroupByCodeSingle(groupCode),
                new ProgressSubscriber<GroupInfo>(this, progressDialog) {
                    @Override
                    public void onSuccess(GroupInfo groupInfo) {
                        if (groupInfo != null) {
                            JoinGroupActivity.this.groupInfo = groupInfo;
                            checkIfAlreadyMember();
                        }
                        super.onSuccess(groupInfo);
                    }
                },this);
    }

    /**
     * Only an ACTION_VIEW intent with data yields a code. For example, a path ending in /g/ABC123
     * gives ABC123; anything else returns null, so onCreate falls back to the saved bundle.
     */
    private String extractGroupCode(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            return data.getLastPathSegment();
        } else {
            return null;
        }
    }

    /**
     * finish runs before startActivity, but both take effect after this method returns. The group
     * container still opens, and this landing leaves the back stack.
     */
    private void openGroup(Long groupId){
        finish();
        Intent openGroupIntent = GroupContainerActivity.createIntent(this, groupId);
        startActivity(openGroupIntent);
    }

    /**
     * Blanks every section that depends on loaded data. bindBalanceInfo and updateJoinButtons
     * reveal the right ones once the group arrives.
     */
    private void hideOptionalViews(){
        binding.managedFields.setVisibility(View.GONE);
        binding.tabbar.setVisibility(View.GONE);
        binding.onlyJoin.setVisibility(View.GONE);
        binding.scroll.setVisibility(View.GONE);
        binding.privateFields.setVisibility(View.GONE);
    }

    /**
     * Touches only binding views, so it must follow inflation in onCreate.
     */
    private void applyTypefaces(){
        Typeface latoBlackFont =  typefaceLoader.getTypeface(FontFile.LATO_BLACK);
        binding.activeBoletos.setTypeface(latoBlackFont);
        binding.membersGroup.setTypeface(latoBlackFont);
        binding.groupSaldoEnteroText.setTypeface(latoBlackFont);

        Typeface helveticaneueltstdBdFont = typefaceLoader.getTypeface(FontFile.HELVETICANEUELTSTD_BD);
        binding.groupName.setTypeface(helveticaneueltstdBdFont);
        binding.joinTitle.setTypeface(helveticaneueltstdBdFont);
    }

    /**
     * Fills the header from groupInfo: name, picture, code and creation line. A public group also
     * gets its figures, a private one gets placeholders, and the group-payments notice is added
     * when enabled.
     */
    private void bindGroupInfo(){
        binding.groupName.setText(groupInfo.getName());

        // The picture loads only for a non-empty URL, at 150 by 150 pixels. When it arrives and is
        // not the default picture, the same drawable is copied into the background view and
        // blurred there.
        if (groupInfo.getPictureUrl() != null && groupInfo.getPictureUrl().length() > 0){
            ImageLoader.loadImageWithCallback(binding.groupImage, groupInfo.getPictureUrl(),0, 150, 150, new ImageCallback() {
                @Override
                public void onLoaded(ImageView imageView, Drawable drawable) {
                    boolean isDefaultGroupPicture = groupInfo.getPictureUrl().endsWith("group_default.png");

                    if (!isDefaultGroupPicture){
                        binding.backGroundImage.setImageDrawable(drawable);
                        // Blurs with radius 25 after downsampling by 2 and overlays black at alpha
                        // 20, drawing the result into the background view.
                        Blurry.with(JoinGroupActivity.this).radius(25).sampling(2).color(Color.argb(20,0,0,0)).from(((BitmapDrawable)drawable).getBitmap()).into(binding.backGroundImage);
                    }
                }

                @Override
                public void onLoading(ImageView imageView) {

                }
            });
        }
        // For example, code ABC123 is shown as #ABC123.
        binding.groupCode.setText("#"+groupCode);

        // The creation line template takes the formatted creation date and the first member's name
        // as its two placeholders.
        Map<String,String> placeHolders = new HashMap<>();
        placeHolders.put("creationDate", DateFormats.dateFormat.format(groupInfo.getCreationDate()));
        placeHolders.put("nombreCreador", groupInfo.getFirstMember().getName());
        binding.creationLabel.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.join.creationDate, placeHolders));

        // The load callback above skips the default picture, so here the background gets the
        // built-in blurred drawable instead.
        boolean isDefaultGroupPicture = groupInfo.getPictureUrl() != null && groupInfo.getPictureUrl().endsWith("group_default.png");

        if (isDefaultGroupPicture){
            binding.backGroundImage.setImageResource(R.drawable.fondo_borroso);
        }

        if (groupInfo.isCodePublic()){
            binding.privateFields.setVisibility(View.GONE);
            // formatSpanned receives the view's current text size and half of it, for example 40px
            // and 20px.
            float textSize = binding.groupSaldoEnteroText.getTextSize();
            binding.groupSaldoEnteroText.setText(AmountFormatter.INSTANCE.formatSpanned(groupInfo.getBalance(),this, moneyFormatter, textSize,textSize/2));

            binding.activeBoletos.setText(String.valueOf(groupInfo.getBalanceStatus().getActiveBoletosCount()));
            String membersCountText;
            // With group payments and a user limit present, the count reads as members over
            // maximum, e.g. "7/50".
            if (moneyFormatter.isGroupPaymentsEnabled() && allInfo.getEndPoint().getGroupUsersInfo() != null){
                membersCountText = groupInfo.getNumMembers()+"/"+allInfo.getEndPoint().getGroupUsersInfo().getMaxUsers();
            } else {
                membersCountText = String.valueOf(groupInfo.getNumMembers());
            }
            binding.membersGroup.setText(membersCountText);

            // With group payments on, the member label's quantity is the configured maximum, or
            // Integer.MAX_VALUE when none is set; otherwise it is the current member count.
            // Without a group-users config the label keeps its layout text.
            if (allInfo.getEndPoint().getGroupUsersInfo() != null) {
                if (moneyFormatter.isGroupPaymentsEnabled()){
                    Integer maxUsers = allInfo.getEndPoint().getGroupUsersInfo().getMaxUsers() != null ? allInfo.getEndPoint().getGroupUsersInfo().getMaxUsers() : Integer.MAX_VALUE;
                    binding.membersGroupInfo.setText(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.landing.header.members, maxUsers));
                } else {
                    binding.membersGroupInfo.setText(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.landing.header.members, groupInfo.getNumMembers()));
                }
            }
            binding.joinTitle.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.free.middle.title, Collections.singletonMap("groupName", groupInfo.getName())));
            binding.creationLabel.setVisibility(View.VISIBLE);

        } else {
            // A private group hides all figures: each shows "-" and the creation line is hidden.
            binding.privateFields.setVisibility(View.VISIBLE);
            binding.joinTitle.setText(CydaBexApp.strings.withKey.groups.landing.privateGroup.middle.title);
            binding.groupSaldoEnteroText.setText("-");
            binding.activeBoletos.setText("-");
            binding.membersGroup.setText("-");
            binding.creationLabel.setVisibility(View.GONE);
        }

        // The help title is HTML and is parsed in legacy mode so its markup renders.
        binding.tvCantidadCargar.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.mandatoryLoad.help.title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.tvCantidadCargar.setTypeface(typefaceLoader.getTypeface(FontFile.SF_UI_DISPLAY_MEDIUM));

        // The notice text and the terms link are set only when group payments are on; the link
        // opens TermsConditionsActivity.
        if (moneyFormatter.isGroupPaymentsEnabled()){
            binding.flInfoGroupPayments.setVisibility(View.VISIBLE);
            binding.layoutInfoGroupPayments.infoText.setText(CydaBexApp.strings.withKey.groups.create.infoGroupPayments.infoJoinGroup);
            binding.layoutInfoGroupPayments.termsLink.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.groups.create.infoGroupPayments.termsAndConditionsJoinGroup, HtmlCompat.FROM_HTML_MODE_LEGACY));
            binding.layoutInfoGroupPayments.termsLink.setOnClickListener(view -> JoinGroupActivity.this.openTermsConditions(view));
        }
    }

    /**
     * Runs once both loads succeed. updateJoinButtons comes before the amount below because it
     * sets creditRequiredToJoin, which amountToLoad formats.
     */
    private void bindBalanceInfo(){
        binding.scroll.setVisibility(View.VISIBLE);

        updateJoinButtons();

        bindGroupInfo();

        binding.cargarButton.setEnabled(true);

        float textSize = binding.amountToLoad.getTextSize();
        // The second size is the view size divided by 1.7, for example 34px and 20px.
        binding.amountToLoad.setText(AmountFormatter.INSTANCE.formatSpanned(creditRequiredToJoin, this, moneyFormatter, textSize, textSize/1.7f));

        binding.botonHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.toggleVisibility(binding.cardHelp);

                // Posting defers the scroll until after the toggle's layout pass, so fullScroll
                // can reach the newly shown help card at the bottom.
                binding.scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scroll.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        // The formula's result is the credit required to join, formatted as currency after "= ".
        binding.formulaResult.setText("= "+ moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getCreditRequiredToJoin()));

        // The numerator template gets the group balance, the total played in active tickets and
        // the ticket count.
        Map<String,String> placeHolders = new HashMap<>();
        placeHolders.put("groupBalance", moneyFormatter.formatCurrency(groupInfo.getBalance()));
        placeHolders.put("activeTicketsTotalPrice", moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getTotalPlayedInActiveBoletos()));
        placeHolders.put("activeTicketsCount", Integer.toString(groupInfo.getBalanceStatus().getGroupBoletosCount()));

        String formulaTop = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.formula.numerator, placeHolders);
        // The provisional-prizes term is appended only when that amount is present and above zero.
        if (groupInfo.getBalanceStatus().getPrizesProvisional() != null && groupInfo.getBalanceStatus().getPrizesProvisional() > 0) {
            formulaTop += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.optionalFormula, Collections.singletonMap("n", moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getPrizesProvisional())));
        }
        binding.formulaTop.setText(formulaTop);
        // The denominator is the count of active members, so the formula reads as the numerator
        // shared among them.
        binding.formulaBottom.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.formula.denominator, Collections.singletonMap("groupActiveMembersCount", Integer.toString(groupInfo.getNumMembersActive()))));
    }

    /**
     * Posts the join for groupCode without the limit check and opens the group by the id in the
     * member reply.
     */
    private void joinPublicGroup() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(CydaBexApp.strings.withKey.groups.join.progressDialog);
        progressDialog.show();

        RxUtils.subscribe(officeLookup.postJoinGroupSingle(groupCode),
                new ProgressSubscriber<GroupMemberUserInfo>(this, progressDialog) {
                    @Override
                    public void onSuccess(GroupMemberUserInfo groupMemberUserInfo) {
                        super.onSuccess(groupMemberUserInfo);

                        openGroup(groupMemberUserInfo.getGroupId());
                    }

                },this);
    }

    /**
     * Reached from the terms link in bindGroupInfo; the view argument is not read.
     */
    private void openTermsConditions(View view) {
        Intent intent = new Intent(this, TermsConditionsActivity.class);
        startActivity(intent);
    }

    /**
     * Receives the URL-encoded code from onCreate; only this lookup uses it, and groupCode keeps
     * the raw value.
     */
    private void loadGroupAndAllInfo(final String codePublic) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(CydaBexApp.strings.withKey.groups.landing.loading);
        progressDialog.show();

        // allInfo is fetched first and stored before the group lookup, because updateJoinButtons
        // (via bindBalanceInfo) reads it. The progress dialog is handed to both subscribers.
        RxUtils.subscribe(session.refreshAllInfoSingle(false), new ProgressSubscriber<AllInfo>(this, progressDialog) {
            @Override
            public void onSuccess(AllInfo allInfo) {
                super.onSuccess(allInfo);
                JoinGroupActivity.this.allInfo = allInfo;

                // Starts only after allInfo is stored. A null group leaves every optional view
                // hidden.
                RxUtils.subscribe(officeLookup.obtainGroupByCodeSingle(codePublic), new ProgressSubscriber<GroupInfo>(JoinGroupActivity.this, progressDialog) {
                    @Override
                    public void onSuccess(GroupInfo groupInfo) {
                        if (groupInfo != null) {
                            JoinGroupActivity.this.groupInfo = groupInfo;

                            // Analytics records the landing once per successful group load, before
                            // the screen is bound.
                            getAnalyticsService().trackLandingGroup(JoinGroupActivity.this, groupInfo);

                            bindBalanceInfo();
                        }
                        super.onSuccess(groupInfo);
                    }
                },JoinGroupActivity.this);
            }
        },this);
    }

    /**
     * Both views need the fields set by updateJoinButtons, which is its only caller.
     */
    private void updateBalanceViews() {
        binding.saldoTabView.setBalance(userBalance);
        binding.saldoTabGroupView.setAmount(creditRequiredToJoin);
    }


    /**
     * The verification dialog gets requestCode, which onJoinClick or onFreeJoinClick set just
     * before calling this.
     */
    @Override
    public void showOptionsDialog() {
        getAlertDialogsFactory().createPhoneNotVerifiedOnJoinGroupDialog(requestCode).show();
    }

    /**
     * Checks run in order. First, a balance below the required credit without auto credit shows
     * the group info; for example, balance 5 and required 20 with auto credit off. Next come
     * missing user data, then an unverified phone with request code 65. Only when all pass does
     * the limit-checked join run.
     */
    public void onJoinClick(){
        if (userBalance < groupInfo.getBalanceStatus().getCreditRequiredToJoin() && !session.getAllInfoSaved2().getUserInfo().isAutoCredit()){
            showGroupInfo(userBalance, groupInfo.getBalanceStatus().getCreditRequiredToJoin(),null);
        } else {
            if (!agendaRepository.isUserDataFilled2()){
                getAlertDialogsFactory().createRequiredDataAlert().show();
            } else {
                if (!session.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()){
                    requestCode = 65;
                    showOptionsDialog();
                } else {
                    joinGroupWithLimitCheck();
                }
            }

        }
    }

    /**
     * Free join skips the balance check: missing user data shows an alert, an unverified phone
     * sets request code 64, and otherwise the plain join runs.
     */
    public void onFreeJoinClick(){
        if (!agendaRepository.isUserDataFilled2()){
            getAlertDialogsFactory().createRequiredDataAlert().show();
        } else {
            if (!session.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()){
                requestCode = 64;
                showOptionsDialog();
            } else {
                joinPublicGroup();
            }
        }
    }

    /**
     * Takes the toolbar from the included binding and assigns the inherited progressBar and
     * backButton fields. The back button finishes the screen, and the OK button and right image
     * are hidden.
     */
    protected void setupToolbar(String title) {
        Toolbar toolbar = binding.actionbarCustomviewCompartir.getRoot();
        if (toolbar != null){
            setSupportActionBar(toolbar);

            progressBar = toolbar.findViewById(R.id.progress);
            titleView = (TextView) toolbar.findViewById(R.id.actionTitle);
            titleView.setText(title);
            Typeface helveticaTypeface = typefaceLoader.getTypeface(FontFile.HELVETICALTSTD_ROMAN);
            titleView.setTypeface(helveticaTypeface);

            backButton = toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            toolbar.findViewById(R.id.actionBarOKButton).setVisibility(View.GONE);

            View rightImage = toolbar.findViewById(R.id.rightImagen);
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the confirmation message, then rebuilds the footer from the current allInfo field.
     */
    @Override
    public void onAllInfoRefreshed() {
        super.onAllInfoRefreshed();

        createMessageDialog(CydaBexApp.strings.withKey.groups.landing.managed.joinAction.alert.ok).show();
        updateJoinButtons();
    }

    /**
     * Three cases. A private group gets a back button. A logged-in user either leaves for the
     * group as a member or gets a join action. Anyone else gets a login button. Every path,
     * including the member hand-over, ends in updateBalanceViews.
     */
    void updateJoinButtons() {
        creditRequiredToJoin = groupInfo.getBalanceStatus().getCreditRequiredToJoin();

        if (!groupInfo.isCodePublic()){ //Private group
            binding.tabbar.setVisibility(View.GONE);
            binding.onlyJoin.setVisibility(View.VISIBLE);
            binding.onlyJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            binding.onlyJoin.setText(CydaBexApp.strings.withKey.groups.landing.privateGroup.footer.backButton);
        } else if (allInfo != null && allInfo.isUserLogin()){ //User logged in
            if (allInfo.getGroupById(groupInfo.getId()) != null){
                openGroupAsMember();
            } else {
                userBalance = allInfo.getUserInfo().getSaldo();

                // In withdraw-required mode, a positive required credit shows the managed fields
                // and the tab-bar join button wired to onJoinClick. Zero or less falls back to the
                // free join.
                if (groupInfo.isWithdrawRequiredMode()){

                    if (groupInfo.getBalanceStatus().getCreditRequiredToJoin() > 0){ // Joining requires credit
                        binding.managedFields.setVisibility(View.VISIBLE);
                        binding.tabbar.setVisibility(View.VISIBLE);
                        binding.onlyJoin.setVisibility(View.GONE);
                        binding.cargarButton.setText(CydaBexApp.strings.withKey.groups.landing.managed.footer.joinButton);
                        binding.cargarButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onJoinClick();
                            }
                        });
                    } else { // No credit required
                        binding.tabbar.setVisibility(View.GONE);
                        binding.onlyJoin.setVisibility(View.VISIBLE);
                        binding.onlyJoin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onFreeJoinClick();
                            }
                        });
                        binding.onlyJoin.setText(CydaBexApp.strings.withKey.groups.landing.free.footer.joinButton);
                        binding.managedFields.setVisibility(View.GONE);
                    }
                } else {
                    binding.tabbar.setVisibility(View.GONE);
                    binding.onlyJoin.setVisibility(View.VISIBLE);
                    binding.onlyJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFreeJoinClick();
                        }
                    });
                    binding.onlyJoin.setText(CydaBexApp.strings.withKey.groups.landing.free.footer.joinButton);
                    binding.managedFields.setVisibility(View.GONE);
                }
            }
        } else {
            //Not logged in
            if (groupInfo.isWithdrawRequiredMode() && groupInfo.getBalanceStatus().getCreditRequiredToJoin() > 0){
                binding.managedFields.setVisibility(View.VISIBLE);
            } else {
                binding.managedFields.setVisibility(View.GONE);
            }

            // Logged-out users still see the managed fields when joining needs credit, but the
            // only action offered is login.
            binding.tabbar.setVisibility(View.GONE);
            binding.onlyJoin.setVisibility(View.VISIBLE);
            binding.onlyJoin.setText(CydaBexApp.strings.withKey.authentication.userInit.footer.loginButton);
            binding.onlyJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login opens in in-app mode with request code 202, which onActivityResult
                    // answers by refreshing account data.
                    Intent intent = new Intent( JoinGroupActivity.this,InitActivity.class);
                    intent.putExtra("IN_APP_LOGIN_MODE",true);
                    startActivityForResult(intent,202);
                }
            });
        }

        updateBalanceViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202
                && resultCode == RESULT_OK){
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(CydaBexApp.strings.withKey.groups.landing.loadingUserData);
            progressDialog.show();

            RxUtils.subscribe(session.refreshAllInfoSingle(false), new ProgressSubscriber<AllInfo>(this, progressDialog) {
                @Override
                public void onSuccess(AllInfo allInfo) {
                    JoinGroupActivity.this.allInfo = allInfo;
                    if (JoinGroupActivity.this.allInfo == null){
                        throw new UnsupportedOperationException();
                    }

                    // Reuses the same dialog for the follow-up lookup so one indicator covers both
                    // requests.
                    if (groupInfo == null) {
                        loadGroupByCode(progressDialog);
                    } else {
                        checkIfAlreadyMember();
                    }

                    super.onSuccess(JoinGroupActivity.this.allInfo);
                }
            },this);
        } else if (resultCode == RESULT_OK && 64 == requestCode){
            joinPublicGroup();
        } else  if (resultCode == RESULT_OK && 65 == requestCode){
            joinGroupWithLimitCheck();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflation and setContentView come first because every later step reads binding.
        super.onCreate(savedInstanceState);

        binding = PublicJoinGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        groupCode = extractGroupCode(getIntent());
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);


        if (groupCode == null) {
            groupCode = savedInstanceState.getString("KEY_GROUP_CODE");
        }

        applyTypefaces();

        setupToolbar(CydaBexApp.strings.withKey.groups.landing.title);
        hideOptionalViews();



        if (!isDeepLink(getIntent().getData())){
            try {
                // Encodes the code as UTF-8 for the lookup, for example "A B" becomes "A+B"; if
                // the charset were unsupported, the raw code is sent.
                loadGroupAndAllInfo(URLEncoder.encode(groupCode, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                loadGroupAndAllInfo(groupCode);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the key onCreate reads when the intent carries no code.
        outState.putString("KEY_GROUP_CODE", groupCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
