/*
 * Fragment that shows one of four lists, chosen by a section enum passed as a Serializable
 * argument. onCreateView restores the section from saved state through onArgumentsReceived, and
 * onSaveInstanceState writes it back under the same key. onViewCreated gets the activity-scoped
 * RelationsViewModel and then calls setupList. For the section, setupList builds a header and an
 * inner adapter, switches between the empty layout and the list, logs analytics and attaches both.
 * Each adapter reads its rows from the shared view model. The agenda adapter also filters contacts
 * by name, driven by an EditText in its header.
 */
package app.ranking;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Relation;
import com.cydabex.beans.SponsorAchievedItem;
import com.cydabex.beans.SponsorRankingItem;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.utils.DateTextUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.RankingFragmentBinding;
import app.fragments.ShareSponsorSheetFragment;

public class RankingFragment extends BaseFragment {
    /**
     * Decides which header and adapter setupList builds. It is set by onArgumentsReceived and
     * written back in onSaveInstanceState.
     */
    private UserContainerActivity.EmbajadorSection selectedSection;
    /**
     * Set in onViewCreated and read by every inner adapter on each count, item and view call.
     */
    private RelationsViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView, where it is cleared so the fragment
     * does not keep the view tree.
     */
    private RankingFragmentBinding binding;

    /**
     * Kept so that a later setupList can detach the previous header before adding a new one, which
     * stops headers from stacking.
     */
    private View headerView;

