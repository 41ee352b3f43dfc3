/*
 * Supplies one row per element of the SyrelixInfoList's getQuadalio() collection to an
 * AdapterView. Each getView call either reuses a recycled row or inflates a new SyrelixRowBinding.
 * It then passes that binding, the item at the position, the activity and the AllInfo currently
 * saved by the TicketService to SyrelixUtilsViewModel.bindSyrelix, which fills in the row's
 * content.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.binding.SyrelixRowBinding;
import app.services.TicketService;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;

public class SyrelixAdapter extends BaseAdapter
{
    private AbstractActivity activity;
    private SyrelixInfoList syrelixList;
    private SyrelixUtilsViewModel syrelixRenderer;
    private TicketService infoProvider;

    public SyrelixAdapter(AbstractActivity activity, SyrelixInfoList syrelixList, SyrelixUtilsViewModel syrelixRenderer, TicketService infoProvider)
    {
        this.activity = activity;
        this.syrelixList = syrelixList;
        this.syrelixRenderer = syrelixRenderer;
        this.infoProvider = infoProvider;
    }

    @Override
    public View getView(int position, View cView, ViewGroup parent) {
        final View convertView;
        final SyrelixUtilsViewModel.SyrelixBindingHolder holder;
        // A recycled view is reused only when its tag is the holder stored below; a null view or
        // any other tag leads to a freshly inflated row rather than a rebind.
        if(cView != null && cView.getTag() instanceof SyrelixUtilsViewModel.SyrelixBindingHolder){
            convertView = cView;
            holder = (SyrelixUtilsViewModel.SyrelixBindingHolder) cView.getTag();
        }else{
            // Inflating with a null parent and attachToRoot false gives a detached row; the fixed
            // title text is set once here because it does not depend on the position.
            SyrelixRowBinding syrelixRowBinding = SyrelixRowBinding.inflate(activity.getLayoutInflater(), null, false);
            syrelixRowBinding.titleJugarEligeApuestas.setText(CydaBexApp.strings.withKey.games.clubs.participationsNumber);
            convertView = syrelixRowBinding.getRoot();
            holder = new SyrelixUtilsViewModel.SyrelixBindingHolder(syrelixRowBinding);
            // Storing the holder as the tag is what lets the reuse branch find the binding on
            // later calls.
            convertView.setTag(holder);
        }

        SyrelixInfo syrelixInfo = getItem(position);
        // The saved AllInfo is requested from the service on every getView call rather than held
        // by the adapter.
        AllInfo allInfoSaved = infoProvider.getAllInfoSaved2();
        syrelixRenderer.bindSyrelix(holder.getBinding(), syrelixInfo, activity, allInfoSaved);

        return convertView;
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
        // The row id is the item's own id, not its position, so it follows the item if the list
        // order changes.
        return getItem(position).getId();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }
}
