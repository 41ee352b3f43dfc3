/*
 * Binds the request_to_pay_phone_payment_fragment layout, rooted at a LinearLayout, to nine
 * required children: two LinearLayout sections, a ProgressBar and six text views. inflate creates
 * the tree, attaches it only on request and calls bind. bind resolves each id in a fixed order and
 * throws on the first missing one, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ZalvaTixPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextViewCydaBex payment;

  @NonNull
  public final TextViewCydaBex paymentAlreadyDone;

  /**
   * The only ProgressBar among the fields; a view under progress of another type fails with
   * ClassCastException at the lookup, not with the missing-id message.
   */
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

  /**
   * Private; bind is the sole caller and passes arguments only after each has been found non-null.
   */
  private ZalvaTixPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutTime,
      @NonNull TextViewCydaBex payment, @NonNull TextViewCydaBex paymentAlreadyDone,
      @NonNull ProgressBar progress, @NonNull TextViewCydaBex time,
      @NonNull TextViewCydaBex title, @NonNull TextViewCydaBex titleTime,
      @NonNull TextViewCydaBex tryAgain) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.layoutTime = layoutTime;
    this.payment = payment;
    this.paymentAlreadyDone = paymentAlreadyDone;
    this.progress = progress;
    this.time = time;
    this.title = title;
    this.titleTime = titleTime;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvaTixPhoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the inflater only borrows parent for layout params, and the addView below
    // attaches when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.request_to_pay_phone_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvaTixPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can turn the failing id into its resource
    // name. For a layout lacking both title and try_again, the lookups stop at title and the
    // message names it.
    int id;
    missingId: {
      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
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

      // Most arguments share TextViewCydaBex, so a swapped order still compiles. Keep it aligned
      // with the constructor parameters.
      return new ZalvaTixPhoneBinding((LinearLayout) rootView, layoutInfo, layoutTime, payment,
          paymentAlreadyDone, progress, time, title, titleTime, tryAgain);
    }
    // getResourceName yields the full package:type/entry name, and concat appends it to the fixed
    // prefix. An id absent from these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
