/*
 * Holds typed references to the four views of the init layout and to its RelativeLayout root, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required view in a fixed order and builds the holder
 * only when all of them are present; called directly, it wraps a tree inflated elsewhere. Every
 * reference is final and set once in the private constructor, so a holder never changes after bind
 * returns.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class InitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView extraLoadingImage;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageViewCydaBex preparedVideoViewImage;

  @NonNull
  public final VideoView videoView;

  private InitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView extraLoadingImage,
      @NonNull FrameLayout fragmentContent, @NonNull ImageViewCydaBex preparedVideoViewImage,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.extraLoadingImage = extraLoadingImage;
    this.fragmentContent = fragmentContent;
    this.preparedVideoViewImage = preparedVideoViewImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params for
    // the root, and attaching is done by hand below, so bind gets the layout's own root and not
    // the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each test, so after a break it holds the first absent view. If
    // extraLoadingImage is found and fragmentContent is not, the message names fragmentContent
    // even when later views are also absent.
    missingId: {
      id = R.id.extraLoadingImage;
      ImageView extraLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (extraLoadingImage == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.preparedVideoViewImage;
      ImageViewCydaBex preparedVideoViewImage = ViewBindings.findChildViewById(rootView, id);
      if (preparedVideoViewImage == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The lookups do not check the root's type; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new InitBinding((RelativeLayout) rootView, extraLoadingImage, fragmentContent,
          preparedVideoViewImage, videoView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
