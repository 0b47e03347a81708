/*
 * Keeps the eight views of one ranking row in step with a RecommendRankingViewModel. Setting a
 * view model, or getting a change notification, only raises a dirty flag and schedules a rebind.
 * The views are written later, all in one pass, in executeBindings. Each pass registers every
 * property of the model in its own slot, 0 to 10, so a later notification from any of them comes
 * back through onFieldChange and marks the binding dirty again. The flag is a single bit, so any
 * one change rewrites the whole row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.RecommendRankingViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout recommend_ranking_list_item (a ranking row), bound to a {@link RecommendRankingViewModel}: each view shows what the
 * view model holds, and redraws when a property of it is set.
 */
public class RecommendRankingListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the slot in the array that mapBindings returns. Slot 0 is the root, so the
        // eight ids fill slots 1 to 8, and the private constructor casts each slot to its view
        // type.
        sViewsWithIds.put(R.id.recommend_ranking_list_item_ranking_view, 1);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_poster_view, 2);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_avatar_view, 3);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_poster_name_view, 4);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_status_view, 5);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_hot_word_view, 6);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_recommend_counts_view, 7);
        sViewsWithIds.put(R.id.recommend_ranking_list_item_follow_view, 8);
    }

    @NonNull
    public final TextView rankingView;
    @NonNull
    public final LinearLayout posterView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView posterNameView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView hotWordView;
    @NonNull
    public final TextView recommendCountsView;
    @NonNull
    public final ImageView followView;
    /**
     * Read by executeBindings on every pass. Null is allowed, and then every bound view is given a
     * null value.
     */
    @Nullable
    protected RecommendRankingViewModel viewModel;
    /**
     * Starts with all bits set, so the binding counts as pending from the moment it exists. A
     * value of 0 means there is nothing to write.
     */
    private long mDirtyFlags = -1L;

    public RecommendRankingListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecommendRankingListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one for each property that executeBindings
        // registers (0 to 10). A registration slot must stay below this count.
        super(bindingComponent, root, 11);
        this.rankingView = (TextView) bindings[1];
        this.posterView = (LinearLayout) bindings[2];
        this.avatarView = (CircleImageView) bindings[3];
        this.posterNameView = (TextView) bindings[4];
        this.statusView = (TextView) bindings[5];
        this.hotWordView = (TextView) bindings[6];
        this.recommendCountsView = (TextView) bindings[7];
        this.followView = (ImageView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even before any view model is set.
        invalidateAll();
    }

    /**
     * Binds a view inflated from recommend_ranking_list_item.
     */
    @NonNull
    public static RecommendRankingListItemBinding bind(@NonNull View view) {
        return (RecommendRankingListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_ranking_list_item);
    }

    @Nullable
    public RecommendRankingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable RecommendRankingViewModel viewModel) {
        // The field is assigned before the flag is raised, so the pass the flag triggers reads the
        // new model.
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
            // ViewDataBinding runs executeBindings only when this is true, so a cleared flag skips
            // the pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable is accepted. Any other id returns false.
        if (PropertyIds.VIEW_MODEL == variableId) {
            setViewModel((RecommendRankingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification that carries PropertyIds.ALL counts. Any other field id returns
        // false and does not mark the row dirty.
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
            // The flag is cleared before the model is read. A set that lands during the pass
            // raises it again and schedules a new pass rather than being lost.
            mDirtyFlags = 0;
        }
        RecommendRankingViewModel vm = this.viewModel;
        if (vm != null) {
            // With no model, no registration call is made on this pass.
            updateRegistration(0, vm.rankingId);
            updateRegistration(1, vm.posterClickListener);
            updateRegistration(2, vm.avatar);
            updateRegistration(3, vm.posterName);
            updateRegistration(4, vm.statusText);
            updateRegistration(5, vm.hotWordText);
            updateRegistration(6, vm.recommendCounts);
            updateRegistration(7, vm.recommendCountsVisible);
            updateRegistration(8, vm.followIcon);
            updateRegistration(9, vm.followVisible);
            updateRegistration(10, vm.actionClickListener);
        }
        TextViewBindingAdapter.setText(this.rankingView, value(vm == null ? null : vm.rankingId));
        this.posterView.setOnClickListener(value(vm == null ? null : vm.posterClickListener));
        // The same default user drawable is passed for both drawable arguments.
        BindingAdapters.loadImage(this.avatarView, value(vm == null ? null : vm.avatar), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default), getDrawableFromResource(this.avatarView, R.drawable.recommend_ic_user_default));
        TextViewBindingAdapter.setText(this.posterNameView, value(vm == null ? null : vm.posterName));
        TextViewBindingAdapter.setText(this.statusView, value(vm == null ? null : vm.statusText));
        TextViewBindingAdapter.setText(this.hotWordView, value(vm == null ? null : vm.hotWordText));
        // Visibility depends only on null. With no model or a null hot word the view is GONE,
        // while an empty string still leaves it VISIBLE.
        this.hotWordView.setVisibility(value(vm == null ? null : vm.hotWordText) == null ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.recommendCountsView, value(vm == null ? null : vm.recommendCounts));
        // Only Boolean.TRUE shows the count. Null, false or no model all give GONE.
        this.recommendCountsView.setVisibility(Boolean.TRUE.equals(value(vm == null ? null : vm.recommendCountsVisible)) ? View.VISIBLE : View.GONE);
        // safeUnbox turns a null icon, or a missing model, into 0 before it reaches setImage.
        BindingAdapters.setImage(this.followView, ViewDataBinding.safeUnbox(value(vm == null ? null : vm.followIcon)));
        this.followView.setVisibility(Boolean.TRUE.equals(value(vm == null ? null : vm.followVisible)) ? View.VISIBLE : View.GONE);
        this.followView.setOnClickListener(value(vm == null ? null : vm.actionClickListener));
    }

    private static <T> T value(Property<T> property) {
        // Returns null for a null property, so each setter above handles the no-model case in one
        // expression.
        return property == null ? null : property.get();
    }
}
