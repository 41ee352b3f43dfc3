/*
 * Declares the typed view fields and variable setters for a data-bound layout that shows a game's
 * next draw. A concrete subclass implements the three setters. The constructor only stores the
 * views passed to it and forwards the binding component, root and local field count to
 * ViewDataBinding. The protected fields hold the background, game and next-draw values for
 * subclasses to read and write.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public abstract class GameNextDrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextViewCydaBex labelOne;

  @NonNull
  public final TextViewCydaBex labelTwo;

  @NonNull
  public final TextViewCydaBex labelThree;

  @NonNull
  public final TextViewCydaBex labelFour;

  @NonNull
  public final TextViewCydaBex labelFive;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final ImageViewCydaBex imageOne;

  @NonNull
  public final ImageViewCydaBex imageTwo;

  @NonNull
  public final ImageViewCydaBex imageThree;

  @NonNull
  public final ImageViewCydaBex imageFour;

  @NonNull
  public final ImageViewCydaBex imageFive;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextViewCydaBex detailTextOne;

  @NonNull
  public final TextViewCydaBex detailTextTwo;

  @NonNull
  public final TextViewCydaBex detailTextThree;

  @NonNull
  public final RelativeLayout section;

  @NonNull
  public final TextViewCydaBex sectionTextOne;

  @NonNull
  public final TextViewCydaBex sectionTextTwo;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextViewCydaBex valueOne;

  @NonNull
  public final TextViewCydaBex valueTwo;

  @NonNull
  public final TextViewCydaBex valueThree;

  /**
   * Protected and non-final so a subclass can assign it. Like mGame and mNextDraw, it stays null
   * until assigned.
   */
  protected ColorDrawable mBackground;

  protected Juego mGame;

  protected ProximoSorteo mNextDraw;
  /**
   * The same view as detailTextThree (the clubs button's text, shown with imageOne when the draw
   * has a clubs closing date), under the name the screen reads.
   */
  @NonNull
  public final TextViewCydaBex quadalioButton;


  protected GameNextDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, ImageView gameIcon, TextViewCydaBex title, TextViewCydaBex subtitle,
      RelativeLayout header, LinearLayout infoContainer, CardView card, TextViewCydaBex labelOne,
      TextViewCydaBex labelTwo, TextViewCydaBex labelThree, TextViewCydaBex labelFour,
      TextViewCydaBex labelFive, RelativeLayout footer, ImageViewCydaBex imageOne,
      ImageViewCydaBex imageTwo, ImageViewCydaBex imageThree, ImageViewCydaBex imageFour,
      ImageViewCydaBex imageFive, LinearLayout detailLayout, TextViewCydaBex detailTextOne,
      TextViewCydaBex detailTextTwo, TextViewCydaBex detailTextThree, RelativeLayout section,
      TextViewCydaBex sectionTextOne, TextViewCydaBex sectionTextTwo,
      LinearLayout sectionLayout, TextViewCydaBex valueOne, TextViewCydaBex valueTwo,
      TextViewCydaBex valueThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.gameIcon = gameIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.header = header;
    this.infoContainer = infoContainer;
    this.card = card;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.footer = footer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.detailLayout = detailLayout;
    this.detailTextOne = detailTextOne;
    this.detailTextTwo = detailTextTwo;
    this.detailTextThree = detailTextThree;
    this.section = section;
    // quadalioButton is not a separate view. It receives the same reference as detailTextThree, so
    // a change made through either name affects one TextViewCydaBex. This assignment must stay
    // after the detailTextThree assignment, because that is the value it copies.
    this.quadalioButton = this.detailTextThree;
    this.sectionTextOne = sectionTextOne;
    this.sectionTextTwo = sectionTextTwo;
    this.sectionLayout = sectionLayout;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
  }

  /**
   * Each subclass implements these setters. Callers set the layout variables through them rather
   * than through the protected fields.
   */
  public abstract void setBackground(ColorDrawable background);

  public abstract void setGame(Juego game);

  public abstract void setNextDraw(ProximoSorteo nextDraw);
}
