/*
 * Declares the typed view holder for the activity_filter layout. Each public final field refers to
 * one view, or to the nested title binding, found when the layout is inflated or bound. Every
 * static inflate and bind factory resolves through ViewDataBinding with R.layout.activity_filter.
 * The concrete subclass supplies the views through the protected constructor, whose argument order
 * follows the field order rather than the layout order.
 */
package com.altarel.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.FixedToggleButton;
import com.altarel.space.R;
import com.altarel.space.pages.filter.view.NestedScrollView;
import com.altarel.space.pages.filter.view.RangeSeekBar;

public abstract class ActivityFilterBinding extends ViewDataBinding {
    public final TextView ageRange;
    public final TextView any;
    public final TextView bluePlanet;
    public final TextView female;
    public final TextView gender;
    public final TextView goldenPlanet;
    public final TextView greenPlanet;
    public final ConstraintLayout layoutAge;
    public final ConstraintLayout layoutGender;
    public final LinearLayout layoutLocation;
    public final LinearLayout layoutOut;
    public final ConstraintLayout layoutPlant;
    public final View line;
    public final TextView location;
    public final TextView locationText;
    public final LinearLayout lyLocation;
    public final TextView male;
    public final TextView onOrOff;
    public final TextView orangePlanet;
    public final TextView other;
    public final FixedToggleButton outToggle;
    public final TextView pantAny;
    public final TextView plant;
    /**
     * Typed as the module's own RangeSeekBar, so code reading the age bounds can use its API
     * without casting.
     */
    public final RangeSeekBar rangeAge;
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final TextView specialPlanet;
    public final FixedToggleButton tbLocation;
    /**
     * Unlike the other fields this is the binding of the included title layout, not a View; the
     * title's own views are reached through it.
     */
    public final ViewTitleBinding viewTitle;

    /**
     * Subclasses pass views already located in the inflated tree; each one is stored exactly as
     * passed.
     */
    protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageRange, TextView any, TextView bluePlanet, TextView female, TextView gender, TextView goldenPlanet, TextView greenPlanet, ConstraintLayout layoutAge, ConstraintLayout layoutGender, LinearLayout layoutLocation, LinearLayout layoutOut, ConstraintLayout layoutPlant, View line, TextView location, TextView locationText, LinearLayout lyLocation, TextView male, TextView onOrOff, TextView orangePlanet, TextView other, FixedToggleButton outToggle, TextView pantAny, TextView plant, RangeSeekBar rangeAge, ConstraintLayout root, NestedScrollView scrollView, TextView specialPlanet, FixedToggleButton tbLocation, ViewTitleBinding viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageRange = ageRange;
        this.any = any;
        this.bluePlanet = bluePlanet;
        this.female = female;
        this.gender = gender;
        this.goldenPlanet = goldenPlanet;
        this.greenPlanet = greenPlanet;
        this.layoutAge = layoutAge;
        this.layoutGender = layoutGender;
        this.layoutLocation = layoutLocation;
        this.layoutOut = layoutOut;
        this.layoutPlant = layoutPlant;
        this.line = line;
        this.location = location;
        this.locationText = locationText;
        this.lyLocation = lyLocation;
        this.male = male;
        this.onOrOff = onOrOff;
        this.orangePlanet = orangePlanet;
        this.other = other;
        this.outToggle = outToggle;
        this.pantAny = pantAny;
        this.plant = plant;
        this.rangeAge = rangeAge;
        this.root = root;
        this.scrollView = scrollView;
        this.specialPlanet = specialPlanet;
        this.tbLocation = tbLocation;
        this.viewTitle = viewTitle;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters and the returned root is not added to it.
     */
    public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal looks up the binding class registered for R.layout.activity_filter, so
        // the cast holds only for that layout id.
        return (ActivityFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    public static ActivityFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilterBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_filter, null, false, component);
    }

    /**
     * Wraps an already inflated tree; the view must be the root of an activity_filter layout,
     * because the lookup is keyed by that layout id.
     */
    public static ActivityFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilterBinding bind(View view, Object component) {
        return (ActivityFilterBinding) ViewDataBinding.bind(component, view, R.layout.activity_filter);
    }
}
