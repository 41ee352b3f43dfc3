/*
 * Shows one of four ambassador lists in a single ListView. The list is chosen by a
 * RakingFragmentEnum passed in the arguments under TYPE_RANKING_SELECTED and saved again with the
 * instance state. Once the view exists, updateAdapter gets the RankingViewModel, swaps in the
 * matching header layout and adapter, picks between the list and the empty layout, and reports the
 * section to analytics. Three of the adapters read their rows from the view model on every call.
 * The agenda adapter keeps the list it was given, filters it by name from the header's text field,
 * and lets rows for external phone contacts open a send sheet.
 */
package com.cydabex.userContainerForm.embajador.ranking;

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
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.fragments.SendEmbajadorSheetFragment;
import com.cydabex.library.databinding.RankingFragmentBinding;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends AbstractFragment {

    /**
     * Set in onViewCreated, not onCreate, and used by every adapter below; all row data comes
     * through it.
     */
    private RankingViewModel viewModel;

    // View
    private RankingFragmentBinding binding;
    /**
     * Header of the current section, kept so the next updateAdapter call can remove it before
     * adding another; otherwise headers would pile up in the list.
     */
    private View headerView;

    // Estado
    private UserContainerActivity.RakingFragmentEnum rankingSection;

    /**
     * An empty public constructor lets the framework re-create the fragment; the section travels
     * in the arguments from newInstance instead.
     */
    public RankingFragment() {
    }

    /**
     * Stores the section under the same key that onSaveInstanceState and onReadArguments use, so a
     * first launch and a restore are read the same way.
     */
    public static RankingFragment newInstance(UserContainerActivity.RakingFragmentEnum rfe) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putSerializable("TYPE_RANKING_SELECTED", rfe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication())
                .getAppComponent()
                .inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = RankingFragmentBinding.inflate(inflater, container, false);

        // On a restore, the saved section overrides whatever the arguments gave.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding points at the view hierarchy being destroyed, so it is dropped here; it is
        // only valid from onCreateView to onDestroyView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key as newInstance, so onCreateView can hand this bundle to
        // onReadArguments unchanged.
        outState.putSerializable("TYPE_RANKING_SELECTED", rankingSection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to getAbstractActivity() rather than to this fragment, so it
        // outlives this view and is shared with anything else using that owner.
        viewModel = new ViewModelProvider(getAbstractActivity(), viewModelFactory).get(RankingViewModel.class);

        updateAdapter();
    }

    /**
     * Rebuilds the list for rankingSection: it clears the old adapter and header, builds the
     * section's header and adapter, chooses between list and empty layout from the row count, logs
     * the section, then attaches the header and adapter.
     */
    private void updateAdapter() {
        // Detaching the adapter first lets the old header be removed while no adapter is set.
        binding.rankingList.setAdapter(null);

        if(headerView != null) {
            binding.rankingList.removeHeaderView(headerView);
        }
        LayoutInflater inflater = getAbstractActivity().getLayoutInflater();
        headerView = null;

        BaseAdapter adapter = null;
        switch (rankingSection){
            case AgendaSection: {

                // This header holds the filter text field; it is inflated against the list for
                // layout params but not attached, because addHeaderView attaches it later.
                headerView = inflater.inflate(R.layout.agenda_ranking_list_header, binding.rankingList, false);
                // The adapter takes the list once here; later filtering narrows it but does not
                // reload it from the view model.
                AgendaAdapter agendaAdapter = new AgendaAdapter(viewModel.getRelationsAndAgenda());

                adapter = agendaAdapter;
                ((EditText)headerView.findViewById(R.id.filtro)).addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // Each text change starts a filter run; the adapter's publishResults swaps
                        // the visible rows when that run finishes.
                        agendaAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            }

            case RankingSection:
                headerView = inflater.inflate(R.layout.amigos_ranking_list_header, binding.rankingList, false);
                adapter = new AmigosAdapter();
                break;
            case ConseguidosSection:
                headerView = inflater.inflate(R.layout.conseguidos_ranking_list_header, binding.rankingList, false);
                adapter = new ConseguidosAdapter();
                // The refresh starts after the adapter is made; the count checked below is
                // whatever the view model holds at this moment.
                viewModel.refreshAllInfo();
                break;
            case AmigosTLSection:
                headerView = inflater.inflate(R.layout.amigos_tl_ranking_list_header, binding.rankingList, false);
                adapter = new AmigosTLAdapter();
                break;
            default:
                break;
        }

        // The choice is made once per updateAdapter call, from the count at that moment; adapter
        // is null only in the default branch.
        if(adapter == null || adapter.getCount() == 0){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rankingList.setVisibility(View.GONE);
        }else{
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rankingList.setVisibility(View.VISIBLE);
        }


        analyticsService.trackRankingSection(getContext(), rankingSection);
        // The header goes in before setAdapter, as ListView requires on older platform versions;
        // isSelectable false means taps on it are not treated as item clicks.
        binding.rankingList.addHeaderView(headerView, null, false);
        binding.rankingList.setAdapter(adapter);
    }


    @Override
    protected void onReadArguments(Bundle data) {
        // Reads back the Serializable written by newInstance or onSaveInstanceState and casts it
        // to the enum.
        rankingSection = (UserContainerActivity.RakingFragmentEnum) data.getSerializable("TYPE_RANKING_SELECTED");
    }

    /**
     * Conseguidos adapter
     */
    private class ConseguidosAdapter extends BaseAdapter{


        /**
         * Reads the achieved list from the view model on every call, so getCount and getItem
         * always refer to the same current list.
         */
        @Override
        public SponsorAchievedItem getItem(int position) {
            return viewModel.getSponsorUserInfo().getAchieved().get(position);
        }

        @Override
        public int getCount() {
            return viewModel.getSponsorUserInfo().getAchieved().size();

        }

        @Override
        public long getItemId(int position) {
            // The boxed id is narrowed with intValue, then widened back to the long row id.
            return getItem(position).getId().intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getAbstractActivity().getLayoutInflater().inflate(R.layout.conseguidos_ranking_list_row, parent, false);

                ConeguidoViewHolder holder = new ConeguidoViewHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.date_ranking);
                holder.nameView = (TextView) convertView.findViewById(R.id.nombre);
                holder.prizeView = (TextView) convertView.findViewById(R.id.cantidadConseguida);

                convertView.setTag(holder);
            }

            ConeguidoViewHolder holder = (ConeguidoViewHolder) convertView.getTag();

            final SponsorAchievedItem item = getItem(position);
            holder.nameView.setText(item.getNombre());
            // Verified items show their date and formatted prize; unverified ones show the
            // verification-needed text and a dash. Both branches set both views because rows are
            // recycled.
            if(item.getDateVerification() != null) {
                holder.dateView.setText(DateUtils.dateFormat.format(item.getDateVerification()));
                holder.prizeView.setText(endPointConfigService.formatPrice(item.getPrize().doubleValue()));
            }else{
                holder.dateView.setText(CydaBexApp.strings.withKey.userProfile.sponsor.statistics.verificationNeeded);
                holder.prizeView.setText("-");
            }

            return convertView;
        }

        class ConeguidoViewHolder {
            TextView nameView;
            TextView dateView;
            TextView prizeView;
        }
    }


    /**
     * Amigos TL adapter
     */
    private class AmigosTLAdapter extends BaseAdapter{

        @Override
        public Relation getItem(int position) {
            // Rows are the view model's sorted relations, fetched again on each call.
            return viewModel.getSortedRelations().get(position);
        }

        @Override
        public int getCount() {
            return viewModel.getSortedRelations().size();
        }

        @Override
        public long getItemId(int position) {
            // The relation's client-relation id serves as the row id.
            return getItem(position).getClienteRelacionId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getAbstractActivity().getLayoutInflater().inflate(R.layout.amigos_tl_ranking_list_row, parent, false);

                AmigosRankingViewHolder holder = new AmigosRankingViewHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.date_conseguido);
                holder.nameView = (TextView) convertView.findViewById(R.id.nombre);

                convertView.setTag(holder);
            }

            AmigosRankingViewHolder holder = (AmigosRankingViewHolder) convertView.getTag();

            final Relation item = getItem(position);
            holder.nameView.setText(item.getNombre());
            holder.dateView.setText(DateUtils.dateFormat.format(item.getFecha()));
            return convertView;
        }

        class AmigosRankingViewHolder {
            TextView nameView;
            TextView dateView;
        }
    }



    /**
     * Amigos adapter
     * */
    private class AmigosAdapter extends BaseAdapter{

        @Override
        public SponsorRankingItem getItem(int position) {
            // Rows keep the view model's order, and a row's position is shown as its ranking
            // place.
            return viewModel.getSponsorUserInfo().getRanking().get(position);
        }

        @Override
        public int getCount() {
            return viewModel.getSponsorUserInfo().getRanking().size();
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId().intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getAbstractActivity().getLayoutInflater().inflate(R.layout.amigos_ranking_list_row, parent, false);

                AmigosRankingViewHolder holder = new AmigosRankingViewHolder();
                holder.achievedView = (TextView) convertView.findViewById(R.id.conseguidos);
                holder.nameView = (TextView) convertView.findViewById(R.id.nombre);
                holder.positionView = (TextView) convertView.findViewById(R.id.posicion_ranking);
                holder.rankingMarkerView = convertView.findViewById(R.id.own_ranking_identificator);

                convertView.setTag(holder);
            }

            AmigosRankingViewHolder holder = (AmigosRankingViewHolder) convertView.getTag();

            final SponsorRankingItem item = getItem(position);

            // Highlights the signed-in user's own row by matching ids; with no user id, every row
            // gets the transparent marker. The else branch resets the background so a recycled row
            // does not keep a highlight.
            if(viewModel.getUserId() != null && item.getId().longValue() == viewModel.getUserId().longValue()) {
                holder.rankingMarkerView.setBackgroundResource(R.drawable.yellow_shadow_oval);
            }
            else {
                holder.rankingMarkerView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }

            // Reset on every bind so a recycled row never carries an old background.
            holder.nameView.setBackgroundResource(R.color.transparent);

            holder.nameView.setText(item.getNombre());

            // The default suffix is "º"; when the service has ordinal suffixes, it supplies one
            // per place. For example, position 0 becomes place 1 and shows "1º" by default.
            String end = "º";
            if(endPointConfigService.hasOrdinalSuffixes()){
                end = endPointConfigService.getOrdinalSuffix(position + 1);
            }
            holder.positionView.setText(String.valueOf(position + 1) + end);
            holder.achievedView.setText(String.valueOf(item.getTotalAchieved()));



            return convertView;
        }


        class AmigosRankingViewHolder {
            TextView nameView;
            TextView achievedView;
            TextView positionView;
            View rankingMarkerView;
        }
    }

    /**
     * Agenda adapter
     * */
    private class AgendaAdapter extends BaseAdapter implements Filterable {
        /**
         * items is the full list passed in, and visibleItems starts as that same list; each filter
         * result replaces visibleItems only, so every filter run starts from the full list.
         */
        List items, visibleItems;
        private Filter filter;

        public AgendaAdapter(List items) {
            this.items = items;
            this.visibleItems = items;
        }

        @Override
        public Relation getItem(int position) {
            return (Relation) visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created lazily and reused, so all text changes go through one Filter,
            // which runs performFiltering off the UI thread and publishResults on it.
            if (filter == null) filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    visibleItems = (List<Relation>) results.values; // has the filtered values
                    notifyDataSetChanged(); // notifies the data with new filtered values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<Relation> foundItems = new ArrayList<>();
                    FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
                    // Lower-casing both sides makes the match case-insensitive, and an empty
                    // constraint keeps every item. For example, "an" keeps "Ana" and "Juan".
                    String filterString = constraint.toString().toLowerCase();
                    for (Object item : items) {
                        Relation r = (Relation) item;
                        // search content in friend list
                        if ( !filterString.isEmpty() && !r.getNombre().toLowerCase().contains(filterString)) {
                            continue;
                        }
                        foundItems.add(r);
                    }
                    results.count = foundItems.size();
                    results.values = foundItems;
                    return results;
                }

            };
            return filter;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            if(convertView == null){
                convertView = getAbstractActivity().getLayoutInflater().inflate(R.layout.agenda_ranking_list_row, parent, false);

                AgendaViewHolder holder = new AgendaViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.nombre);
                holder.iconView = (ImageView) convertView.findViewById(R.id.cydabex_icon);
                holder.sendView = (TextView) convertView.findViewById(R.id.send_code);

                convertView.setTag(holder);
            }

            AgendaViewHolder holder = (AgendaViewHolder) convertView.getTag();

            final Relation item = getItem(position);
            holder.nameView.setText(item.getNombre());

            // Only external phone contacts get a send button; others show the icon. Visibility is
            // set in both branches because rows are recycled.
            if(Relation.RelationType.TELEFONO_EXTERNO.equals(item.getTipo())){
                holder.iconView.setVisibility(View.GONE);
                holder.sendView.setVisibility(View.VISIBLE);
                holder.sendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SendEmbajadorSheetFragment sendEmbajadorSheet = new SendEmbajadorSheetFragment();
                        // The sheet gets the clicked row's relation, captured as final for this
                        // listener, together with the view model's sponsor token.
                        sendEmbajadorSheet.setRelationAndToken(item, viewModel.getTokenSponsor());
                        sendEmbajadorSheet.show(getActivity().getSupportFragmentManager(), sendEmbajadorSheet.getTag());
                    }
                });
            }else{
                holder.iconView.setVisibility(View.VISIBLE);
                holder.sendView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class AgendaViewHolder {
            TextView nameView;
            ImageView iconView;
            TextView sendView;
        }
    }

}
