/*
 * Maps the KYC module's layout resource ids and root view tags to their data-binding classes. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 6. The
 * root view's tag must then equal "layout/<name>_0" before the matching binding is built.
 * getLayoutId runs the reverse lookup from tag to layout id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies supplies the mappers of the base adapters library
 * and the base module so lookups can also reach their layouts.
 */
package com.altarel.android.kyc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.databinding.KycFaceRecognitionActivityBindingImpl;
import com.altarel.android.kyc.databinding.KycPickCountryBindingImpl;
import com.altarel.android.kyc.databinding.KycResultActivityBindingImpl;
import com.altarel.android.kyc.databinding.KycSheetFaceTipsBindingImpl;
import com.altarel.android.kyc.databinding.KycTipsActivityBindingImpl;
import com.altarel.android.kyc.databinding.KycVerifyPhoneActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_KYCFACERECOGNITIONACTIVITY = 1;

  private static final int LAYOUT_KYCPICKCOUNTRY = 2;

  private static final int LAYOUT_KYCRESULTACTIVITY = 3;

  private static final int LAYOUT_KYCSHEETFACETIPS = 4;

  private static final int LAYOUT_KYCTIPSACTIVITY = 5;

  private static final int LAYOUT_KYCVERIFYPHONEACTIVITY = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, and no local code is 0, so 0 means the layout
   * is not one of the six registered here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_face_recognition_activity, LAYOUT_KYCFACERECOGNITIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_pick_country, LAYOUT_KYCPICKCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_result_activity, LAYOUT_KYCRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_sheet_face_tips, LAYOUT_KYCSHEETFACETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_tips_activity, LAYOUT_KYCTIPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_verify_phone_activity, LAYOUT_KYCVERIFYPHONEACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout id from another module, the lookup gives 0 and the method falls through to
    // return null, leaving that layout to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error and throws, rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only codes 1 to 6 can reach this switch, and each one has a case, so no default branch is
      // needed.
      switch(localizedLayoutId) {
        case  LAYOUT_KYCFACERECOGNITIONACTIVITY: {
          if ("layout/kyc_face_recognition_activity_0".equals(tag)) {
            return new KycFaceRecognitionActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_face_recognition_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCPICKCOUNTRY: {
          // For example, R.layout.kyc_pick_country maps to 2, and the tag must be exactly
          // "layout/kyc_pick_country_0". Any other tag throws instead of returning null.
          if ("layout/kyc_pick_country_0".equals(tag)) {
            return new KycPickCountryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_pick_country is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCRESULTACTIVITY: {
          if ("layout/kyc_result_activity_0".equals(tag)) {
            return new KycResultActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCSHEETFACETIPS: {
          if ("layout/kyc_sheet_face_tips_0".equals(tag)) {
            return new KycSheetFaceTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_sheet_face_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCTIPSACTIVITY: {
          if ("layout/kyc_tips_activity_0".equals(tag)) {
            return new KycTipsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_tips_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCVERIFYPHONEACTIVITY: {
          if ("layout/kyc_verify_phone_activity_0".equals(tag)) {
            return new KycVerifyPhoneActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kyc_verify_phone_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case here builds a binding from several views. A known layout with a tagged first view
    // still returns null, and only a missing tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without touching the map, since an unknown tag also yields 0 below.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/kyc_tips_activity_0" yields R.layout.kyc_tips_activity, while an
    // unregistered tag gives null here and then 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its map is built only when it is first accessed, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so a tag accepted there
   * resolves here to the same layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/kyc_face_recognition_activity_0", com.altarel.android.kyc.R.layout.kyc_face_recognition_activity);
      sKeys.put("layout/kyc_pick_country_0", com.altarel.android.kyc.R.layout.kyc_pick_country);
      sKeys.put("layout/kyc_result_activity_0", com.altarel.android.kyc.R.layout.kyc_result_activity);
      sKeys.put("layout/kyc_sheet_face_tips_0", com.altarel.android.kyc.R.layout.kyc_sheet_face_tips);
      sKeys.put("layout/kyc_tips_activity_0", com.altarel.android.kyc.R.layout.kyc_tips_activity);
      sKeys.put("layout/kyc_verify_phone_activity_0", com.altarel.android.kyc.R.layout.kyc_verify_phone_activity);
    }
  }
}
