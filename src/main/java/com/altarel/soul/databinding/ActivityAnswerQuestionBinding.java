package com.altarel.soul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.soul.R;

/**
 * Typed holder for the activity_answer_question layout; fields: answerRecyclerView, progressRecyclerView, questionTitle.
 */
public abstract class ActivityAnswerQuestionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView answerRecyclerView;
    @NonNull
    public final RecyclerView progressRecyclerView;
    @NonNull
    public final TextView questionTitle;

    protected ActivityAnswerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView answerRecyclerView,
        RecyclerView progressRecyclerView,
        TextView questionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerRecyclerView = answerRecyclerView;
        this.progressRecyclerView = progressRecyclerView;
        this.questionTitle = questionTitle;
    }
    @NonNull
    public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_question, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_question, null, false, component);
    }
    @NonNull
    public static ActivityAnswerQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnswerQuestionBinding)bind(component, view, R.layout.activity_answer_question);
    }
}
