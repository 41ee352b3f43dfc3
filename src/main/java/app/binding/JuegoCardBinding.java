/*
 * Data-binding class that fills a game card from three variables, a ProximoSorteo next draw, a
 * Juego game and a ColorDrawable background, and passes its view references up to
 * GameNextDrawBinding. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock, notifies the property change and asks for a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views that depend on the changed variables. invalidateAll,
 * called at the end of construction, sets the rebind-everything bit so the first pass writes every
 * view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;

import java.util.Date;

public class JuegoCardBinding extends GameNextDrawBinding  {

    /**
     * Maps layout view ids to slots 11 to 30 of the bindings array; these views are only collected
     * and handed to the superclass. Slots 0 to 10 are absent from this table: they hold the root
     * and the views driven by binding expressions, which mapBindings finds through their tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cydabex.R.id.card_juego, 11);
        sViewsWithIds.put(com.cydabex.R.id.imagenFondo, 12);
        sViewsWithIds.put(com.cydabex.R.id.rowContent, 13);
        sViewsWithIds.put(com.cydabex.R.id.backgroundTop, 14);
        sViewsWithIds.put(com.cydabex.R.id.imagenSection, 15);
        sViewsWithIds.put(com.cydabex.R.id.imagenJuego, 16);
        sViewsWithIds.put(com.cydabex.R.id.botonJugarContainer, 17);
        sViewsWithIds.put(com.cydabex.R.id.textJugar, 18);
        sViewsWithIds.put(com.cydabex.R.id.fechaCierreAdmin, 19);
        sViewsWithIds.put(com.cydabex.R.id.boteSection, 20);
        sViewsWithIds.put(com.cydabex.R.id.boteLabel, 21);
        sViewsWithIds.put(com.cydabex.R.id.fechaSorteo, 22);
        sViewsWithIds.put(com.cydabex.R.id.bote, 23);
        sViewsWithIds.put(com.cydabex.R.id.fraseSection, 24);
        sViewsWithIds.put(com.cydabex.R.id.sorteoLabel, 25);
        sViewsWithIds.put(com.cydabex.R.id.fechaSorteo2, 26);
        sViewsWithIds.put(com.cydabex.R.id.frase, 27);
        sViewsWithIds.put(com.cydabex.R.id.backgroundBottom, 28);
        sViewsWithIds.put(com.cydabex.R.id.quadalioLayout, 29);
        sViewsWithIds.put(com.cydabex.R.id.imageRight, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * cardBackground comes from slot 10 and is kept here because it is not among the views passed
     * to GameNextDrawBinding; only the background variable writes to it.
     */
    @NonNull
    private final android.view.View cardBackground;

    // 0x1: nextDraw, 0x2: background, 0x4: game, 0x8: rebind everything
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the tree under root and returns an array of 31 slots, filled from the
     * sViewsWithIds table and from binding tags; the private constructor then hands the slots out.
     */
    public JuegoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * The super call takes the slot views in the parameter order GameNextDrawBinding declares, not
     * in slot order; the leading 0 is the number of observable local fields, which is why
     * onFieldChange has nothing to handle.
     */
    private JuegoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (com.cydabex.utils.TextViewCydaBex) bindings[23]
            , (com.cydabex.utils.TextViewCydaBex) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[5]
            , (com.cydabex.utils.TextViewCydaBex) bindings[19]
            , (com.cydabex.utils.TextViewCydaBex) bindings[22]
            , (com.cydabex.utils.TextViewCydaBex) bindings[26]
            , (com.cydabex.utils.TextViewCydaBex) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[2]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[4]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[30]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[12]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cydabex.utils.TextViewCydaBex) bindings[1]
            , (com.cydabex.utils.TextViewCydaBex) bindings[8]
            , (com.cydabex.utils.TextViewCydaBex) bindings[3]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.cydabex.utils.TextViewCydaBex) bindings[7]
            , (com.cydabex.utils.TextViewCydaBex) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.cydabex.utils.TextViewCydaBex) bindings[25]
            , (com.cydabex.utils.TextViewCydaBex) bindings[18]
            , (com.cydabex.utils.TextViewCydaBex) bindings[9]
            );
        // The binding tags that marked these views are cleared once the views are resolved;
        // setRootTag then tags the root so this binding can be found from it.
        this.labelOne.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.detailTextOne.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.cardBackground = (android.view.View) bindings[10];
        this.cardBackground.setTag(null);
        this.detailTextTwo.setTag(null);
        this.detailTextThree.setTag(null);
        this.sectionTextOne.setTag(null);
        this.sectionTextTwo.setTag(null);
        this.valueThree.setTag(null);
        setRootTag(root);
        // Setting the rebind-everything bit here makes the first executeBindings pass write all
        // views even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the setters use; it stays non-zero from
        // construction until a pass of executeBindings clears it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNextDraw(@Nullable ProximoSorteo NextDraw) {
        // The value is stored before the bit is set under the lock, and both happen before
        // requestRebind, so a pass that sees bit 0x1 also sees the new next draw; property id 5
        // matches setVariable.
        this.mNextDraw = NextDraw;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and property id 2; only the cardBackground step at the end of
     * executeBindings reads this bit.
     */
    @Override
    public void setBackground(@Nullable ColorDrawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x4 and property id 4; only the game-name lookup and the detailTextOne
     * text depend on it.
     */
    @Override
    public void setGame(@Nullable Juego Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Variable ids: 2 background, 4 game, 5 nextDraw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller knows this layout has no such variable; a
        // value of the wrong type for a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setNextDraw((ProximoSorteo) variable);
        }
        else if (2 == variableId) {
            setBackground((ColorDrawable) variable);
        }
        else if (4 == variableId) {
            setGame((Juego) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable field is registered (local field count 0), so there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProximoSorteo nextDraw = this.mNextDraw;
        boolean nextDrawHaveRockets = false;
        ColorDrawable background = this.mBackground;
        Juego game = this.mGame;
        Date nextDrawGetFechaCierreQuadalio = null;
        boolean nextDrawHasQuadalioEmpresas = false;
        String nextDrawImagenPromocional = null;
        boolean nextDrawImagenPromocionalNotNull = false;
        boolean nextDrawFechaCierreQuadalioNotNull = false;
        boolean notNextDrawHasQuadalioEmpresas = false;
        int nextDrawHaveRocketsViewVISIBLEViewGONE = 0;
        int nextDrawHasQuadalioEmpresasViewVISIBLEViewGONE = 0;
        int notNextDrawHasQuadalioEmpresasViewVISIBLEViewGONE = 0;
        int nextDrawFechaCierreQuadalioViewVISIBLEViewGONE = 0;
        int nextDrawImagenPromocionalInt6Int0 = 0;
        String gameNombre = null;

        // Runs for bit 0x1 (nextDraw) or 0x8 (everything). With nextDraw null, every derived flag
        // stays false: the rockets, quadalio-empresas and fecha views become GONE, the
        // !hasQuadalioEmpresas view becomes VISIBLE, and the numeric value is 0.
        if ((dirtyFlags & 0x9L) != 0) {


                if (nextDraw != null) {
                    // read nextDraw.haveRockets()
                    nextDrawHaveRockets = nextDraw.haveRockets();
                    // read nextDraw.getImagenPromocional()
                    nextDrawImagenPromocional = nextDraw.getImagenPromocional();
                    // read nextDraw.hasQuadalioEmpresas()
                    nextDrawHasQuadalioEmpresas = nextDraw.hasQuadalioEmpresas();
                    // read nextDraw.getFechaCierreQuadalio()
                    nextDrawGetFechaCierreQuadalio = nextDraw.getFechaCierreQuadalio();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(nextDrawHaveRockets) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(nextDrawHasQuadalioEmpresas) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read nextDraw.haveRockets() ? View.VISIBLE : View.GONE
                nextDrawHaveRocketsViewVISIBLEViewGONE = ((nextDrawHaveRockets) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (nextDraw.getImagenPromocional()) != (null)
                nextDrawImagenPromocionalNotNull = (nextDrawImagenPromocional) != (null);
                // read nextDraw.hasQuadalioEmpresas() ? View.VISIBLE : View.GONE
                nextDrawHasQuadalioEmpresasViewVISIBLEViewGONE = ((nextDrawHasQuadalioEmpresas) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !nextDraw.hasQuadalioEmpresas()
                notNextDrawHasQuadalioEmpresas = !nextDrawHasQuadalioEmpresas;
                // read (nextDraw.getFechaCierreQuadalio()) != (null)
                nextDrawFechaCierreQuadalioNotNull = (nextDrawGetFechaCierreQuadalio) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(nextDrawImagenPromocionalNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(notNextDrawHasQuadalioEmpresas) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(nextDrawFechaCierreQuadalioNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (nextDraw.getImagenPromocional()) != (null) ? 6 : 0
                nextDrawImagenPromocionalInt6Int0 = ((nextDrawImagenPromocionalNotNull) ? (6) : (0));
                // read !nextDraw.hasQuadalioEmpresas() ? View.VISIBLE : View.GONE
                notNextDrawHasQuadalioEmpresasViewVISIBLEViewGONE = ((notNextDrawHasQuadalioEmpresas) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (nextDraw.getFechaCierreQuadalio()) != (null) ? View.VISIBLE : View.GONE
                nextDrawFechaCierreQuadalioViewVISIBLEViewGONE = ((nextDrawFechaCierreQuadalioNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0xC is game (0x4) or everything (0x8); with game null, gameNombre stays null and
        // detailTextOne is given null text.
        if ((dirtyFlags & 0xCL) != 0) {

            if(game != null) {
                // read game.getNombre()
                gameNombre = game.getNombre();
            }
        }
        // Example: if getImagenPromocional returns a non-null string, every text view listed below
        // gets shadow radius 6.0f; if it returns null, or nextDraw itself is null, they all get
        // 0.0f.
        if ((dirtyFlags & 0x9L) != 0) {

            // The int 6 or 0 is widened to float because setShadowRadius takes a float radius.
            float imagenPromocionalValue = nextDrawImagenPromocionalInt6Int0;

            TextViewBindingAdapter.setShadowRadius(this.labelOne, imagenPromocionalValue);
            // imageOne and detailTextThree share the fecha-cierre visibility, and imageTwo and
            // sectionTextTwo share the rockets one. detailTextTwo and sectionTextOne take opposite
            // sides of hasQuadalioEmpresas, so exactly one of them is VISIBLE.
            this.imageOne.setVisibility(nextDrawFechaCierreQuadalioViewVISIBLEViewGONE);
            this.imageTwo.setVisibility(nextDrawHaveRocketsViewVISIBLEViewGONE);
            this.detailTextTwo.setVisibility(nextDrawHasQuadalioEmpresasViewVISIBLEViewGONE);
            TextViewBindingAdapter.setShadowRadius(this.detailTextTwo, imagenPromocionalValue);
            TextViewBindingAdapter.setShadowRadius(this.detailTextThree, imagenPromocionalValue);
            this.detailTextThree.setVisibility(nextDrawFechaCierreQuadalioViewVISIBLEViewGONE);
            this.sectionTextOne.setVisibility(notNextDrawHasQuadalioEmpresasViewVISIBLEViewGONE);
            TextViewBindingAdapter.setShadowRadius(this.sectionTextOne, imagenPromocionalValue);
            this.sectionTextTwo.setVisibility(nextDrawHaveRocketsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setShadowRadius(this.sectionTextTwo, imagenPromocionalValue);
            TextViewBindingAdapter.setShadowRadius(this.valueThree, imagenPromocionalValue);
        }
        if ((dirtyFlags & 0xCL) != 0) {

            TextViewBindingAdapter.setText(this.detailTextOne, gameNombre);
        }
        // Mask 0xA is background (0x2) or everything (0x8); a null background passed through
        // ViewBindingAdapter.setBackground leaves the card view with no background drawable.
        if ((dirtyFlags & 0xAL) != 0) {

            ViewBindingAdapter.setBackground(this.cardBackground, background);
        }
    }

    /**
     * Assigning rather than OR-ing drops any pending single-variable bits, which loses nothing
     * because each of the three masks in executeBindings includes 0x8, so every block runs.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
