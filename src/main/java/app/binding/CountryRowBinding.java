package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

import android.widget.ImageView;
import com.cydabex.utils.TextViewCydaBex;
/**
 * Holds the flag, phone code and name of a country_row.
 */
public final class CountryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextViewCydaBex telephoneCode;

  @NonNull
  public final TextViewCydaBex countryName;




  private CountryRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flag,
      @NonNull TextViewCydaBex telephoneCode,
      @NonNull TextViewCydaBex countryName) {
    this.rootView = rootView;
    this.flag = flag;
    this.telephoneCode = telephoneCode;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.telephoneCode;
      TextViewCydaBex telephoneCode = ViewBindings.findChildViewById(rootView, id);
      if (telephoneCode == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextViewCydaBex countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      return new CountryRowBinding((LinearLayout) rootView, flag, telephoneCode, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
