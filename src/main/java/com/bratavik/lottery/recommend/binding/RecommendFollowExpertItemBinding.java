/*
 * Keeps the views of a followed-expert row, including a follow button, in step with a
 * FollowExpertViewModel. Setting the view model marks dirty bit 1 and schedules a rebind.
 * executeBindings clears the flags, registers seven of the view model's property fields in local
 * slots 0 to 6, and writes each current value into its view, hiding the status and count texts
 * when they hold no value. A later change reported with PropertyIds.ALL by a registered property
 * sets the same bit and causes another full pass.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.FollowExpertViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout recommend_follow_expert_item (a followed expert row), bound to a {@link FollowExpertViewModel}: each view shows what the
 * view model holds, and redraws when a property of it is set.
 */
public class RecommendFollowExpertItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 of the mapped array hold these views in this order, which the casts in the
        // private constructor assume.
        sViewsWithIds.put(R.id.recommend_follow_expert_item_poster_view, 1);
        sViewsWithIds.put(R.id.recommend_follow_expert_item_avatar_view, 2);
        sViewsWithIds.put(R.id.recommend_follow_expert_item_poster_name_view, 3);
        sViewsWithIds.put(R.id.recommend_follow_expert_item_last_ten_status_view, 4);
        sViewsWithIds.put(R.id.recommend_follow_expert_item_recommend_counts_view, 5);
        sViewsWithIds.put(R.id.recommend_follow_expert_item_follow_button, 6);
    }

    @NonNull
    public final LinearLayout posterView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView posterNameView;
    @NonNull
    public final TextView lastTenStatusView;
    @NonNull
    public final TextView recommendCountsView;
    @NonNull
    public final TextView followButton;
    @Nullable
    protected FollowExpertViewModel viewModel;
    private long mDirtyFlags = -1L;

    public RecommendFollowExpertItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root in slot 0 plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecommendFollowExpertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots cover the registration ids 0 to 6 used in executeBindings.
        super(bindingComponent, root, 7);
        this.posterView = (LinearLayout) bindings[1];
        this.avatarView = (CircleImageView) bindings[2];
        this.posterNameView = (TextView) bindings[3];
        this.lastTenStatusView = (TextView) bindings[4];
        this.recommendCountsView = (TextView) bindings[5];
        this.followButton = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, which lets DataBindingUtil.getBinding find it
        // from the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Binds a view inflated from recommend_follow_expert_item.
     */
    @NonNull
    public static RecommendFollowExpertItemBinding bind(@NonNull View view) {
        return (RecommendFollowExpertItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_follow_expert_item);
    }

    @Nullable
    public FollowExpertViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable FollowExpertViewModel viewModel) {
        // Assigned before the dirty bit and the rebind request, so the scheduled pass reads this
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(PropertyIds.VIEW_MODEL);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame cost one pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PropertyIds.VIEW_MODEL == variableId) {
            // A value of the wrong type throws ClassCastException. Null is accepted and empties
            // the row.
            setViewModel((FollowExpertViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes reported for a single field id are ignored. Only ALL sets the dirty bit and
        // returns true, so the base class requests a rebind.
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
            // Cleared before the view model is read, so a change arriving mid-pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        FollowExpertViewModel vm = this.viewModel;
        if (vm != null) {
            // Each property gets its own slot, so a change from any of them reaches onFieldChange
            // with that slot's id.
            updateRegistration(0, vm.posterClickListener);
            updateRegistration(1, vm.avatar);
            updateRegistration(2, vm.posterName);
            updateRegistration(3, vm.lastTenStatus);
            updateRegistration(4, vm.recommendCounts);
            updateRegistration(5, vm.concernText);
            updateRegistration(6, vm.followClickListener);
        }
        this.posterView.setOnClickListener(value(vm == null ? null : vm.posterClickListener));
        // Both drawable arguments get the same default user icon resource.
        BindingAdapters.loadImage(this.avatarView, value(vm == null ? null : vm.avatar), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default));
        TextViewBindingAdapter.setText(this.posterNameView, value(vm == null ? null : vm.posterName));
        TextViewBindingAdapter.setText(this.lastTenStatusView, value(vm == null ? null : vm.lastTenStatus));
        // Hidden only when the value is null. For example, if lastTenStatus holds an empty string
        // the view stays VISIBLE with no text, while a null view model or property gives GONE.
        this.lastTenStatusView.setVisibility(value(vm == null ? null : vm.lastTenStatus) == null ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.recommendCountsView, value(vm == null ? null : vm.recommendCounts));
        // Same null rule as the status view; for example, a recommendCounts value of null gives
        // GONE.
        this.recommendCountsView.setVisibility(value(vm == null ? null : vm.recommendCounts) == null ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.followButton, value(vm == null ? null : vm.concernText));
        // A null listener from a missing view model or property clears any earlier click handler.
        this.followButton.setOnClickListener(value(vm == null ? null : vm.followClickListener));
    }

    /**
     * Returns null for a null property, so every view line handles a missing view model without a
     * separate branch.
     */
    private static <T> T value(Property<T> property) {
        return property == null ? null : property.get();
    }
}
