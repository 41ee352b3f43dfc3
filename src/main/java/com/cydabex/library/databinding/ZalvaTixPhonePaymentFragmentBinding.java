/*
 * Gives typed access to the views of the request_to_pay_phone_payment_fragment layout under a
 * LinearLayout root. inflate creates the tree from that resource and passes its root to bind. bind
 * looks up nine children by id in a fixed order and builds the binding only when each one is
 * found. The first child that cannot be found stops the search and is reported by its resource
 * name in a NullPointerException, so no binding is constructed from a partial tree.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ZalvaTixPhonePaymentFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextViewCydaBex payment;

  @NonNull
  public final TextViewCydaBex paymentAlreadyDone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex time;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final TextViewCydaBex titleTime;

  @NonNull
  public final TextViewCydaBex tryAgain;

  @NonNull
  public final TextViewCydaBex paymentDoneText;

  @NonNull
  public final TextViewCydaBex paymentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex timeText;

  @NonNull
  public final TextViewCydaBex titleText;

  @NonNull
  public final TextViewCydaBex titleTimeText;

  @NonNull
  public final TextViewCydaBex tryAgainText;

  private ZalvaTixPhonePaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout timeLayout,
      @NonNull TextViewCydaBex payment, @NonNull TextViewCydaBex paymentAlreadyDone,
      @NonNull ProgressBar progress, @NonNull TextViewCydaBex time, @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex titleTime, @NonNull TextViewCydaBex tryAgain,
      @NonNull TextViewCydaBex paymentDoneText,
      @NonNull TextViewCydaBex paymentText,
      @NonNull ProgressBar progressBar,
      @NonNull TextViewCydaBex timeText,
      @NonNull TextViewCydaBex titleText,
      @NonNull TextViewCydaBex titleTimeText,
      @NonNull TextViewCydaBex tryAgainText) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.timeLayout = timeLayout;
    this.payment = payment;
    this.paymentAlreadyDone = paymentAlreadyDone;
    this.progress = progress;
    this.time = time;
    this.title = title;
    this.titleTime = titleTime;
    this.tryAgain = tryAgain;
    this.paymentDoneText = paymentDoneText;
    this.paymentText = paymentText;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleTimeText = titleTimeText;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvaTixPhonePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root matching layout params, while attaching is left
    // to addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.request_to_pay_phone_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvaTixPhonePaymentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break ends this block and skips the return; id then holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.layout_info;
      // Field names here need not match their ids: infoLayout is found under layout_info and
      // timeLayout under layout_time, so renaming a field leaves the lookup unchanged.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.payment;
      TextViewCydaBex payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paymentAlreadyDone;
      TextViewCydaBex paymentAlreadyDone = ViewBindings.findChildViewById(rootView, id);
      if (paymentAlreadyDone == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is cast to ProgressBar on assignment, so a view with this id of another class
      // throws ClassCastException rather than breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextViewCydaBex time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextViewCydaBex titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextViewCydaBex tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here
      // after all nine lookups have succeeded.
      return new ZalvaTixPhonePaymentFragmentBinding((LinearLayout) rootView, infoLayout,
          timeLayout, payment, paymentAlreadyDone, progress, time, title, titleTime, tryAgain, paymentAlreadyDone, payment, progress, time, title, titleTime, tryAgain);
    }
    // For example, if time exists but title does not, id was last set to the title id, and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