    /**
     * Uses the same key that onArgumentsReceived and onSaveInstanceState use, so the section
     * survives recreation.
     */
    public static RankingFragment newInstance(UserContainerActivity.EmbajadorSection section){
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putSerializable("TYPE_RANKING_SELECTED",section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = RankingFragmentBinding.inflate(inflater,container,false);
        // On recreation the section is read back from the bundle that onSaveInstanceState filled.
        if(savedInstanceState != null){
            onArgumentsReceived(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("TYPE_RANKING_SELECTED",selectedSection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, not to this fragment, so the same RelationsViewModel
        // instance is shared with anything else in that activity that asks for it.
        viewModel = new ViewModelProvider(getTuActivity(),viewModelFactory).get(RelationsViewModel.class);
        setupList();
    }

    /**
     * Needs binding, viewModel and selectedSection to be set before it runs.
     */
    private void setupList() {
        // Detaching the adapter and the old header first lets this method run again on the same
        // list without duplicating rows or headers.
        binding.rankingList.setAdapter(null);
        if(headerView != null)
            binding.rankingList.removeHeaderView(headerView);
        LayoutInflater inflater = this.getTuActivity().getLayoutInflater();
        BaseAdapter adapter = null;
        headerView = null;
        // A null selectedSection makes this switch throw NullPointerException. An enum value with
        // no case here leaves adapter null, which the check below treats as an empty list.
        switch (selectedSection) {
            case AgendaSection:
                headerView = inflater.inflate(R.layout.agenda_ranking_list_header, binding.rankingList, false);
                // The adapter keeps the contact list it is given here as the unfiltered source for
                // its filter.
                final AgendaAdapter agendaAdapter = new AgendaAdapter(viewModel.getAllContacts());
                // The filter field lives in the header, so it is recreated each time the header is
                // inflated.
                EditText filterEditText = headerView.findViewById(R.id.filtro);
                filterEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change passes the whole current text. The Filter matches off the UI
                        // thread and publishes its results back on it.
                        agendaAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                adapter = agendaAdapter;
                break;
            case RankingSection:
                headerView = inflater.inflate(R.layout.amigos_ranking_list_header, binding.rankingList, false);
                adapter = new RankingAdapter();
                break;
            case ConseguidosSection:
                headerView = inflater.inflate(R.layout.conseguidos_ranking_list_header, binding.rankingList, false);
                adapter = new AchievedAdapter();
                // Only this section asks the view model to refresh its data while the list is
                // being built.
                this.viewModel.refreshAllInfo();
                break;
            case AmigosTLSection:
                headerView = inflater.inflate(R.layout.amigos_tl_ranking_list_header, binding.rankingList, false);
                adapter = new FriendsTlAdapter();
                break;
        }
        // The choice between empty layout and list is made once per call, from the count at this
        // moment. Later filtering or data changes do not come back here.
        if(adapter == null || adapter.getCount() == 0){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rankingList.setVisibility(View.GONE);
        }else{
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rankingList.setVisibility(View.VISIBLE);
        }
        // Logged on each setupList call, including after the fragment is recreated.
        analyticsService.trackAmbassadorRanking(getContext(),selectedSection);
        // The header is added before setAdapter, which older ListView versions require. The null
        // data and false flag make the header non-selectable.
        binding.rankingList.addHeaderView(headerView,null,false);
        binding.rankingList.setAdapter(adapter);
    }

    @Override
    protected void onArgumentsReceived(Bundle args) {
        selectedSection = (UserContainerActivity.EmbajadorSection) args.getSerializable("TYPE_RANKING_SELECTED");
    }

    /**
     * Reads the ranking list from the view model on every call, so the rows follow that list as it
     * stands.
     */
    private class  RankingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return viewModel.getSponsorUserInfo().getRanking().size();
        }

        @Override
        public SponsorRankingItem getItem(int position) {
            return viewModel.getSponsorUserInfo().getRanking().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The Number id is narrowed to int and then widened to long.
            return getItem(position).getId().intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Its child views are cached
            // in the tag so that rebinding skips findViewById.
            if(convertView == null){
                LayoutInflater inflater = RankingFragment.this.getTuActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.amigos_ranking_list_row,parent,false);
                RankingHolder holder = new RankingHolder();
                holder.achievedView = convertView.findViewById(R.id.conseguidos);
                holder.nameView = convertView.findViewById(R.id.nombre);
                holder.positionView = convertView.findViewById(R.id.posicion_ranking);
                holder.ownIndicatorView = convertView.findViewById(R.id.own_ranking_identificator);

                convertView.setTag(holder);
            }

            RankingHolder holder = (RankingHolder) convertView.getTag();
            SponsorRankingItem item = getItem(position);
            // Highlights the row whose id equals viewModel.getUserId(), compared as long values.
            // When there is no user id, no row is highlighted.
            if(viewModel.getUserId() != null && item.getId().longValue() == viewModel.getUserId().longValue()){
                holder.ownIndicatorView.setBackgroundResource(R.drawable.yellow_shadow_oval);
            }else{
                // A recycled row may still carry the highlight from another position, so the
                // background is reset here.
                holder.ownIndicatorView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
            holder.nameView.setBackgroundResource(R.color.transparent);
            holder.nameView.setText(item.getNombre());
            // The rank is the 1-based position. Without configured suffixes the sign º is
            // appended, so position 0 reads 1º and position 2 reads 3º.
            String sufix = (!endPointConfig.hasOrdinalSuffixes()) ? "\u00ba" : endPointConfig.getOrdinalSuffix(position+1);
            holder.positionView.setText(String.valueOf(position+1)+sufix );
            holder.achievedView.setText(String.valueOf(item.getTotalAchieved()));

            return convertView;
        }

        class RankingHolder{
            TextView achievedView;
            TextView nameView;
            TextView positionView;

            View ownIndicatorView;
        }
    }

    /**
     * Lists viewModel.getRelations() with a name and a formatted date per row. Row ids come from
     * getClienteRelacionId.
     */
    private class FriendsTlAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return viewModel.getRelations().size();
        }

        @Override
        public Relation getItem(int position) {
            return viewModel.getRelations().get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getClienteRelacionId();
        }

        class FriendsTlHolder{
            TextView dateView;
            TextView nameView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                LayoutInflater inflater = RankingFragment.this.getTuActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.amigos_tl_ranking_list_row,parent,false);
                FriendsTlHolder holder = new FriendsTlHolder();
                holder.dateView = convertView.findViewById(R.id.date_conseguido);
                holder.nameView = convertView.findViewById(R.id.nombre);
                convertView.setTag(holder);
            }

