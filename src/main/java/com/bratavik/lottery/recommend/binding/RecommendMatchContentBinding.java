/*
 * Holds typed references to the 36 id-tagged views of recommend_match_content, resolved once when
 * the binding is built: match header, team logos and rankings, results container, text or audio
 * analysis inputs, fee and option checkboxes and the publish button. One class both declares the
 * fields and fills them. The public constructor has mapBindings fill a 37-slot array, and the
 * private one casts each slot into its field. No variables or expressions exist, so a rebind only
 * toggles mDirtyFlags, and callers set view contents through the fields themselves.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.core.widgets.imageviews.NetworkImageView;
import com.bratavik.lottery.core.widgets.progressbars.RoundProgressBar;
import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_match_content: its views (the publish form: match, results, analysis or voice, fee and options) with no expressions.
 */
public class RecommendMatchContentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout matchInfoLayout;
    @NonNull
    public final TextView matchName;
    @NonNull
    public final TextView matchNo;
    @NonNull
    public final TextView matchDate;
    @NonNull
    public final NetworkImageView homeLogo;
    @NonNull
    public final TextView homeName;
    @NonNull
    public final TextView homeRanking;
    @NonNull
    public final TextView guestRanking;
    @NonNull
    public final TextView guestName;
    @NonNull
    public final NetworkImageView guestLogo;
    @NonNull
    public final LinearLayout resultsLayout;
    @NonNull
    public final CheckBox textModeCheck;
    @NonNull
    public final EditText titleText;
    @NonNull
    public final EditText analysisContent;
    @NonNull
    public final LinearLayout audioLayout;
    @NonNull
    public final FrameLayout recordButton;
    @NonNull
    public final RoundProgressBar audioProgress;
    @NonNull
    public final ImageView recordIcon;
    @NonNull
    public final TextView audioDuration;
    @NonNull
    public final TextView audioTips;
    @NonNull
    public final ImageView deleteAudio;
    @NonNull
    public final LinearLayout nonExpertLayout;
    @NonNull
    public final CheckBox feeCheck;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final InfoDisplayRegionView feeSetting;
    @NonNull
    public final FrameLayout coreLayout;
    @NonNull
    public final CheckBox coreCheck;
    @NonNull
    public final TextView coreText;
    /**
     * Typed only as View, so the slot-29 cast accepts whatever view class the layout uses for this
     * id.
     */
    @NonNull
    public final View coreDisableMask;
    @NonNull
    public final CheckBox freeLimitCheck;
    @NonNull
    public final TextView freeLimitText;
    @NonNull
    public final CheckBox topCheck;
    @NonNull
    public final TextView topText;
    @NonNull
    public final CheckBox generalizeCheck;
    @NonNull
    public final TextView generalizeText;
    @NonNull
    public final TextView publishButton;

    /**
     * Null because the layout brings in no included layouts whose bindings would be built
     * alongside this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots count from 1 in field declaration order, with 0 kept for the root; adding a view
        // means adding an entry here, raising the array size in the public constructor and casting
        // the new slot in the private one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_info_layout, 1);
        sViewsWithIds.put(R.id.match_name, 2);
        sViewsWithIds.put(R.id.match_no, 3);
        sViewsWithIds.put(R.id.match_date, 4);
        sViewsWithIds.put(R.id.home_logo, 5);
        sViewsWithIds.put(R.id.home_name, 6);
        sViewsWithIds.put(R.id.home_ranking, 7);
        sViewsWithIds.put(R.id.guest_ranking, 8);
        sViewsWithIds.put(R.id.guest_name, 9);
        sViewsWithIds.put(R.id.guest_logo, 10);
        sViewsWithIds.put(R.id.results_layout, 11);
        sViewsWithIds.put(R.id.text_mode_check, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.analysis_content, 14);
        sViewsWithIds.put(R.id.audio_layout, 15);
        sViewsWithIds.put(R.id.record_button, 16);
        sViewsWithIds.put(R.id.audio_progress, 17);
        sViewsWithIds.put(R.id.record_icon, 18);
        sViewsWithIds.put(R.id.audio_duration, 19);
        sViewsWithIds.put(R.id.audio_tips, 20);
        sViewsWithIds.put(R.id.delete_audio, 21);
        sViewsWithIds.put(R.id.non_expert_layout, 22);
        sViewsWithIds.put(R.id.fee_check, 23);
        sViewsWithIds.put(R.id.fee_text, 24);
        sViewsWithIds.put(R.id.fee_setting, 25);
        sViewsWithIds.put(R.id.core_layout, 26);
        sViewsWithIds.put(R.id.core_check, 27);
        sViewsWithIds.put(R.id.core_text, 28);
        sViewsWithIds.put(R.id.core_disable_mask, 29);
        sViewsWithIds.put(R.id.free_limit_check, 30);
        sViewsWithIds.put(R.id.free_limit_text, 31);
        sViewsWithIds.put(R.id.top_check, 32);
        sViewsWithIds.put(R.id.top_text, 33);
        sViewsWithIds.put(R.id.generalize_check, 34);
        sViewsWithIds.put(R.id.generalize_text, 35);
        sViewsWithIds.put(R.id.publish_button, 36);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 1; zero means no pass
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public RecommendMatchContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root plus 36 ids; mapBindings walks the view tree once and puts each mapped
        // view at its slot, so the field built from slot 25 is the view with id fee_setting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private RecommendMatchContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Casts follow the slot numbers in sViewsWithIds; pairing a slot with the wrong type
        // throws ClassCastException when the layout is bound.
        this.matchInfoLayout = (LinearLayout) bindings[1];
        this.matchName = (TextView) bindings[2];
        this.matchNo = (TextView) bindings[3];
        this.matchDate = (TextView) bindings[4];
        this.homeLogo = (NetworkImageView) bindings[5];
        this.homeName = (TextView) bindings[6];
        this.homeRanking = (TextView) bindings[7];
        this.guestRanking = (TextView) bindings[8];
        this.guestName = (TextView) bindings[9];
        this.guestLogo = (NetworkImageView) bindings[10];
        this.resultsLayout = (LinearLayout) bindings[11];
        this.textModeCheck = (CheckBox) bindings[12];
        this.titleText = (EditText) bindings[13];
        this.analysisContent = (EditText) bindings[14];
        this.audioLayout = (LinearLayout) bindings[15];
        this.recordButton = (FrameLayout) bindings[16];
        this.audioProgress = (RoundProgressBar) bindings[17];
        this.recordIcon = (ImageView) bindings[18];
        this.audioDuration = (TextView) bindings[19];
        this.audioTips = (TextView) bindings[20];
        this.deleteAudio = (ImageView) bindings[21];
        this.nonExpertLayout = (LinearLayout) bindings[22];
        this.feeCheck = (CheckBox) bindings[23];
        this.feeText = (TextView) bindings[24];
        this.feeSetting = (InfoDisplayRegionView) bindings[25];
        this.coreLayout = (FrameLayout) bindings[26];
        this.coreCheck = (CheckBox) bindings[27];
        this.coreText = (TextView) bindings[28];
        this.coreDisableMask = (View) bindings[29];
        this.freeLimitCheck = (CheckBox) bindings[30];
        this.freeLimitText = (TextView) bindings[31];
        this.topCheck = (CheckBox) bindings[32];
        this.topText = (TextView) bindings[33];
        this.generalizeCheck = (CheckBox) bindings[34];
        this.generalizeText = (TextView) bindings[35];
        this.publishButton = (TextView) bindings[36];
        ((View) bindings[0]).setTag(null);
        // Index 0 is the root, whose layout tag was just cleared; the binding itself now becomes
        // the root's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which clears it under the same
        // monitor.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the lock; the base class schedules the pass that ends in executeBindings.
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
        // The layout declares no variables, so any id is rejected and the caller learns nothing
        // was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is ever registered and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole pass: clearing the flag makes hasPendingBindings report false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds a view inflated from recommend_match_content (root tag "layout/recommend_match_content_0").
     */
    @NonNull
    public static RecommendMatchContentBinding bind(@NonNull View view) {
        // Uses the default component; the mapper chooses the binding class from the root's layout
        // tag, and the cast expects this class.
        return (RecommendMatchContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_match_content);
    }
}
