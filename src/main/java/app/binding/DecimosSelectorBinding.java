/*
 * Binds the fragment_selector_decimos layout: its LinearLayout root, a nested selector view and a
 * status selection view. bind finds the nested view once and wraps it in two separate binding
 * objects, DecimosListBinding and FragmentSelectorDecimosAbstractBinding. It passes the one status
 * view in for both status fields. inflate creates the layout and then hands its root to bind.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;

import com.cydabex.library.databinding.FragmentSelectorDecimosAbstractBinding;
/**
 * ViewBinding implementation for layout/fragment_selector_decimos.
 */
public final class DecimosSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final DecimosListBinding abstractSelector;

    @NonNull
    public final DecimosStatusSelectionView statusDecimos;

  @NonNull
  public final DecimosStatusSelectionView decimosStatusSelection;

  @NonNull
  public final FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract;

    /**
     * bind gives root and container the same LinearLayout, and gives statusDecimos and
     * decimosStatusSelection the same DecimosStatusSelectionView.
     */
    private DecimosSelectorBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout container, @NonNull DecimosListBinding abstractSelector,
            @NonNull DecimosStatusSelectionView statusDecimos,
      @NonNull DecimosStatusSelectionView decimosStatusSelection,
      @NonNull FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract) {
        this.root = root;
        this.container = container;
        this.abstractSelector = abstractSelector;
        this.statusDecimos = statusDecimos;
      this.decimosStatusSelection = decimosStatusSelection;
    this.fragmentSelectorDecimosAbstract = fragmentSelectorDecimosAbstract;
  }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DecimosSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root view itself, so no lookup can fail for it. A root that is
            // not a LinearLayout throws ClassCastException here, before any child is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.fragment_selector_decimos_abstract;
            // The nested view is found by its include id and kept as a plain View, because two
            // binding classes are built from it: DecimosListBinding just below, and
            // FragmentSelectorDecimosAbstractBinding in the constructor call.
            View abstractSelector = ViewBindings.findChildViewById(rootView, id);
            if (abstractSelector == null) {
                break missingId;
            }
            DecimosListBinding binding_abstractSelector = DecimosListBinding.bind(abstractSelector);

            id = R.id.statusDecimos;
            // This lookup runs after the nested view is bound. If both are absent, the error names
            // fragment_selector_decimos_abstract and statusDecimos is never searched.
            DecimosStatusSelectionView statusDecimos = (DecimosStatusSelectionView) ViewBindings.findChildViewById(rootView, id);
            if (statusDecimos == null) {
                break missingId;
            }

            return new DecimosSelectorBinding((LinearLayout) rootView, container,
                    binding_abstractSelector, statusDecimos, statusDecimos, FragmentSelectorDecimosAbstractBinding.bind(abstractSelector));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DecimosSelectorBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters. Attaching, when asked for, is done separately by addView, and bind runs in
        // both cases on the new root.
        View root = inflater.inflate(R.layout.fragment_selector_decimos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
