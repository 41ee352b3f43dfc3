/*
 * Binds a match-result layout with a RelativeLayout root: two crest images, team names and
 * positions, scores, match-number texts, a selector LinearLayout and a separator View. bind looks
 * up fourteen child ids in order and throws naming the first missing one. The five English-named
 * fields have no ids of their own. bind passes views already found into those constructor slots,
 * so each is a second reference to a Spanish-named view, and changes through either name show on
 * the same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class MatchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewCydaBex escudoLocal;

  @NonNull
  public final ImageViewCydaBex escudoVisitante;

  @NonNull
  public final LinearLayout layoutSelectors;

  @NonNull
  public final TextViewCydaBex marcadorLocal;

  @NonNull
  public final TextViewCydaBex marcadorVisitante;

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
  public final TextViewCydaBex partidoLocalPosicion;

  @NonNull
  public final TextViewCydaBex partidoVisitante;

  @NonNull
  public final TextViewCydaBex partidoVisitantePosicion;

  @NonNull
  public final View separadorPartido;

  /**
   * Receives the marcadorLocal view, which bind passes twice; no separate lookup exists for it.
   */
  @NonNull
  public final TextViewCydaBex localScore;

  /**
   * Receives the partidoLocal view; setting text through either field changes the same widget.
   */
  @NonNull
  public final TextViewCydaBex localTeam;

  /**
   * Receives the numPartido view, so matchNumber and numPartido are one object.
   */
  @NonNull
  public final TextViewCydaBex matchNumber;

  /**
   * Receives the marcadorVisitante view rather than a view of its own.
   */
  @NonNull
  public final TextViewCydaBex visitorScore;

  /**
   * Receives the partidoVisitante view, the same object as that field.
   */
  @NonNull
  public final TextViewCydaBex visitorTeam;

  /**
   * Stores each argument as given; the last five slots get views already stored in earlier slots,
   * so the binding holds fifteen distinct views, counting the root, under twenty names.
   */
  private MatchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCydaBex escudoLocal, @NonNull ImageViewCydaBex escudoVisitante,
      @NonNull LinearLayout layoutSelectors, @NonNull TextViewCydaBex marcadorLocal,
      @NonNull TextViewCydaBex marcadorVisitante, @NonNull TextViewCydaBex numPartido,
      @NonNull TextViewCydaBex numeroCenter, @NonNull TextViewCydaBex numeroLeft,
      @NonNull TextViewCydaBex numeroRight, @NonNull TextViewCydaBex partidoLocal,
      @NonNull TextViewCydaBex partidoLocalPosicion, @NonNull TextViewCydaBex partidoVisitante,
      @NonNull TextViewCydaBex partidoVisitantePosicion, @NonNull View separadorPartido,
      @NonNull TextViewCydaBex localScore,
      @NonNull TextViewCydaBex localTeam,
      @NonNull TextViewCydaBex matchNumber,
      @NonNull TextViewCydaBex visitorScore,
      @NonNull TextViewCydaBex visitorTeam) {
    this.rootView = rootView;
    this.escudoLocal = escudoLocal;
    this.escudoVisitante = escudoVisitante;
    this.layoutSelectors = layoutSelectors;
    this.marcadorLocal = marcadorLocal;
    this.marcadorVisitante = marcadorVisitante;
    this.numPartido = numPartido;
    this.numeroCenter = numeroCenter;
    this.numeroLeft = numeroLeft;
    this.numeroRight = numeroRight;
    this.partidoLocal = partidoLocal;
    this.partidoLocalPosicion = partidoLocalPosicion;
    this.partidoVisitante = partidoVisitante;
    this.partidoVisitantePosicion = partidoVisitantePosicion;
    this.separadorPartido = separadorPartido;
    // These five assignments copy references only, so no extra views are created and no lookup
    // runs again.
    this.localScore = localScore;
    this.localTeam = localTeam;
    this.matchNumber = matchNumber;
    this.visitorScore = visitorScore;
    this.visitorTeam = visitorTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for reporting: when several ids are missing, the exception names the
      // earliest, with escudo_local first.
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

      id = R.id.layoutSelectors;
      LinearLayout layoutSelectors = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectors == null) {
        break missingId;
      }

      id = R.id.marcador_local;
      TextViewCydaBex marcadorLocal = ViewBindings.findChildViewById(rootView, id);
      if (marcadorLocal == null) {
        break missingId;
      }

      id = R.id.marcador_visitante;
      TextViewCydaBex marcadorVisitante = ViewBindings.findChildViewById(rootView, id);
      if (marcadorVisitante == null) {
        break missingId;
      }

      id = R.id.numPartido;
      TextViewCydaBex numPartido = ViewBindings.findChildViewById(rootView, id);
      if (numPartido == null) {
        break missingId;
      }

      // numeroCenter, numeroLeft and numeroRight are separate required ids; if any one is absent
      // from the layout, every call to bind throws.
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

      id = R.id.partido_local_posicion;
      TextViewCydaBex partidoLocalPosicion = ViewBindings.findChildViewById(rootView, id);
      if (partidoLocalPosicion == null) {
        break missingId;
      }

      id = R.id.partido_visitante;
      TextViewCydaBex partidoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitante == null) {
        break missingId;
      }

      id = R.id.partido_visitante_posicion;
      TextViewCydaBex partidoVisitantePosicion = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitantePosicion == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class in the layout under this id is accepted without a
      // cast failure.
      id = R.id.separadorPartido;
      View separadorPartido = ViewBindings.findChildViewById(rootView, id);
      if (separadorPartido == null) {
        break missingId;
      }

      // The last five arguments repeat marcadorLocal, partidoLocal, numPartido, marcadorVisitante
      // and partidoVisitante to fill localScore, localTeam, matchNumber, visitorScore and
      // visitorTeam in that order; since all are TextViewCydaBex, a reordering compiles but pairs
      // names with the wrong views.
      return new MatchResultBinding((RelativeLayout) rootView, escudoLocal, escudoVisitante,
          layoutSelectors, marcadorLocal, marcadorVisitante, numPartido, numeroCenter, numeroLeft,
          numeroRight, partidoLocal, partidoLocalPosicion, partidoVisitante,
          partidoVisitantePosicion, separadorPartido, marcadorLocal, partidoLocal, numPartido, marcadorVisitante, partidoVisitante);
    }
    // id still holds the id of the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
