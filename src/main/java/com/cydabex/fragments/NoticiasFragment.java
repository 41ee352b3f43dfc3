/*
 * Shows a paged list of news from the injected news service, with a progress bar until a fetch
 * succeeds. The first fetch starts only when the fragment is both visible to the user and has a
 * view. setUserVisibleHint and onViewCreated each check the other condition, and the newsLoaded
 * flag stops fetching once a list has arrived. The list adapter reads items from the service,
 * reloads them whenever the service's refresh observable emits, and asks for the next page when
 * the trailing progress row is drawn. Tapping a row opens a web view, a video detail or a news
 * detail, depending on the item's video URL.
 */
package com.cydabex.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity;
import com.cydabex.activities.NoticiaVideoDetalleActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.beans.NewsBean;
import com.cydabex.services.NewsService;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.ImageLoader;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import g.i_2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class NoticiasFragment extends BaseFragment {

    /**
     * Injected in onCreate; both the adapter and loadNews read from it.
     */
    @Inject
    NewsService newsService;

    @BindView
    ListView newsList;

    @BindView
    ProgressBar progressBar;

    /**
     * Refresh subscription of the most recently built adapter. Each new adapter replaces it, and
     * onDestroy releases it.
     */
    private i_2 subscription;

    /**
     * Set once a fetch returns a non-null list and never reset here. After that, loadNews no
     * longer fetches, and onViewCreated shows the list straight away.
     */
    private boolean newsLoaded = false;
    /**
     * Last visibility hint received. It lets onViewCreated start the fetch when the hint arrived
     * before the view existed.
     */
    private boolean userVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);

        // Injection is done before super.onCreate, so newsService is already set while the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Null when no adapter was ever built, for example if the news never loaded.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Nothing is restored, although onCreateView calls this whenever a saved state exists.
     */
    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.noticias_fragment, container, false);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return rootView;
    }

    /**
     * Adapter backed by the service's news list. It keeps its own reference to that list and takes
     * a fresh one on every refresh event.
     */
    class NewsAdapter extends BaseAdapter {

        private List<NewsBean> newsItems;

        public NewsAdapter() {
            super();

            // Reload the list whenever the news service signals a refresh
            if (subscription != null) {
                // Unsubscribing the previous adapter first means only the newest adapter receives
                // refresh events.
                subscription.unsubscribe();
            }
            subscription = newsService.getRefreshObservable()
                    .a(g.a.b.a_2.a())
                    .a(new g.c_2<Void>() {
                        @Override
                        public void a(Throwable e) {
                            // Errors are only logged, and the list keeps its last contents.
                            Log.e("NoticiasFragment", "Error on refresh subcription", e);
                        }

                        @Override
                        public void g_() {

                        }

                        @Override
                        public void a(Void aVoid) {
                            // Re-reads the list from the service and redraws the ListView.
                            newsItems = newsService.getNews();
                            notifyDataSetChanged();
                        }
                    });
            // Takes the current contents right away, so rows can be drawn before any refresh event
            // arrives.
            this.newsItems = newsService.getNews();
        }

        @Override
        public Object getItem(int position) {
            return getNewsAt(position);
        }

        @Override
        public int getCount() {
            // The count comes from the service, not from newsItems. getView treats a position
            // equal to the loaded list size as the progress row.
            return newsService.getNewsCount();
        }

        public NewsBean getNewsAt(int position) {
            return newsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The bean's id serves as the row id.
            return getNewsAt(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Trailing progress row: request the next page of news
            if (newsService.hasMoreNews(newsService.getNews().size()) && position == newsService.getNews().size()) {
                // Progress rows and highlighted rows set no holder tag, so they are never recycled
                // and are inflated on every call.
                View rowView = getActivity().getLayoutInflater().inflate(R.layout.row_progress, null);
                newsService.loadMoreNews();
                return rowView;
            }

            String nuevoStr = getString(R.string.news_new_indicator);
            final NewsBean news = getNewsAt(position);
            // True when the service marks the item as new. Such rows get the marker string
            // appended in bold red.
            boolean newsBarajoLeida = newsService.isNew(news);

            // IMPORTANT items use the large-image layout; every other layout goes through the
            // recycled holder path.
            if (NewsBean.Type.IMPORTANT.equals(news.getLayout())) {
                View rowView = getActivity().getLayoutInflater().inflate(R.layout.row_noticia_destacada, null);

                ImageView imgDestacada = (ImageView) rowView.findViewById(R.id.noticia_destacada_imagen);
                TextView tVDestacada = (TextView) rowView.findViewById(R.id.noticia_destacada_title);
                TextView leidos = (TextView) rowView.findViewById(R.id.noticia_destacada_leidos);
                TextView tVFecha = (TextView) rowView.findViewById(R.id.noticia_fecha);
                TextView tVCategoria = (TextView) rowView.findViewById(R.id.noticia_categoria);

                ImageView playOverlay = (ImageView) rowView.findViewById(R.id.play_overlay);

                ImageLoader.loadImage(imgDestacada, news.getMainImg(), 600, 150, imageManager);
                tVDestacada.setText(news.getTitle());

                if (newsBarajoLeida) {

                    // For a marker of length n, both spans run from dateStr.length() - n to the
                    // end. They cover just the appended marker, not the date or the separating
                    // space.
                    String dateStr = DateUtils.DISPLAY_DATE_FORMAT.format(news.getDate()) + " " + nuevoStr;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dateStr);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red2)), dateStr.length() - nuevoStr.length(), dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), dateStr.length() - nuevoStr.length(), dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tVFecha.setText(spannableStringBuilder);
                } else {
                    tVFecha.setText(DateUtils.DISPLAY_DATE_FORMAT.format(news.getDate()));
                }
                // The play icon shows exactly when the item has a video URL.
                playOverlay.setVisibility(news.getUrlVideo() == null ? View.GONE : View.VISIBLE);
                tVCategoria.setText(news.getCategory());

                leidos.setText(AmountFormatter.format(news.getViews(), numberFormat));
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(news);
                    }
                });
                return rowView;
            } else {

                NewsRowHolder holder = null;
                View rowView = null;
                // A convertView is reused only if its tag is a NewsRowHolder; any other view falls
                // through to a fresh inflate.
                if (convertView != null && convertView.getTag() instanceof NewsRowHolder) {
                    // Recycle view
                    rowView = convertView;
                    holder = (NewsRowHolder) convertView.getTag();
                } else {
                    // Create layout
                    rowView = getActivity().getLayoutInflater().inflate(R.layout.row_noticia, null);
                    holder = new NewsRowHolder();
                    holder.thumbnail = (ImageView) rowView.findViewById(R.id.noticia_thumbnail);
                    holder.date = (TextView) rowView.findViewById(R.id.noticia_fecha);
                    holder.category = (TextView) rowView.findViewById(R.id.noticia_categoria);
                    holder.title = (TextView) rowView.findViewById(R.id.noticia_title);
                    holder.views = (TextView) rowView.findViewById(R.id.noticia_visitas);
                    holder.playOverlay = (ImageView) rowView.findViewById(R.id.play_overlay);
                    rowView.setTag(holder);
                }
                // Every holder view is reset on each bind, because a recycled row still shows the
                // previous item.
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(holder.thumbnail, news.getImg(), 110, 100, imageManager);

                holder.date.setText(DateUtils.DISPLAY_DATE_FORMAT.format(news.getDate()));
                if (newsBarajoLeida) {
                    // In this layout the new marker is appended to the category instead of the
                    // date, using the same span arithmetic.
                    String stringCategoryAndNew = news.getCategory() + " " + nuevoStr;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringCategoryAndNew);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red2)), stringCategoryAndNew.length() - nuevoStr.length(), stringCategoryAndNew.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringCategoryAndNew.length() - nuevoStr.length(), stringCategoryAndNew.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.category.setText(spannableStringBuilder);
                } else {
                    holder.category.setText(news.getCategory());
                }
                holder.playOverlay.setVisibility(news.getUrlVideo() == null ? View.GONE : View.VISIBLE);
                holder.title.setText(news.getTitle());
                holder.views.setText(AmountFormatter.format(news.getViews(), numberFormat));

                // The listener is replaced on each bind, so a recycled row opens the item it now
                // shows.
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(news);
                    }
                });
                return rowView;
            }
        }

        /**
         * Caches a normal row's child views in the row's tag, so recycled rows skip the
         * findViewById calls.
         */
        class NewsRowHolder {
            ImageView thumbnail;
            TextView date;
            TextView category;
            TextView title;
            TextView views;
            ImageView playOverlay;
        }
    }

    /**
     * Builds a new adapter, which also resubscribes to refresh events, then swaps the progress bar
     * for the list.
     */
    protected void showNewsList() {
        newsList.setAdapter(new NewsAdapter());
        progressBar.setVisibility(View.GONE);
        newsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view always starts on the progress bar; showNewsList reverses this when news were
        // already loaded before the view was recreated.
        progressBar.setVisibility(View.VISIBLE);
        newsList.setVisibility(View.GONE);

        if (newsLoaded) {
            showNewsList();
        }

        // Covers a visibility hint that arrived before the view existed.
        if (userVisible) {
            loadNews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible = isVisibleToUser;

        // Without a view the fetch is deferred, and onViewCreated starts it through userVisible.
        if (isVisibleToUser && getView() != null) {
            loadNews();
        }
    }

    private void loadNews() {

        // The callback is notified on every call, even when no fetch follows.
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentVisible(getContext());
        }

        // The flag is set only when a non-null list arrives, so a null result leaves it false and
        // the next visible event fetches again.
        if (!newsLoaded) {
            ObservableHelper.subscribe(
                    newsService.fetchNews(0L),
                    new ActivitySubscriber<List<NewsBean>>(getBaseActivity()) {
                        @Override
                        public void onSuccess(List<NewsBean> news) {
                            super.onSuccess(news);
                            if (news != null) {
                                showNewsList();
                                newsLoaded = true;
                            }
                        }
                    },
                    getBaseActivity());
        }

    }

    private void openNews(NewsBean noticia) {

        // Videos whose id cannot be extracted are opened in a web view
        if (noticia.getUrlVideo() != null && extractVideoId(noticia) == null) {
            startActivity(WebViewActivity.Companion.createIntent(getActivity(), noticia.getTitle(), noticia.getUrlVideo()));
        } else {
            // Video items get the id passed on to the video detail, and extractVideoId runs a
            // second time here. Items without a video URL go to the plain news detail.
            Intent intent = noticia.getUrlVideo() != null ? NoticiaVideoDetalleActivity.createIntent(getActivity(), noticia, extractVideoId(noticia)) : NoticiaDetalleActivity.createIntent(getActivity(), noticia);
            startActivity(intent);
        }

    }

    private String extractVideoId(final NewsBean news) {
        // The lookbehind matches the text right after watch?v=, /videos/ or embed/ and stops at #,
        // & or ?. Example: for .../watch?v=abc123&t=5 the result is abc123. A URL with none of
        // those markers gives null, while a marker followed directly by one of the stop characters
        // gives an empty string, not null.
        final Pattern p = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        // Both callers check for a non-null video URL first; Pattern.matcher throws on null.
        final Matcher m = p.matcher(news.getUrlVideo());
        if (m.find()) {
            return m.group();
        } else {
            return null;
        }
    }

}
