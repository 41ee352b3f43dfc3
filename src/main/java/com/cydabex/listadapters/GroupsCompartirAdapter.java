/*
 * Shows the user's groups as list rows, each with the group name, a circular picture or a
 * placeholder, and a text with the count of active members. The group list is read once, in the
 * constructor, from the AllInfo held by the activity's boletos service. Row views are recycled
 * through a holder kept in the view tag, and row ids come from the group ids.
 */
package com.cydabex.listadapters;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;

import java.util.Collections;
import java.util.List;

public class GroupsCompartirAdapter extends BaseAdapter {


    private AbstractActivity activity;
    private List groups;

    /**
     * Keeps the list reference read at construction time; a null list is tolerated.
     */
    public GroupsCompartirAdapter(final AbstractActivity activity) {
        this.activity = activity;
        final AllInfo allInfo = activity.getBoletosService().getAllInfo();
        this.groups = allInfo.getGroups();

    }


    @Override
    public GroupInfo getItem(final int index) {
        return (GroupInfo) groups.get(index);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // A null group list counts as empty, so the list view shows no rows.
        return groups != null ? groups.size() : 0;
    }

    /**
     * Uses the group's own id, which matches the stable-ids promise made by hasStableIds.
     */
    @Override
    public long getItemId(final int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewGroupHolder varHolder;


        // A new row is inflated when there is nothing to recycle or the recycled view's tag is not
        // this adapter's holder; typefaces are set only here, because recycled rows keep them.
        if (convertView == null || (!(convertView.getTag() instanceof ViewGroupHolder))) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_group_compartir, null, false);
            varHolder = new ViewGroupHolder();
            varHolder.name = convertView.findViewById(R.id.groupName);
            varHolder.name.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD));
            varHolder.image = convertView.findViewById(R.id.groupImage);
            varHolder.status = convertView.findViewById(R.id.boletos_status);
            varHolder.status.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
            varHolder.tick = convertView.findViewById(R.id.tickSeleccionado);
            varHolder.selectedLayout = convertView.findViewById(R.id.seleccionado);
            varHolder.rowLayout = convertView.findViewById(R.id.row);
            convertView.setTag(varHolder);
        } else {
            varHolder = (ViewGroupHolder) convertView.getTag();
        }
        final GroupInfoBase groupInfo = getItem(position);


        varHolder.name.setText(groupInfo.getName());
        // A null or empty URL falls back to the placeholder, and setting it explicitly also
        // replaces any picture left in a recycled row.
        if(groupInfo.getPictureUrl() != null && !groupInfo.getPictureUrl().isEmpty()) {
            UrlImageViewHelper.loadCircularUrl(varHolder.image, groupInfo.getPictureUrl(), 0, 150, 150);
        } else {
            varHolder.image.setImageResource(R.drawable.placeholder_picture);
        }

        // The active-member count both picks the plural form of the text and fills its "n"
        // placeholder, e.g. 3 gives the plural text with "3" in place of n.
        varHolder.status.setText(CydaBexApp.k.withQuantities(CydaBexApp.k.withKey.share.shareTicket.groupsMembers, groupInfo.getNumMembersActive(), Collections.singletonMap("n", Integer.toString(groupInfo.getNumMembersActive()))));

        // Below API level 28 the row gets an elevation of 1.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            varHolder.rowLayout.setElevation(1F);

        return convertView;

    }

    private static class ViewGroupHolder {
        TextView name;
        ImageView image;
        TextView status;
        ImageView tick;
        CheckedLinearLayout selectedLayout;
        CheckedLinearLayout rowLayout;
    }

}
