/*
 * Wraps a page of news items with a total count, creating the list when first needed and writing
 * the total before the items when parceled.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsListBean extends AbstractParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<NewsListBean>() {
		public NewsListBean createFromParcel(Parcel in) {
			return new NewsListBean(in);
		}

		public NewsListBean[] newArray(int size) {
			return new NewsListBean[size];
		}
	};

	List<NewsBean> news;
	Long total;

	public NewsListBean() {

	}

	public List<NewsBean> getNews() {
		// Creates the list on first access, so writeToParcel sends an empty list rather than null.
		if (news == null) {
			news = new ArrayList<>();
		}
		return news;
	}

	@Override
	public void readFromParcel(Parcel in) {
		this.total = readLongFromParcel(in);
		// Starts from a new list so items read from the parcel are not appended to an earlier one.
		this.news = new ArrayList<>();
		in.readTypedList(this.getNews(), NewsBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeLongToParcel(dest, total);
		dest.writeTypedList(this.getNews());
	}

	public NewsListBean(Parcel in) {
		readFromParcel(in);
	}

	public Long getTotal() {
		return total;
	}

	public void setNews(List<NewsBean> news) {
		this.news = news;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
