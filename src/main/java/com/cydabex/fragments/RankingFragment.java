/*
 * Shows one of four sponsor list sections in a ListView, each with its own header layout, or an
 * empty text view when the section has no rows. The section type, sponsor info and contact list
 * arrive in the argument bundle and are saved and restored under the same keys. The own user id is
 * read from the injected store in onCreateView. onViewCreated sorts the current user's relations
 * and then calls setupRankingList, which picks the header and adapter for the section. The inner
 * adapters read the fragment's fields directly, so those fields must be set before the list draws.
 */
package com.cydabex.fragments;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.UserContainerActivity;
import com.cydabex.beans.Relation;
import com.cydabex.beans.SponsorAchievedItem;
import com.cydabex.beans.SponsorRankingItem;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
import com.cydabex.utils.DateFormats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RankingFragment extends BaseFragment {


    /**
     * Set by the generated RankingFragment_ViewBinding; the list stays hidden while emptyLayout is
     * shown.
     */
    @BindView(R.id.ranking_list)
    ListView ranking_list;
    @BindView(R.id.emptyLayout)
    TextView emptyLayout;

    @Inject
    BoletosService syrelixService;

    @Inject
    UserService userService;
    @Inject
    AllInfoStore sponsorService;

    /**
     * Chooses the header layout and adapter in setupRankingList; a null value makes the switch
     * there throw.
     */
    private UserContainerActivity.EmbajadorSection rankingType;
    private SponsorUserInfo sponsorUserInfo;
    /**
     * Compared with each ranking item id so the user's own row gets the highlight oval.
     */
    private Long ownUserId;
    /**
     * Never null once onViewCreated has run: either the current user's relations sorted newest
     * first, or an empty list.
     */
    private List<Relation> relations;
    /**
     * Kept between calls so the next setupRankingList can remove it before adding a new header.
     */
    private View rankingHeader;
    private ArrayList<Relation> agendaUsers;


    /** Indica los argumentos del fragment para poder restaurarlos después de un cambio de configuración
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Uses the same keys as newInstance and onSaveInstanceState, so either bundle can be read
        // here.
        this.rankingType = (UserContainerActivity.EmbajadorSection) savedInstanceState.getSerializable("TYPE_RANKING_SELECTED");
        this.sponsorUserInfo = savedInstanceState.getParcelable("SPONSOR_USER_INFO");
        this.agendaUsers = savedInstanceState.getParcelableArrayList("USUARIOS_AGENDA");
        // getLong returns 0 when the key is absent, but onCreateView replaces this value from the
        // store right after.
        this.ownUserId = savedInstanceState.getLong("OWN_USER_ID");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("TYPE_RANKING_SELECTED", rankingType);
        outState.putParcelable("SPONSOR_USER_INFO", this.sponsorUserInfo);
        outState.putParcelableArrayList("USUARIOS_AGENDA",agendaUsers);
        outState.putLong("OWN_USER_ID",ownUserId);
        super.onSaveInstanceState(outState);
    }

    /**
     * The own user id is not put in the bundle because onCreateView always reads it from
     * sponsorService.
     */
    public static RankingFragment newInstance(UserContainerActivity.EmbajadorSection rankingType, SponsorUserInfo sponsorUserInfo, ArrayList<Relation> agendaUsers) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putSerializable("TYPE_RANKING_SELECTED", rankingType);
        args.putParcelable("SPONSOR_USER_INFO",sponsorUserInfo );
        args.putParcelableArrayList("USUARIOS_AGENDA", agendaUsers);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        // Injection runs before super.onCreate so the services are set before any later lifecycle
        // callback uses them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.ranking_fragment, container, false);
        // Only a recreated fragment has a saved state to restore from.
        if (savedInstanceState != null) {
            this.readArguments(savedInstanceState);
        }

        // Runs after readArguments, so the store's value wins over any saved id.
        this.ownUserId = sponsorService.getAllInfo().getUserInfo().getId();
        return (ViewGroup) rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userService.getCurrentUser() != null && userService.getCurrentUser().getRelations() != null) {
            relations = userService.getCurrentUser().getRelations();
            // Sorts the list returned by getRelations in place; the raw Comparator needs the casts
            // below.
            Collections.sort(relations, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByDate((Relation) o1, (Relation) o2);
                }


                public int compareByDate(Relation sponsorReportBet1, Relation sponsorReportBet2) {
                    //IMPORTANTE: se ordena al contrario (segudno parametro con orimer parámetro)
                    Date fecha1 = sponsorReportBet1.getFecha(), fecha2 = sponsorReportBet2.getFecha();
                    // With exactly one date missing, the undated relation compares as smaller and
                    // is placed first.
                    if (fecha1 == null || fecha2 == null) {
                        // relations without a date go first
                        return fecha1 == fecha2 ? 0 : fecha1 == null ? -1 : 1;
                    }
                    // Arguments are swapped, so a later date sorts before an earlier one, giving
                    // newest first.
                    return fecha2.compareTo(fecha1);
                }
            });
        } else {
           // An empty list gives AmigosTLAdapter a count of zero, so that section shows the empty
           // view.
           relations = new ArrayList<>();
        }
        setupRankingList();

    }

    private void setupRankingList() {
        // Detaching the adapter and removing the previous header lets this method run again
        // without stacking headers.
        ranking_list.setAdapter(null);
        if (rankingHeader != null) {
            ranking_list.removeHeaderView(rankingHeader);
        }
        LayoutInflater inflater = getLayoutInflater(null);

        // Stays null for any section value not handled in the switch, which the empty check below
        // treats as no rows.
        BaseAdapter headerAdapter = null;
        rankingHeader = null;
        switch (rankingType) {
            case AgendaSection:
                rankingHeader = inflater.inflate(R.layout.agenda_ranking_list_header, ranking_list, false);
                headerAdapter = new AgendaAdapter(agendaUsers);
                final AgendaAdapter agendaAdapter = (AgendaAdapter) headerAdapter;
                EditText filtro = (EditText) rankingHeader.findViewById(R.id.filtro);
                filtro.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Every text change re-runs the filter, so the list shows only contacts
                        // whose names contain the typed text.
                        agendaAdapter.getFilter().filter(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case RankingSection:
                rankingHeader = inflater.inflate(R.layout.amigos_ranking_list_header, ranking_list, false);
                headerAdapter = new RankingAdapter();
                break;
            case ConseguidosSection:
                rankingHeader = inflater.inflate(R.layout.conseguidos_ranking_list_header, ranking_list, false);
                headerAdapter = new ConseguidosAdapter();
                // Runs each time the achieved section is set up, not only the first time.
                sponsorService.markAchievedViewed();
                break;
            case AmigosTLSection:
                rankingHeader = inflater.inflate(R.layout.amigos_tl_ranking_list_header, ranking_list, false);
                headerAdapter = new AmigosTLAdapter();
                break;
        }

        // An empty section hides the list, header included, and shows emptyLayout in its place.
        if (headerAdapter == null || headerAdapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            ranking_list.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ranking_list.setVisibility(View.VISIBLE);
        }

        RankingSectionHelper.onSectionShown(getContext(), rankingType);


        // The header is added before the adapter is set, and it is neither selectable nor tied to
        // a data object.
        ranking_list.addHeaderView(rankingHeader, null, false);
        ranking_list.setAdapter(headerAdapter);
    }


    /**
     * Rows come straight from sponsorUserInfo's ranking list in its given order, so a row's
     * position is its rank.
     */
    private class RankingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sponsorUserInfo.getRanking().size();
        }

        @Override
        public Object getItem(int position) {
            return getRankingItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The Long id is narrowed to int and then widened back to long, so ids beyond the int
            // range lose their high bits.
            return getRankingItem(position).getId().intValue();
        }

        public SponsorRankingItem getRankingItem(int position) {
            return sponsorUserInfo.getRanking().get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row caches its child views in a holder tag, and recycled rows reuse that
            // holder.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater(null);
                convertView = inflater.inflate(R.layout.amigos_ranking_list_row, parent, false);
                RankingHolder holder = new RankingHolder();
                holder.achievedText = (TextView) convertView.findViewById(R.id.conseguidos);
                holder.nameText = (TextView) convertView.findViewById(R.id.nombre);
                holder.positionText = (TextView) convertView.findViewById(R.id.posicion_ranking);
                holder.ownIdentifier = convertView.findViewById(R.id.own_ranking_identificator);
                convertView.setTag(holder);
            }


            RankingHolder holder = (RankingHolder) convertView.getTag();
            SponsorRankingItem item = getRankingItem(position);

            // Both branches set the background because rows are recycled; without the reset, a
            // highlight would carry over to other users.
            if (ownUserId != null && item.getId().longValue() == ownUserId.longValue()) {
                holder.ownIdentifier.setBackgroundResource(R.drawable.yellow_shadow_oval);
            } else {
                holder.ownIdentifier.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
            holder.nameText.setBackgroundResource(R.color.transparent);
            holder.nameText.setText(item.getNombre());
            // Position is zero-based, so the first row shows "1º".
            holder.positionText.setText(String.valueOf(position + 1) + "º");
            holder.achievedText.setText(String.valueOf(item.getTotalAchieved()));
            return convertView;
        }

        class RankingHolder {
            TextView nameText;
            TextView positionText;
            TextView achievedText;
            View ownIdentifier;

        }
    }

    /**
     * Lists sponsorUserInfo's achieved items, showing name, verification date and prize.
     */
    private class ConseguidosAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return sponsorUserInfo.getAchieved().size();
        }

        @Override
        public Object getItem(int position) {
            return getAchievedItem(position);
        }

        @Override
        public long getItemId(int position) {
            return getAchievedItem(position).getId().intValue();
        }

        public SponsorAchievedItem getAchievedItem(int position) {
            return sponsorUserInfo.getAchieved().get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater(null);
                convertView = inflater.inflate(R.layout.conseguidos_ranking_list_row, parent, false);
                ConseguidosHolder holder = new ConseguidosHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.date_ranking);
                holder.nameText = (TextView) convertView.findViewById(R.id.nombre);
                holder.prizeText = (TextView) convertView.findViewById(R.id.cantidadConseguida);
                convertView.setTag(holder);
            }

            ConseguidosHolder holder = (ConseguidosHolder) convertView.getTag();
            SponsorAchievedItem item = getAchievedItem(position);
            holder.nameText.setText(item.getNombre());
            // Each branch sets both the date and the prize, so a recycled row never keeps values
            // from an earlier item.
            if (item.getDateVerification() != null) {
                holder.dateText.setText(DateFormats.DATE_FORMAT.format(item.getDateVerification()));
                holder.prizeText.setText(currencyFormatter.format(item.getPrize().doubleValue()));
            } else {
                holder.dateText.setText(R.string.embajador_falta_verificacion);
                holder.prizeText.setText("-");
            }

            return convertView;
        }

        class ConseguidosHolder {
            TextView nameText;
            TextView dateText;
            TextView prizeText;
        }
    }

    /**
     * Lists the relations sorted in onViewCreated, with name and date.
     */
    private class AmigosTLAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return relations.size();
        }

        @Override
        public Object getItem(int position) {
            return getRelation(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the related client's id, not the position.
            return getRelation(position).getClienteRelacionId();
        }

        public Relation getRelation(int position) {
            return relations.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater(null);
                convertView = inflater.inflate(R.layout.amigos_tl_ranking_list_row, parent, false);
                AmigosTLHolder holder = new AmigosTLHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.date_conseguido);
                holder.nameText = (TextView) convertView.findViewById(R.id.nombre);
                convertView.setTag(holder);
            }

            AmigosTLHolder holder = (AmigosTLHolder) convertView.getTag();
            Relation relation = getRelation(position);
            holder.nameText.setText(relation.getNombre());
            holder.dateText.setText(DateFormats.DATE_FORMAT.format(relation.getFecha()));

            return convertView;
        }

        class AmigosTLHolder{
            TextView nameText;
            TextView dateText;
        }
    }

    /**
     * Lists the contacts passed in as agendaUsers and narrows them by name through the header's
     * filter field.
     */
    private class AgendaAdapter extends BaseAdapter implements Filterable{
        List<Relation> allRelations;
        List<Relation> filteredRelations;
        private Filter filter;

        public AgendaAdapter(List<Relation> relations) {
            this.allRelations = relations;
            // Both fields start as the same list; filtering only replaces filteredRelations, so
            // every query starts again from the full allRelations.
            this.filteredRelations = relations;
        }

        @Override
        public int getCount() {
            return filteredRelations.size();
        }

        @Override
        public Object getItem(int position) {
            return getRelation(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id.
            return 0;
        }

        public Relation getRelation(int position) {
            return filteredRelations.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater(null);
                convertView = inflater.inflate(R.layout.agenda_ranking_list_row, parent, false);
                AgendaHolder holder = new AgendaHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.nombre);
                holder.iconView = (ImageView) convertView.findViewById(R.id.cydabex_icon);
                holder.sendCodeText = (TextView) convertView.findViewById(R.id.send_code);
                convertView.setTag(holder);
            }

            AgendaHolder holder = (AgendaHolder) convertView.getTag();
            final Relation relation = getRelation(position);
            holder.nameText.setText(relation.getNombre());
            // Only external phone contacts get the send-code action; other contact types show the
            // app icon.
            if (Relation.RelationType.TELEFONO_EXTERNO.equals(relation.getTipo())) {
                holder.iconView.setVisibility(View.GONE);
                holder.sendCodeText.setVisibility(View.VISIBLE);
                holder.sendCodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SendEmbajadorSheetFragment fragment = new SendEmbajadorSheetFragment();
                        // The sponsor token is read when the button is clicked, not when the row
                        // is built.
                        fragment.setSponsor(relation,syrelixService.getAllInfo().getUserInfo().getTokenSponsor());
                        fragment.show(getActivity().getSupportFragmentManager(),
                                fragment.getTag());
                    }
                });
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.sendCodeText.setVisibility(View.GONE);
            }



            return convertView;
        }

        @Override
        public Filter getFilter() {
            // One Filter is created and reused, so a new request cancels pending ones. Android runs
            // performFiltering on a worker thread and publishResults on the UI thread.
            if (filter == null) filter = new Filter() {
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swaps in the new list and redraws; getCount and getRelation then work on the
                    // filtered rows.
                    filteredRelations = (List<Relation>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Holds the results of a filtering operation in values
                    String charString = constraint.toString().toLowerCase();
                    List<Relation> FilteredArrayNames = new ArrayList<Relation>();

                    // Select the Filtered data from the Original list based on the constraint condition

                    for (Relation apartment : allRelations) {
                        // An empty query keeps every contact, so clearing the field restores the
                        // full list.
                        if (charString.isEmpty() || apartment.getNombre().toLowerCase().contains(charString))
                            FilteredArrayNames.add(apartment);
                    }
                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                    return results;
                }
            };
            return filter;
        }

        class AgendaHolder{
            TextView nameText;
            ImageView iconView;
            TextView sendCodeText;
        }
    }


}
