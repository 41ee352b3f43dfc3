/*
 * Lists the session's saved groups for sharing, each row showing the group's name, picture and
 * number of active members. The group list is read once in the constructor. Item ids are the group
 * ids and are declared stable.
 */
package app.adapters;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.utils.CheckedLinearLayout;

import app.image.ImageLoader;

import java.util.Collections;
import java.util.List;

import static com.cydabex.utils.FontManager.FontFile.HELVETICANEUELTSTD_BD;
import static com.cydabex.utils.FontManager.FontFile.HELVETICANEUELTSTD_ROMAN;

public class GroupShareAdapter extends BaseAdapter {

	private AbstractActivity activity;
	private List<GroupInfo> groups;

	public GroupShareAdapter(AbstractActivity activity) {
		this.activity = activity;
		// Read once here; nothing in this adapter reloads it.
		this.groups = activity.getSession().getAllInfoSaved().getGroups();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShareRowHolder holder;

		// Views are looked up once per inflated row and kept in its tag; a view tagged otherwise
		// is replaced by a fresh inflation.
		if (convertView != null && convertView.getTag() instanceof ShareRowHolder) {
			holder = (ShareRowHolder) convertView.getTag();
		} else {

			convertView = activity.getLayoutInflater().inflate(R.layout.row_group_compartir, null, false);

			holder = new ShareRowHolder();
			holder.nameText  = convertView.findViewById(R.id.groupName);
			holder.nameText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_BD));
			holder.pictureView = convertView.findViewById(R.id.groupImage);
			holder.statusText  = convertView.findViewById(R.id.boletos_status);
			holder.statusText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_ROMAN));
			holder.tickImage  = convertView.findViewById(R.id.tickSeleccionado);
			holder.selectedLayout  = convertView.findViewById(R.id.seleccionado);
			holder.rowLayout  = convertView.findViewById(R.id.row);

			convertView.setTag(holder);
		}

		GroupInfo group = getItem(position);
		holder.nameText.setText(group.getName());

		//picture
		if (group.getPictureUrl() != null &&  group.getPictureUrl().length() > 0) {
			ImageLoader.loadImageWithResource(holder.pictureView, group.getPictureUrl(), 0, 150, 150);
		} else {
			// Setting the placeholder keeps a recycled row from showing a previous group's
			// picture.
			holder.pictureView.setImageResource(R.drawable.placeholder_picture);
		}

		//status
		holder.statusText.setText(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.shareTicket.groupsMembers, group.getNumMembersActive(), Collections.singletonMap("n",Integer.toString(group.getNumMembersActive()))));

		// The row's elevation is set only on API levels below 28.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			holder.rowLayout.setElevation(1);
		}


		return convertView;
	}

	@Override
	public int getCount() {
		// A null group list counts as empty.
		return (groups!=null)?groups.size():0;
	}

	@Override
	public GroupInfo getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public boolean hasStableIds() {
		// Holds because getItemId returns the group id rather than the position; ListView reports
		// checked item ids only for adapters with stable ids.
		return true;
	}

	private static class ShareRowHolder {
		TextView nameText;
		ImageView pictureView;
		TextView statusText;
		ImageView tickImage;
		CheckedLinearLayout selectedLayout;
		CheckedLinearLayout rowLayout;
	}
}
