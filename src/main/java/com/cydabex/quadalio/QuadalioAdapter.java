package com.cydabex.quadalio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.library.databinding.RowSyrelixBinding;
import com.cydabex.services.BoletosService;

/**
 * List adapter over the quadalio of a SyrelixInfoList. Count and items are read from the list on each
 * call, so changes to it show after notifyDataSetChanged.
 */
public class QuadalioAdapter extends BaseAdapter {

    private AbstractActivity activity;
    private SyrelixInfoList syrelixList;
    private SyrelixUtilsViewModel utilsViewModel;
    private BoletosService boletosService;


    public QuadalioAdapter(AbstractActivity activity, SyrelixInfoList syrelixList, SyrelixUtilsViewModel utilsViewModel, BoletosService boletosService) {
        this.activity = activity;
        this.syrelixList = syrelixList;
        this.utilsViewModel = utilsViewModel;
        this.boletosService = boletosService;
    }

    @Override
    public SyrelixInfo getItem(int position) {
        return syrelixList.getQuadalio().get(position);
    }

    @Override
    public int getCount() {
        return syrelixList.getQuadalio().size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the syrelix id, so an id stays tied to its item rather than to its
        // position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SyrelixUtilsViewModel.ViewSyrelixHolder holder;
        // A recycled view is reused only if its tag holds a ViewSyrelixHolder. Any other view is
        // replaced by a newly inflated row.
        if(convertView != null && convertView.getTag() instanceof SyrelixUtilsViewModel.ViewSyrelixHolder) {
            holder = (SyrelixUtilsViewModel.ViewSyrelixHolder) convertView.getTag();

        }else {
            RowSyrelixBinding binding = RowSyrelixBinding.inflate(activity.getLayoutInflater(),null,false);
            // The participations label is fixed text, so it is set once at inflation rather than
            // on each bind.
            binding.titleJugarEligeApuestas.setText(CydaBexApp.i18n.withKey.games.clubs.participationsNumber);
            convertView = binding.getRoot();
            holder = new SyrelixUtilsViewModel.ViewSyrelixHolder(binding);
            convertView.setTag(holder);

        }
        SyrelixInfo syrelixInfo = getItem(position);

        // The saved info is fetched again for every row bound; the adapter does not cache it.
        AllInfo allinfo = boletosService.getAllInfoSaved2();



        utilsViewModel.bindRow(holder.getBinding(),syrelixInfo,activity,allinfo);


        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


}
