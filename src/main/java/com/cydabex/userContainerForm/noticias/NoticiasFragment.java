/*
 * Lists news items. The first page loads only when the fragment is both visible to the user and
 * has a view, and only until a load succeeds. Once data has loaded, a new adapter reads the list
 * held by the news service and subscribes to its refresh events, replacing the list and redrawing
 * on each one. The row after the last loaded item requests the next page. Important items get a
 * large row, other items get a recycled compact row, and unread items carry a highlighted marker.
 * Tapping a row opens a video screen, a web view or the detail activity, depending on the item's
 * video URL.
 */
package com.cydabex.userContainerForm.noticias;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.NoticiaVideoDetalleActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.beans.NewsBean;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.services.NewsService;
import com.cydabex.services.logging.LogDispatcher;
import com.cydabex.library.databinding.NoticiasFragmentBinding;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.NumberFormatter;
import com.cydabex.utils.imageLoading.loader.ImageLoader;
import com.cydabex.utils.rx.ErrorHandlingSubscriber;
import com.cydabex.utils.rx.RxSchedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NoticiasFragment extends BaseFragment {

    @Inject
    NewsService newsService;

    /**
     * The refresh subscription. Only one exists at a time; each new adapter replaces it, and
     * onDestroy releases it.
     */
    private Subscription subscription;

	/**
	 * Set once the first page arrives. It survives view recreation, so later views show the list
	 * straight away without reloading.
	 */
	private boolean hasLoaded = false;
	/**
	 * Mirrors the last visibility hint, so onViewCreated can start the load if the hint arrived
	 * before the view existed.
	 */
	private boolean userVisible = false;
	private NoticiasFragmentBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onDestroy() {
        if (subscription != null){
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.binding = NoticiasFragmentBinding.inflate(inflater, container, false);

		if (savedInstanceState != null)
			readArguments(savedInstanceState);


		return binding.getRoot();
	}

	protected void showList() {
		// A new adapter is created each time, and its constructor replaces the refresh
		// subscription.
		binding.newsList.setAdapter(new NewsAdapter());
		binding.progress.setVisibility(View.GONE);
		binding.newsList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view starts with the progress indicator shown; showList swaps the two.
		binding.progress.setVisibility(View.VISIBLE);
		binding.newsList.setVisibility(View.GONE);

		if (hasLoaded) {
			showList();
		}

		if (userVisible) {
			loadNews();
		}
	}

	@Override
    public void onDestroyView() {
		binding = null;
        super.onDestroyView();
    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
		// Loading needs the view. Without one, the load waits for onViewCreated.
		if (userVisible && getView() != null){
			loadNews();
		}
	}


    private void loadNews(){
        // Tracking happens on every visible call, even when hasLoaded skips the request.
        if (tracker != null){
            tracker.trackNews(getContext());
        }
        if (!hasLoaded){
            // Requests the page starting at 0. The adapter later reads the list from the service,
            // so here only a non-null result matters.
            RxSchedulers.subscribeWithActivity(newsService.loadNews(0L),
                    new ErrorHandlingSubscriber<List<NewsBean>>(getHostActivity()){
                        @Override
                        public void onSuccess(List<NewsBean> newses) {
                            super.onSuccess(newses);
                            if (newses != null) {
                                hasLoaded = true;
                                // The view may have been destroyed while the request ran.
                                // hasLoaded is still set, so the next onViewCreated shows the
                                // list.
                                if (binding != null) {
                                    showList();
                                }
                            }
                        }
                    }, getHostActivity());
        }
    }

	@Override
	protected void readArguments(Bundle savedInstanceState) {

	}

	/**
	 * Items come from the service's list, and the count comes from getNewsCount. getView treats a
	 * position equal to the list size as the progress row.
	 */
	class NewsAdapter extends BaseAdapter {

        private List<NewsBean> items;

		@Override
		public Object getItem(int position) {
			return getNews(position);
		}

        /**
         * Each adapter cancels any earlier refresh subscription, so only the newest adapter
         * follows refreshes.
         */
        public NewsAdapter() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = newsService.observeRefresh()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDispatcher.INSTANCE.warn("NOTICIAS_FRAGMENT", "Error on refresh subcription");
                            LogDispatcher.INSTANCE.logThrowable("NOTICIAS_FRAGMENT", e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // Reads the service's current list again and redraws, so the rows
                            // reflect the refreshed data.
                            items = getOuter().newsService.getNewsList();
                            notifyDataSetChanged();
                        }
                    });
            items = newsService.getNewsList();
        }

        @Override
        public int getCount() {
            return newsService.getNewsCount();
        }

        public NewsBean getNews(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
			return getNews(position).getId();
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// The row after the last loaded news shows progress and requests the next page
			if (newsService.hasMoreNews(newsService.getNewsList().size()) && position == newsService.getNewsList().size()) {
				// Example: with 20 items loaded and hasMoreNews(20) true, position 20 gets this
				// row and triggers loadMore, while rows 0 to 19 show news. This row is inflated
				// fresh and is never recycled.
				View row = getActivity().getLayoutInflater().inflate(R.layout.row_progress, null);
				newsService.loadMore();
				return row;
			} else {

				// Marker text appended after the date or category of unread items.
				final String nuevo = getString(R.string.news_new_indicator);
				final NewsBean news = getNews(position);
                boolean isUnread = newsService.isUnread(news);

				if (NewsBean.Type.IMPORTANT.equals(news.getLayout())) {
					// Important rows are inflated fresh on every call and never reuse convertView.
					View row = getActivity().getLayoutInflater().inflate(R.layout.row_noticia_destacada, null);

					ImageView imagenDestacada = row.findViewById(R.id.noticia_destacada_imagen);
					TextView destacadaTitle = row.findViewById(R.id.noticia_destacada_title);
					TextView destacadaLeidos = row.findViewById(R.id.noticia_destacada_leidos);

					TextView destacadaFecha = row.findViewById(R.id.noticia_fecha);
					TextView destacadaCategoria = row.findViewById(R.id.noticia_categoria);
					ImageView playOverlay = row.findViewById(R.id.play_overlay);

					ImageLoader.loadWithAuthAndSize(imagenDestacada, news.getMainImg(),600, 150, sessionManager);
					destacadaTitle.setText(news.getTitle());

                    if (isUnread) {
                        String fecha = DateUtils.dayMonthFormat.format(news.getDate()) + " " + nuevo;
                        SpannableStringBuilder sb = new SpannableStringBuilder(fecha);
                        // The span covers only the appended marker. Example: with a 10-character
                        // text and a 5-character marker, it runs from 5 to 10, so only the marker
                        // is colored and bolded.
                        sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red2)), fecha.length() - nuevo.length(), fecha.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), fecha.length() - nuevo.length(), fecha.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        destacadaFecha.setText(sb);
                    } else {
                        destacadaFecha.setText(DateUtils.dayMonthFormat.format(news.getDate()));
                    }
					// The play overlay marks items that have a video URL.
					playOverlay.setVisibility(news.getUrlVideo() != null ?  View.VISIBLE : View.GONE);

					destacadaCategoria.setText(news.getCategory());
					destacadaLeidos.setText(NumberFormatter.INSTANCE.formatThousands(news.getViews(), repository));

					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openNews(news);						}
					});
					return row;

				} else {
					final NewsViewHolder viewHolder;
					View row = null;
					// A convertView is reused only if its tag is a NewsViewHolder. Progress rows
					// and important rows are never tagged, so they are never rebound as compact
					// rows.
					if (convertView != null && convertView.getTag() instanceof NewsViewHolder) {
						row = convertView;
						viewHolder = (NewsViewHolder)convertView.getTag();
					} else {
						row = getActivity().getLayoutInflater().inflate(R.layout.row_noticia, null);
						viewHolder = new NewsViewHolder();

						viewHolder.thumbnail = row.findViewById(R.id.noticia_thumbnail);
						viewHolder.date = row.findViewById(R.id.noticia_fecha);
						viewHolder.category = row.findViewById(R.id.noticia_categoria);
						viewHolder.title = row.findViewById(R.id.noticia_title);
						viewHolder.views = row.findViewById(R.id.noticia_visitas);
						viewHolder.playOverlay = row.findViewById(R.id.play_overlay);
						row.setTag(viewHolder);
					}

					viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageLoader.loadWithAuthAndSize(viewHolder.thumbnail, news.getImg(), 110, 100, sessionManager);

					viewHolder.date.setText(DateUtils.dayMonthFormat.format(news.getDate()));

					// In compact rows the marker follows the category instead of the date.
					if (isUnread) {
						String categoria = news.getCategory() + " " + nuevo;
						SpannableStringBuilder sb = new SpannableStringBuilder(categoria);
						sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red2)),categoria.length() - nuevo.length(),categoria.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sb.setSpan(new StyleSpan(Typeface.BOLD),categoria.length() - nuevo.length(),categoria.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						viewHolder.category.setText(sb);
					}else {
						viewHolder.category.setText(news.getCategory());
					}
					viewHolder.playOverlay.setVisibility(news.getUrlVideo() != null ?  View.VISIBLE : View.GONE);
					viewHolder.title.setText(news.getTitle());
					viewHolder.views.setText(NumberFormatter.INSTANCE.formatThousands(news.getViews(), repository));

					// The listener is set again on every bind, so a recycled row opens its current
					// news rather than the one it first showed.
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openNews(news);
						}
					});
					return row;
				}
			}
		}

		/**
		 * Lets the refresh observer reach the fragment's own fields.
		 */
		final NoticiasFragment getOuter() {
			return NoticiasFragment.this;
		}

		/**
		 * Holds a compact row's views so that rebinding skips the findViewById lookups.
		 */
		class NewsViewHolder{
			ImageView thumbnail;
			TextView date;
			TextView category;

			TextView title;
			TextView views;
			ImageView playOverlay;
		}
	}

	private void openNews(NewsBean news) {
		// An item with a video URL opens the video screen when an id can be extracted, and
		// otherwise a web view of that URL. An item without a video URL opens the detail activity.
		if (news.getUrlVideo() != null){

			String videoId = extractVideoId(news);

			if (videoId != null) {
				startActivity(NoticiaVideoDetalleActivity.createIntent(getActivity(), news, videoId));
			}else {
				startActivity(WebViewActivity.Companion.createIntent(getActivity(), news.getTitle(), news.getUrlVideo()));
			}
		}else {
			startActivity(NoticiaDetalleActivity.createIntent(getActivity(), news));
		}
	}

	// Takes the id that follows "watch?v=", "/videos/" or "embed/" in the video URL
	private String extractVideoId(NewsBean news) {
		// The lookbehind keeps the prefix out of the match, and the id stops at the first #, & or
		// ?. Example: a URL containing watch?v=abc123&t=5 yields abc123.
		Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
		Matcher matcher = pattern.matcher(news.getUrlVideo());
		if (matcher.find()){
			return matcher.group();
		}
		// A null result sends openNews to the web view fallback.
		return null;
	}
}
