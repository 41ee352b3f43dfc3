/*
 * Shows one news item in full. The launching intent or saved state supplies the news, its id or
 * both, and the views are filled from whatever news is already at hand. A single fetch by id then
 * either fills the views for the first time or only refreshes the read count. The share menu
 * appears only once the news has a non-blank URL, because the menu is rebuilt after the views are
 * filled. The fetch subscription is kept so it can be released when the activity is destroyed.
 */
package com.cydabex.userContainerForm.noticias;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.beans.NewsBean;
import com.cydabex.services.NewsService;
import app.binding.NewsDetailBinding;
import com.cydabex.utils.AppIntentUtils;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.NumberFormatter;
import com.cydabex.utils.ToastHelper;
import com.cydabex.utils.imageLoading.loader.ImageLoader;
import com.cydabex.utils.rx.RxSchedulers;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NoticiaDetalleActivity extends BaseActivity {

	/**
	 * Extra and state key for the parcelable news. createIntent sets only this key, so newsId then
	 * comes from the news itself.
	 */
	public static final String NEWS_SELECCIONADA_ARG = "NEWS_SELECCIONADA_ARG";
	/**
	 * Extra and state key for the id alone. It is read with a default of -1 when absent.
	 */
	public static final String NOTICIA_ID_ARG = "NOTICIA_ID_ARG";

	/**
	 * Null until it arrives from the extras, the saved state or the fetch. Every method that fills
	 * views or builds the menu reads it.
	 */
	NewsBean news;

	private long newsId;
	@Inject
	NewsService newsService;

	private Subscription newsSubscription;
	/**
	 * Set in initSecurity. It decides whether onCreateOptionsMenu inflates the share menu.
	 */
	private boolean hasUrl;
	private NewsDetailBinding binding;

	public static Intent createIntent(Context context, NewsBean news) {
		Intent intent = new Intent(context, NoticiaDetalleActivity.class);
		intent.putExtra(NEWS_SELECCIONADA_ARG, news);
		return intent;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) getApplication()).getAppComponent().inject(this);

		super.onCreate(savedInstanceState);
		setTheme(R.style.AppThemeNoBackground);

		binding = NewsDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// On a fresh start the intent extras are read with the same keys as saved state, so both
		// paths share the code below. Example: when opened through createIntent, the bundle has
		// the news but no id, so newsId is -1 until news.getId() replaces it.
		if (savedInstanceState == null){
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			news = savedInstanceState.getParcelable(NEWS_SELECCIONADA_ARG);
			newsId = savedInstanceState.getLong(NOTICIA_ID_ARG, -1L);
		}

		// The news object's own id takes precedence over a stored id.
		if (news != null){
			newsId = news.getId();
		}

		setupToolbar(binding.toolbar);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

		// Fills the views now if the news came with the intent or state. Otherwise it does nothing
		// until the fetch delivers.
		initSecurity();

		// The fetch runs on the background scheduler and delivers on the main thread, which the
		// view updates in onNewsLoaded need. If newsId is still -1, that value is passed as it is.
		newsSubscription = newsService.getNewsById(this.newsId)
				.subscribeOn(RxSchedulers.getBackgroundScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleSubscriber<NewsBean>() {
					@Override
					public void onSuccess(NewsBean value) {
						onNewsLoaded(value);
					}

					@Override
					public void onError(Throwable error) {
					}

					private void onNewsLoaded(NewsBean newsLocalizada) {
						if (newsLocalizada != null) {
							// On first arrival, all views and the menu are filled through
							// initSecurity.
							if (news == null) {
								news = newsLocalizada;
								initSecurity();
							} else {
								// Only the view count is refreshed when the news was already shown
								news = newsLocalizada;
								binding.readCount.setText(NumberFormatter.INSTANCE
										.formatThousands(news.getViews(), userSession));
							}
						}
					}
				});


		// Tracked with newsId whether or not the fetch succeeds.
		analytics.trackNewsItem(this, newsId);
	}

	/**
	 * Does nothing while news is null; otherwise it fills every view from it. It is called from
	 * onCreate and again when the fetch delivers a news that was not shown yet.
	 */
	protected void initSecurity() {
		if (news != null){
			ImageLoader.loadWithAuthAndSize(binding.image, news.getMainImg(),600, 160, preferences);
			binding.readCount.setText(NumberFormatter.INSTANCE.formatThousands(news.getViews(),userSession));
			binding.title.setText(news.getTitle());

			binding.category.setText(news.getCategory());
			binding.date.setText(DateUtils.dayMonthFormat.format(news.getDate()));
			// The content is HTML, and LinkMovementMethod makes its links tappable.
			binding.content.setText(Html.fromHtml(news.getContent()), TextView.BufferType.SPANNABLE);
			binding.content.setMovementMethod(LinkMovementMethod.getInstance());

			// The button is wired and shown only when both label and URL exist. Otherwise its
			// visibility stays as the layout sets it.
			if (news.getButtonLabel() != null && news.getButtonUrl() != null){
				binding.linkButton.setText(news.getButtonLabel());
				binding.linkButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						analytics.trackNewsItemClick(NoticiaDetalleActivity.this, news.getId());
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getButtonUrl()));
						try {
							// If no app can open the URL, a toast is shown instead of letting the
							// exception escape.
							startActivity(intent);
						}catch (ActivityNotFoundException e){
							ToastHelper.makeToast(NoticiaDetalleActivity.this, R.string.app_not_found,Toast.LENGTH_SHORT).show();
						}
					}
				});

				binding.linkButton.setVisibility(View.VISIBLE);
			}


			// A URL made only of spaces counts as no URL.
			hasUrl = news.getUrl() != null && !news.getUrl().trim().isEmpty();
			// Rebuilds the menu so onCreateOptionsMenu sees the new hasUrl value.
			invalidateOptionsMenu();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu, so the share items cannot be reached before a news with a
		// URL is loaded.
		if (hasUrl) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.news_detail, menu);
			return true;
		}else
			return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.news_action_whatsapp:
			case R.id.news_action_fb:
			case R.id.news_action_twitter:
				shareNews(item.getItemId());
				return true;
			case R.id.news_action_mail:
				// news is non-null here, because the menu exists only after initSecurity has seen
				// a news with a URL.
				AppIntentUtils.INSTANCE.sendEmail(this, news.getTitle(), news.getUrl(), null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void shareNews(int menuId) {
		// Twitter and Facebook are matched by item id, and any other id reaching this point maps
		// to WhatsApp.
		AppIntentUtils.SocialNetwork socialNetwork =
				menuId == R.id.news_action_twitter ? AppIntentUtils.SocialNetwork.TWITTER :
						(menuId == R.id.news_action_fb ? AppIntentUtils.SocialNetwork.FACEBOOK : AppIntentUtils.SocialNetwork.WHATSAPP);

		// The shared text is the title and the URL separated by a single space.
		String shareText = news.getTitle() + " " + news.getUrl();
		AppIntentUtils.INSTANCE.shareText(this, shareText, news.getUrl(), socialNetwork);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Both the news and newsId are saved, so a recreated activity reads the requested id even
		// when news was still null.
		outState.putLong(NOTICIA_ID_ARG, newsId);
		outState.putParcelable(NEWS_SELECCIONADA_ARG, news);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only news is restored here; newsId was already read from the same bundle in onCreate.
		news = savedInstanceState.getParcelable(NEWS_SELECCIONADA_ARG);
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing stops a late result from updating the views of a destroyed activity.
		if (newsSubscription != null && !newsSubscription.isUnsubscribed()){
			newsSubscription.unsubscribe();
		}
		super.onDestroy();
	}
}
