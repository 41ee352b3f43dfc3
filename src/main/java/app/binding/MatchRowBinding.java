/*
 * Wraps an already inflated row view whose root is a LinearLayout and exposes nine of its
 * descendants: two ImageViewCydaBex, six TextViewCydaBex and one plain View. bind is the only way
 * to build it. It finds each view by id in field-name order and throws a NullPointerException
 * naming the first id that is missing. Otherwise it casts the root and stores every view in final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class MatchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex escudoLocal;

  @NonNull
  public final ImageViewCydaBex escudoVisitante;

  @NonNull
  public final TextViewCydaBex numPartido;

  @NonNull
  public final TextViewCydaBex numeroCenter;

  @NonNull
  public final TextViewCydaBex numeroLeft;

  @NonNull
  public final TextViewCydaBex numeroRight;

  @NonNull
  public final TextViewCydaBex partidoLocal;

  @NonNull
  public final TextViewCydaBex partidoVisitante;

  /**
   * This field is typed as plain View, so the layout may use any view class under separadorPartido
   * without breaking bind. The other fields need their exact class or a subclass.
   */
  @NonNull
  public final View separadorPartido;

  private MatchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageViewCydaBex escudoLocal,
      @NonNull ImageViewCydaBex escudoVisitante, @NonNull TextViewCydaBex numPartido,
      @NonNull TextViewCydaBex numeroCenter, @NonNull TextViewCydaBex numeroLeft,
      @NonNull TextViewCydaBex numeroRight, @NonNull TextViewCydaBex partidoLocal,
      @NonNull TextViewCydaBex partidoVisitante, @NonNull View separadorPartido) {
    this.rootView = rootView;
    this.escudoLocal = escudoLocal;
    this.escudoVisitante = escudoVisitante;
    this.numPartido = numPartido;
    this.numeroCenter = numeroCenter;
    this.numeroLeft = numeroLeft;
    this.numeroRight = numeroRight;
    this.partidoLocal = partidoLocal;
    this.partidoVisitante = partidoVisitante;
    this.separadorPartido = separadorPartido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call repeats all nine lookups and returns a new holder, and nothing is cached between
   * calls. A root that is not a LinearLayout fails only at the final cast.
   */
  @NonNull
  public static MatchRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.escudo_local;
      ImageViewCydaBex escudoLocal = ViewBindings.findChildViewById(rootView, id);
      if (escudoLocal == null) {
        break missingId;
      }

      id = R.id.escudo_visitante;
      ImageViewCydaBex escudoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (escudoVisitante == null) {
        break missingId;
      }

      // numPartido, numeroCenter, numeroLeft and numeroRight are four separate ids, and all four
      // must exist. In field-name order numPartido is checked before numeroCenter, because
      // uppercase P sorts before lowercase e.
      id = R.id.numPartido;
      TextViewCydaBex numPartido = ViewBindings.findChildViewById(rootView, id);
      if (numPartido == null) {
        break missingId;
      }

      id = R.id.numeroCenter;
      TextViewCydaBex numeroCenter = ViewBindings.findChildViewById(rootView, id);
      if (numeroCenter == null) {
        break missingId;
      }

      id = R.id.numeroLeft;
      TextViewCydaBex numeroLeft = ViewBindings.findChildViewById(rootView, id);
      if (numeroLeft == null) {
        break missingId;
      }

      id = R.id.numeroRight;
      TextViewCydaBex numeroRight = ViewBindings.findChildViewById(rootView, id);
      if (numeroRight == null) {
        break missingId;
      }

      id = R.id.partido_local;
      TextViewCydaBex partidoLocal = ViewBindings.findChildViewById(rootView, id);
      if (partidoLocal == null) {
        break missingId;
      }

      id = R.id.partido_visitante;
      TextViewCydaBex partidoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitante == null) {
        break missingId;
      }

      id = R.id.separadorPartido;
      View separadorPartido = ViewBindings.findChildViewById(rootView, id);
      if (separadorPartido == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new MatchRowBinding((LinearLayout) rootView, escudoLocal, escudoVisitante, numPartido,
          numeroCenter, numeroLeft, numeroRight, partidoLocal, partidoVisitante,
          separadorPartido);
    }
    // Each failed check breaks out right after setting id, so the name resolved here is the first
    // absent view. For example, a row without partido_local reports that id even if
    // partido_visitante is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
