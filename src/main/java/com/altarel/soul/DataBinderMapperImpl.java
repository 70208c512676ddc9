/*
 * Resolves layout resource ids of this module to their binding classes. getDataBinder first turns
 * the resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the matching
 * BindingImpl. getLayoutId does the reverse, from tag string to resource id, via
 * InnerLayoutIdLookup, and convertBrIdToString serves the lone variable name. collectDependencies
 * returns the androidx base adapters mapper and the com.altarel.base mapper.
 */
package com.altarel.soul;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.soul.databinding.ActivityAnswerCommitBindingImpl;
import com.altarel.soul.databinding.ActivityAnswerQuestionBindingImpl;
import com.altarel.soul.databinding.ActivityAnswerReadyBindingImpl;
import com.altarel.soul.databinding.ItemQuestionViewBindingImpl;
import com.altarel.soul.databinding.ItemResultCardLabelBindingImpl;
import com.altarel.soul.databinding.ItemResultLabelBindingImpl;
import com.altarel.soul.databinding.ViewQuestionStartBindingImpl;
import com.altarel.soul.databinding.ViewQuestionTopicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * the layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYANSWERCOMMIT = 1;

  private static final int LAYOUT_ACTIVITYANSWERQUESTION = 2;

  private static final int LAYOUT_ACTIVITYANSWERREADY = 3;

  private static final int LAYOUT_ITEMQUESTIONVIEW = 4;

  private static final int LAYOUT_ITEMRESULTCARDLABEL = 5;

  private static final int LAYOUT_ITEMRESULTLABEL = 6;

  private static final int LAYOUT_VIEWQUESTIONSTART = 7;

  private static final int LAYOUT_VIEWQUESTIONTOPIC = 8;

  /**
   * Capacity 8 matches the eight layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_commit, LAYOUT_ACTIVITYANSWERCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_question, LAYOUT_ACTIVITYANSWERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_ready, LAYOUT_ACTIVITYANSWERREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_view, LAYOUT_ITEMQUESTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_card_label, LAYOUT_ITEMRESULTCARDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_label, LAYOUT_ITEMRESULTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_question_start, LAYOUT_VIEWQUESTIONSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_question_topic, LAYOUT_VIEWQUESTIONTOPIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_result_label yields 6, while item_answer, which has an R.layout id
    // but no entry here, yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to its layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERCOMMIT: {
          // The tag must name the same layout with the _0 suffix; a tag from any other layout
          // means the view and layoutId disagree, which raises an exception rather than giving
          // null.
          if("layout/activity_answer_commit_0".equals(tag)) {
            return new ActivityAnswerCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERQUESTION: {
          if("layout/activity_answer_question_0".equals(tag)) {
            return new ActivityAnswerQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERREADY: {
          if("layout/activity_answer_ready_0".equals(tag)) {
            return new ActivityAnswerReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONVIEW: {
          if("layout/item_question_view_0".equals(tag)) {
            return new ItemQuestionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTCARDLABEL: {
          if("layout/item_result_card_label_0".equals(tag)) {
            return new ItemResultCardLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_card_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTLABEL: {
          if("layout/item_result_label_0".equals(tag)) {
            return new ItemResultLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUESTIONSTART: {
          if("layout/view_question_start_0".equals(tag)) {
            return new ViewQuestionStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_start is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUESTIONTOPIC: {
          if("layout/view_question_topic_0".equals(tag)) {
            return new ViewQuestionTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_topic is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload: null or empty input yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No switch follows the tag check, so every path here returns null; only an untagged first
    // view of a registered layout throws.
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
    // Null or unknown tags map to 0; e.g. "layout/view_question_topic_0" returns
    // R.layout.view_question_topic.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below; each call creates fresh instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.altarel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its map is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string; its keys must stay identical to the
   * tags checked in getDataBinder for the two lookups to agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_answer_commit_0", com.altarel.soul.R.layout.activity_answer_commit);
      sKeys.put("layout/activity_answer_question_0", com.altarel.soul.R.layout.activity_answer_question);
      sKeys.put("layout/activity_answer_ready_0", com.altarel.soul.R.layout.activity_answer_ready);
      sKeys.put("layout/item_question_view_0", com.altarel.soul.R.layout.item_question_view);
      sKeys.put("layout/item_result_card_label_0", com.altarel.soul.R.layout.item_result_card_label);
      sKeys.put("layout/item_result_label_0", com.altarel.soul.R.layout.item_result_label);
      sKeys.put("layout/view_question_start_0", com.altarel.soul.R.layout.view_question_start);
      sKeys.put("layout/view_question_topic_0", com.altarel.soul.R.layout.view_question_topic);
    }
  }
}
