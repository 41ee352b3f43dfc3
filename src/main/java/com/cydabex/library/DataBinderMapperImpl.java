package com.cydabex.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AdminInfoBoletosBinding;
import app.binding.BoletoItemBindingImpl;
import app.binding.BoletoRowBinding;
import app.binding.DecimoDetailsBinding;
import app.binding.JuegoCardBinding;
import app.binding.TenthPurchaseBinding;

import com.cydabex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding classes. Each layout's root view must carry the tag
 * "layout/<name>_0", which is checked before the binding is built. A layout has one binding
 * class: franja_decimo_descriptor and row_resultado give the com.cydabex.library.databinding
 * classes their row adapters read, the others the app.binding ones.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRANJADECIMO = 1;

  private static final int LAYOUT_FRANJADECIMODESCRIPTOR = 2;

  private static final int LAYOUT_FRANJADECIMONORESULTS = 3;

  private static final int LAYOUT_ROWBOLETO = 4;

  private static final int LAYOUT_ROWBOLETOBUNDLE = 5;

  private static final int LAYOUT_ROWENVIOADMIN = 6;

  private static final int LAYOUT_ROWJUEGO = 7;

  private static final int LAYOUT_ROWRESULTADO = 8;

  /**
   * Sized for the eight layouts. SparseIntArray.get returns 0 for unknown keys, so the constants
   * start at 1 and 0 means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franja_decimo, LAYOUT_FRANJADECIMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franja_decimo_descriptor, LAYOUT_FRANJADECIMODESCRIPTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franja_decimo_noresults, LAYOUT_FRANJADECIMONORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_boleto, LAYOUT_ROWBOLETO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_boleto_bundle, LAYOUT_ROWBOLETOBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_envio_admin, LAYOUT_ROWENVIOADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_juego, LAYOUT_ROWJUEGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_resultado, LAYOUT_ROWRESULTADO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper, the base adapters one, is returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId missing from the lookup yields 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRANJADECIMO: {
          // Any tag other than this exact string throws IllegalArgumentException, and the message
          // includes the tag received.
          if("layout/franja_decimo_0".equals(tag)) {
            return new DecimoDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for franja_decimo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANJADECIMODESCRIPTOR: {
          if("layout/franja_decimo_descriptor_0".equals(tag)) {
            return new com.cydabex.library.databinding.FranjaDecimoDescriptorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for franja_decimo_descriptor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANJADECIMONORESULTS: {
          if("layout/franja_decimo_noresults_0".equals(tag)) {
            return new TenthPurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for franja_decimo_noresults is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBOLETO: {
          if("layout/row_boleto_0".equals(tag)) {
            return new BoletoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_boleto is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBOLETOBUNDLE: {
          if("layout/row_boleto_bundle_0".equals(tag)) {
            return new BoletoRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_boleto_bundle is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWENVIOADMIN: {
          if("layout/row_envio_admin_0".equals(tag)) {
            return new AdminInfoBoletosBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_envio_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWJUEGO: {
          if("layout/row_juego_0".equals(tag)) {
            return new JuegoCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_juego is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESULTADO: {
          if("layout/row_resultado_0".equals(tag)) {
            return new com.cydabex.library.databinding.RowResultadoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_resultado is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists here, so a known layoutId with a tagged view still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    // The variable ids the bindings' setVariable methods use. Ids 2, 3 and 6 stand for different
    // variables in different bindings, so they have no single name here.
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "boleto");
      sKeys.put(4, "juego");
      sKeys.put(5, "proximoSorteo");
      sKeys.put(7, "sorteo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/franja_decimo_0", R.layout.franja_decimo);
      sKeys.put("layout/franja_decimo_descriptor_0", R.layout.franja_decimo_descriptor);
      sKeys.put("layout/franja_decimo_noresults_0", R.layout.franja_decimo_noresults);
      sKeys.put("layout/row_boleto_0", R.layout.row_boleto);
      sKeys.put("layout/row_boleto_bundle_0", R.layout.row_boleto_bundle);
      sKeys.put("layout/row_envio_admin_0", R.layout.row_envio_admin);
      sKeys.put("layout/row_juego_0", R.layout.row_juego);
      sKeys.put("layout/row_resultado_0", R.layout.row_resultado);
    }
  }
}