            FriendsTlHolder holder = (FriendsTlHolder) convertView.getTag();
            Relation item = getItem(position);
            holder.nameView.setText(item.getNombre());
            // Formats with the shared DateTextUtils.dateFormat instance.
            holder.dateView.setText(DateTextUtils.dateFormat.format(item.getFecha()));
            return convertView;
        }
    }

    /**
     * Lists the achieved items from the view model's sponsor info, read again on every call.
     */
    private class AchievedAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return viewModel.getSponsorUserInfo().getAchieved().size();
        }

        @Override
        public SponsorAchievedItem getItem(int position) {
            return viewModel.getSponsorUserInfo().getAchieved().get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId().intValue();
        }

        class AchievedHolder{
            TextView dateView;
            TextView nameView;
            TextView prizeView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                LayoutInflater inflater = RankingFragment.this.getTuActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.conseguidos_ranking_list_row,parent,false);
                AchievedHolder holder = new AchievedHolder();
                holder.dateView = convertView.findViewById(R.id.date_ranking);
                holder.nameView = convertView.findViewById(R.id.nombre);
                holder.prizeView = convertView.findViewById(R.id.cantidadConseguida);

                convertView.setTag(holder);
            }

            AchievedHolder holder = (AchievedHolder) convertView.getTag();
            SponsorAchievedItem item = getItem(position);
            holder.nameView.setText(item.getNombre());
            // Verified items show their date and the prize formatted by endPointConfig. Unverified
            // items show the verification-needed text and a dash, so getPrize is read only when a
            // verification date exists.
            if(item.getDateVerification() != null){
                holder.dateView.setText(DateTextUtils.dateFormat.format(item.getDateVerification()));
                holder.prizeView.setText(endPointConfig.formatPrice(item.getPrize().doubleValue()));
            }else{
                holder.dateView.setText(CydaBexApp.strings.withKey.userProfile.sponsor.statistics.verificationNeeded);
                holder.prizeView.setText("-");
            }


            return convertView;
        }


    }

    /**
     * allItems stays the source and filteredItems is what the list shows. Both start as the same
     * list object until the first filter result replaces filteredItems.
     */
    private class AgendaAdapter extends BaseAdapter implements Filterable{

        List<Relation> allItems;
        List<Relation> filteredItems;
        Filter filter;

        public AgendaAdapter(List<Relation> allItems) {
            this.allItems = allItems;
            this.filteredItems= allItems;
        }

        @Override
        public int getCount() {
            return filteredItems.size();
        }

        @Override
        public Relation getItem(int position) {
            return filteredItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        class AgendaHolder{
            TextView nameView;
            ImageView iconView;
            TextView sendCodeView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                LayoutInflater inflater = RankingFragment.this.getTuActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.agenda_ranking_list_row,parent,false);
                AgendaAdapter.AgendaHolder holder = new AgendaAdapter.AgendaHolder();
                holder.nameView = convertView.findViewById(R.id.nombre);
                holder.iconView = convertView.findViewById(R.id.cydabex_icon);
                holder.sendCodeView = convertView.findViewById(R.id.send_code);

                convertView.setTag(holder);
            }

            AgendaAdapter.AgendaHolder holder = (AgendaAdapter.AgendaHolder) convertView.getTag();
            Relation relation = getItem(position);
            holder.nameView.setText(relation.getNombre());
            // External phone contacts show a send-code button in place of the icon. Every other
            // contact type shows the icon and hides the button.
            if(Relation.RelationType.TELEFONO_EXTERNO.equals(relation.getTipo())) {
                holder.iconView.setVisibility(View.GONE);
                holder.sendCodeView.setVisibility(View.VISIBLE);
                // The listener is set on every bind so it captures this row's relation and not the
                // one a recycled view showed before.
                holder.sendCodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareSponsorSheetFragment fragment = new ShareSponsorSheetFragment();
                        // The sheet receives the contact and the view model's sponsor token, and
                        // is shown on the activity's fragment manager.
                        fragment.setRelation(relation,viewModel.getSponsorToken());
                        fragment.show(RankingFragment.this.getActivity().getSupportFragmentManager(),fragment.getTag());
                    }
                });
            }else{
                holder.iconView.setVisibility(View.VISIBLE);
                holder.sendCodeView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // One Filter is built on the first call and reused, and the text watcher calls this on
            // every keystroke.
            if(filter != null) return filter;
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence searchText) {
                    FilterResults results = new FilterResults();
                    // Matching is a case-insensitive substring test on the name, and empty text
                    // keeps every item. For example, "an" keeps "Ana" and "Juan" but drops
                    // "Pedro".
                    String strText = searchText.toString().toLowerCase();
                    List<Relation> filteredList = new ArrayList<>();
                    for(Relation relation : allItems){
                        if(strText.isEmpty() || relation.getNombre().toLowerCase().contains(strText)){
                            filteredList.add(relation);
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Replaces the visible list with the new filtered list and redraws. allItems
                    // is left untouched, so widening the search brings dropped rows back.
                    filteredItems = (List<Relation>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }


    }
}
