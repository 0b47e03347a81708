/*
 * Keeps the header of an expert home in step with a UserHomeHeaderViewModel. Of the twelve views
 * that have ids, six are passed to the base class as public fields, and six are kept private and
 * written only by executeBindings. Setting the model, or getting a change notification, raises one
 * dirty bit and schedules a rebind. executeBindings then registers the model's eight properties in
 * slots 0 to 7 and rewrites every bound view, so any one change redraws the whole header.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.UserHomeHeaderViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout recommend_user_main_main (an expert home), bound to a {@link UserHomeHeaderViewModel}: each view shows what the
 * view model holds, and redraws when a property of it is set.
 */
public class RecommendUserMainMainBindingImpl extends RecommendUserMainMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_user_main_main_triangle_image, 1);
        sViewsWithIds.put(R.id.recommend_user_main_main_view_pager, 2);
        sViewsWithIds.put(R.id.recommend_user_main_main_tab_layout, 3);
        sViewsWithIds.put(R.id.recommend_user_main_main_content_view, 4);
        sViewsWithIds.put(R.id.recommend_user_main_main_poster_container, 5);
        sViewsWithIds.put(R.id.recommend_user_main_main_follow_button, 6);
        // Slots 7 to 12 hold the private views. Slots 1 to 6 are handed to the base constructor.
        sViewsWithIds.put(R.id.recommend_user_main_main_avatar_view, 7);
        sViewsWithIds.put(R.id.recommend_user_main_main_poster_name_view, 8);
        sViewsWithIds.put(R.id.recommend_user_main_main_master_level_view, 9);
        sViewsWithIds.put(R.id.recommend_user_main_main_fans_count_view, 10);
        sViewsWithIds.put(R.id.recommend_user_main_main_bio_view, 11);
        sViewsWithIds.put(R.id.recommend_user_main_main_tag_container, 12);
    }

    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    private final TextView posterNameView;
    @NonNull
    private final TextView masterLevelView;
    @NonNull
    private final TextView fansCountView;
    @NonNull
    private final TextView bioView;
    @NonNull
    private final LinearLayout tagContainer;
    /**
     * Null is allowed, and then every bound view gets null from value().
     */
    @Nullable
    protected UserHomeHeaderViewModel viewModel;
    /**
     * All bits are set at first, so the binding counts as pending until the first pass clears the
     * flag.
     */
    private long mDirtyFlags = -1L;

    public RecommendUserMainMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RecommendUserMainMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable slots, one per property that executeBindings registers. A slot number must
        // stay below this count.
        super(bindingComponent, root, 8,
              (ImageView) bindings[1],
              (ViewPager) bindings[2],
              (TabLayout) bindings[3],
              (LinearLayout) bindings[4],
              (LinearLayout) bindings[5],
              (TextView) bindings[6]);
        this.avatarView = (CircleImageView) bindings[7];
        this.posterNameView = (TextView) bindings[8];
        this.masterLevelView = (TextView) bindings[9];
        this.fansCountView = (TextView) bindings[10];
        this.bioView = (TextView) bindings[11];
        this.tagContainer = (LinearLayout) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the header is written even before a model arrives.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable UserHomeHeaderViewModel viewModel) {
        // Assigned before the flag is raised, so the pass that follows reads this model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that its view model variable changed.
        notifyPropertyChanged(PropertyIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // ViewDataBinding runs executeBindings only while this is true.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable is accepted. Any other id returns false.
        if (PropertyIds.VIEW_MODEL == variableId) {
            setViewModel((UserHomeHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only PropertyIds.ALL counts. Other field ids return false and do not mark the header
        // dirty.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a set during the pass raises the flag again and
            // is not lost.
            mDirtyFlags = 0;
        }
        UserHomeHeaderViewModel vm = this.viewModel;
        if (vm != null) {
            // Each slot holds one property. Registering a different one in the same slot drops the
            // listener on the old one.
            updateRegistration(0, vm.getPosterClick());
            updateRegistration(1, vm.getConcernText());
            updateRegistration(2, vm.getPosterAvatar());
            updateRegistration(3, vm.getPosterName());
            updateRegistration(4, vm.getMasterLevel());
            updateRegistration(5, vm.getFansCountText());
            updateRegistration(6, vm.getBioText());
            updateRegistration(7, vm.getTagContainer());
        }
        // With no model, the click listener becomes null.
        this.posterContainer.setOnClickListener(value(vm == null ? null : vm.getPosterClick()));
        TextViewBindingAdapter.setText(this.followButton, value(vm == null ? null : vm.getConcernText()));
        // The same default user drawable is passed for both drawable arguments.
        BindingAdapters.loadImage(this.avatarView, value(vm == null ? null : vm.getPosterAvatar()), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default));
        TextViewBindingAdapter.setText(this.posterNameView, value(vm == null ? null : vm.getPosterName()));
        TextViewBindingAdapter.setText(this.masterLevelView, value(vm == null ? null : vm.getMasterLevel()));
        TextViewBindingAdapter.setText(this.fansCountView, value(vm == null ? null : vm.getFansCountText()));
        TextViewBindingAdapter.setText(this.bioView, value(vm == null ? null : vm.getBioText()));
        // GONE only when the bio is null or there is no model. An empty string still leaves it
        // VISIBLE.
        this.bioView.setVisibility(value(vm == null ? null : vm.getBioText()) == null ? View.GONE : View.VISIBLE);
        // setChildView receives whatever the tag container property holds, or null when there is
        // no model.
        BindingAdapters.setChildView(this.tagContainer, value(vm == null ? null : vm.getTagContainer()));
    }

    private static <T> T value(Property<T> property) {
        // A null property yields null, so each setter above handles the no-model case in one
        // expression.
        return property == null ? null : property.get();
    }
}
