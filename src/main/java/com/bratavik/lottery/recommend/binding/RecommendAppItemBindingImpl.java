/*
 * Binds a RecommendRecordViewModel to one recommendation item layout. It copies nineteen
 * observable Property values and several plain view-model fields into text, images, visibilities,
 * backgrounds, click listeners and child views. Changes come in two ways: setViewModel and
 * invalidateAll mark whole-model bits, and onFieldChange turns one Property's slot into one bit.
 * Both only set bits in the shared dirtyFlags word under the object's lock and then ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the matching
 * properties, moves its listeners onto them and writes only the views those bits affect.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bits 0 to 18 of dirtyFlags match observable slots 0 to 18. Bit 19 (0x80000) means a new view
 * model was set, and bit 20 (0x100000) means everything was invalidated. Slot numbers, bit values
 * and the masks in executeBindings must be changed together, or a view stops refreshing.
 */
public class RecommendAppItemBindingImpl extends RecommendAppItemBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists views that are located by resource id instead of by a binding tag. Their array
     * positions 22 and 23 come after the tagged positions 0 to 21, inside the 24-entry array built
     * by mapBindings.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 22 reaches the superclass as a TextView and index 23 as a ConstraintLayout, so
        // these entries must keep matching the casts in the private constructor.
        sViewsWithIds.put(R.id.recommend_app_item_percent, 22);
        sViewsWithIds.put(R.id.recommend_app_item_match_and_other, 23);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x100000. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * Shows viewModel.recommendText and is visible only when that text is non-empty.
     */
    @android.support.annotation.NonNull
    private final TextView percentText;

    /**
     * Receives the record click listener, and its visibility follows allowTop.
     */
    @android.support.annotation.NonNull
    private final TextView otherText;

    /**
     * Shows the markIcon drawable from slot 17.
     */
    @android.support.annotation.NonNull
    private final ImageView iconView;


    /**
     * mapBindings walks the root's view tree into a 24-entry array, one entry per bound or
     * id-bearing view. The private constructor then casts those entries to typed fields.
     */
    public RecommendAppItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order in the super call must match the superclass's view parameters. The value
     * 19 is the number of observable slots, the same as the cases handled in onFieldChange.
     */
    private RecommendAppItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19, (CircleImageView) bindings[2], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[23], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[22], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[20], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[16], (ConstraintLayout) bindings[1], (TextView) bindings[14], (ImageView) bindings[17], (ConstraintLayout) bindings[0], (TextView) bindings[9], (Space) bindings[8]);
        this.percentText = (TextView) bindings[15];
        // Clearing the tag removes the marker mapBindings used to find this view. The same is done
        // for each tagged view below; the two id-located views at 22 and 23 are not included.
        this.percentText.setTag(null);
        this.otherText = (TextView) bindings[19];
        this.otherText.setTag(null);
        this.iconView = (ImageView) bindings[21];
        this.iconView.setTag(null);
        this.posterAvatarView.setTag(null);
        this.detailView.setTag(null);
        this.matchDateView.setTag(null);
        this.matchNameView.setTag(null);
        this.matchNumView.setTag(null);
        this.posterNameView.setTag(null);
        this.profitDataView.setTag(null);
        this.profitNameView.setTag(null);
        this.publishDateView.setTag(null);
        this.viewTextView.setTag(null);
        this.standingsContainerView.setTag(null);
        this.badgesContainerView.setTag(null);
        this.payLabelView.setTag(null);
        this.posterView.setTag(null);
        this.versusTextView.setTag(null);
        this.wonIconView.setTag(null);
        this.separatorView.setTag(null);
        this.titleTextView.setTag(null);
        this.noPosterView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, so every view gets its initial value.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x100000 instead of OR-ing it in, which drops any per-slot bits already pending.
     * That is harmless because every block in executeBindings tests a mask containing 0x100000, so
     * the next pass re-reads each property and rewrites each view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit counts as pending work. executeBindings resets the word to zero, so this
     * returns false right after a bind until a new change arrives.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only PropertyIds.VIEW_MODEL. Any other id leaves the state unchanged and returns
     * false, telling the caller the variable does not belong to this layout. A non-null value of
     * another type fails the cast with ClassCastException, while null is accepted and clears the
     * model.
     */
    @Override
    public boolean setVariable(int propertyId, @android.support.annotation.Nullable Object value) {
        boolean variableSet = false;
        if (PropertyIds.VIEW_MODEL == propertyId) {
            setViewModel((RecommendRecordViewModel) value);
            variableSet = true;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the bit is set, so the rebind that the bit triggers reads the
     * new model. Bit 0x80000 is part of every block mask, so each property is re-read and each
     * listener moves from the old model's Property to the new one. Example: flags 0x0 become
     * 0x80000, and 0x80000 & 0x180001 is non-zero, so matchDate is read again.
     */
    @Override
    public void setViewModel(@android.support.annotation.Nullable RecommendRecordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that the view model changed, then schedules
        // executeBindings.
        notifyPropertyChanged(PropertyIds.VIEW_MODEL);
        super.requestRebind();
    }

    /**
     * Runs when an observed Property fires. localFieldId is the slot executeBindings passed to
     * updateRegistration, and each case casts to that slot's value type. A slot outside 0 to 18
     * returns false, meaning nothing became dirty. Example: a change on viewModel.matchNum arrives
     * as slot 12, and onMatchNumChanged sets bit 0x1000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMatchDateChanged((Property<String>) observable, fieldId);
            case 1:
                return onVersusTextChanged((Property<Spanned>) observable, fieldId);
            case 2:
                return onPublishDateChanged((Property<String>) observable, fieldId);
            case 3:
                return onWonIconChanged((Property<Drawable>) observable, fieldId);
            case 4:
                return onViewTextChanged((Property<Spanned>) observable, fieldId);
            case 5:
                return onProfitDataChanged((Property<String>) observable, fieldId);
            case 6:
                return onWonVisibleChanged((Property<Boolean>) observable, fieldId);
            case 7:
                return onPosterNameChanged((Property<String>) observable, fieldId);
            case 8:
                return onViewTextVisibleChanged((Property<Boolean>) observable, fieldId);
            case 9:
                return onMatchNameChanged((Property<String>) observable, fieldId);
            case 10:
                return onProfitNameChanged((Property<String>) observable, fieldId);
            case 11:
                return onPriceBackgroundChanged((Property<Drawable>) observable, fieldId);
            case 12:
                return onMatchNumChanged((Property<String>) observable, fieldId);
            case 13:
                return onTitleTextChanged((Property<String>) observable, fieldId);
            case 14:
                return onPosterVisibleChanged((Property<Boolean>) observable, fieldId);
            case 15:
                return onAllowTopChanged((Property<Boolean>) observable, fieldId);
            case 16:
                return onPriceTextChanged((Property<SpannedString>) observable, fieldId);
            case 17:
                return onMarkIconChanged((Property<Drawable>) observable, fieldId);
            case 18:
                return onAvatarChanged((Property<String>) observable, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows the same rule: only a notification with fieldId PropertyIds.ALL
     * marks its bit and returns true, and any other field id is ignored and returns false. This
     * one sets bit 0x1 for slot 0, viewModel.matchDate, which drives matchDateView's text.
     */
    private boolean onMatchDateChanged(Property<String> matchDate, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, viewModel.versusText, bit 0x2. It is re-read only when this bit or a whole-model bit
     * is set, and it drives versusTextView's text.
     */
    private boolean onVersusTextChanged(Property<Spanned> versusText, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, viewModel.publishDate, bit 0x4; drives publishDateView's text.
     */
    private boolean onPublishDateChanged(Property<String> publishDate, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, viewModel.wonIcon, bit 0x8. It changes only wonIconView's drawable; that view's
     * visibility comes from slot 6.
     */
    private boolean onWonIconChanged(Property<Drawable> wonIcon, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, viewModel.viewText, bit 0x10. It sets viewTextView's text, while that view's
     * visibility comes from slot 8.
     */
    private boolean onViewTextChanged(Property<Spanned> viewText, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, viewModel.profitData, bit 0x20; drives profitDataView's text.
     */
    private boolean onProfitDataChanged(Property<String> profitData, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds viewModel.wonVisible and sets bit 0x40.
     */
    private boolean onWonVisibleChanged(Property<Boolean> wonVisible, int fieldId) {
        // This bit rewrites only wonIconView's visibility and leaves its drawable alone.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, viewModel.posterName, bit 0x80; drives posterNameView's text.
     */
    private boolean onPosterNameChanged(Property<String> posterName, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.viewTextVisible and sets bit 0x100.
     */
    private boolean onViewTextVisibleChanged(Property<Boolean> viewTextVisible, int fieldId) {
        // Flipping this value toggles viewTextView between VISIBLE and GONE without re-reading
        // viewText.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, viewModel.matchName, bit 0x200; drives matchNameView's text.
     */
    private boolean onMatchNameChanged(Property<String> matchName, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, viewModel.profitName, bit 0x400; drives profitNameView's text.
     */
    private boolean onProfitNameChanged(Property<String> profitName, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds viewModel.priceBackground and sets bit 0x800.
     */
    private boolean onPriceBackgroundChanged(Property<Drawable> priceBackground, int fieldId) {
        // The resulting bind sets payLabelView's background, separate from its text (slot 16) and
        // its visibility (recommendText).
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, viewModel.matchNum, bit 0x1000; drives matchNumView's text.
     */
    private boolean onMatchNumChanged(Property<String> matchNum, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, viewModel.titleText, bit 0x2000. It drives both titleTextView's text and its
     * visibility, which is GONE when the text is empty.
     */
    private boolean onTitleTextChanged(Property<String> titleText, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 holds viewModel.posterVisible and sets bit 0x4000.
     */
    private boolean onPosterVisibleChanged(Property<Boolean> posterVisible, int fieldId) {
        // posterView and noPosterView both take their visibility from this one bit, so only one of
        // them is shown at a time.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, viewModel.allowTop, bit 0x8000; only otherText's visibility depends on it.
     */
    private boolean onAllowTopChanged(Property<Boolean> allowTop, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 holds viewModel.priceText and sets bit 0x10000.
     */
    private boolean onPriceTextChanged(Property<SpannedString> priceText, int fieldId) {
        // Rewrites payLabelView's text only.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 holds viewModel.markIcon and sets bit 0x20000.
     */
    private boolean onMarkIconChanged(Property<Drawable> markIcon, int fieldId) {
        // Rewrites iconView's drawable only.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 holds viewModel.avatar and sets bit 0x40000.
     */
    private boolean onAvatarChanged(Property<String> avatar, int fieldId) {
        // Leads to a new loadImage call into posterAvatarView.
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first read the values for each dirty group into locals, then apply them
     * to the views. Each view write is guarded by the same mask as the read that produced its
     * value.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one lock means a change that arrives while views are
        // being written sets a new bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when viewModel or a Property is null: null text and drawables,
        // false booleans and 0 for visibilities. A skipped block's default never reaches a view,
        // because the matching write below is skipped too.
        int recommendRecordViewModelHasViewTextViewVISIBLEViewGONE = 0;
        Drawable recommendRecordViewModelWonIconJavaLangObjectNull = null;
        String recommendRecordViewModelPublishDateJavaLangObjectNull = null;
        View recommendRecordViewModelStandingsContainerAndroidViewViewNull = null;
        SpannedString recommendRecordViewModelRecommendTextJavaLangObjectNull = null;
        int recommendRecordViewModelAllowTopViewVISIBLEViewGONE = 0;
        Drawable recommendRecordViewModelTopIconJavaLangObjectNull = null;
        View recommendRecordViewModelBadgesContainerAndroidViewViewNull = null;
        String recommendRecordViewModelPosterNameJavaLangObjectNull = null;
        boolean recommendRecordViewModelRecommendTextIsEmpty = false;
        Spanned recommendRecordViewModelViewTextJavaLangObjectNull = null;
        int recommendRecordViewModelHasWonViewVISIBLEViewGONE = 0;
        View.OnClickListener recommendRecordViewModelPosterClickListenerAndroidViewViewOnClickListenerNull = null;
        boolean recommendRecordViewModelHasPoster = false;
        String recommendRecordViewModelProfitDataJavaLangObjectNull = null;
        com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel viewModel = this.viewModel;
        String recommendRecordViewModelTitleTextJavaLangObjectNull = null;
        String recommendRecordViewModelPosterAvatarJavaLangObjectNull = null;
        SpannedString recommendRecordViewModelPayLabelJavaLangObjectNull = null;
        boolean recommendRecordViewModelHasViewText = false;
        int recommendRecordViewModelHasPosterViewGONEViewVISIBLE = 0;
        Spanned recommendRecordViewModelVersusTextJavaLangObjectNull = null;
        Drawable recommendRecordViewModelPayButtonIconJavaLangObjectNull = null;
        String recommendRecordViewModelMatchNumJavaLangObjectNull = null;
        int recommendRecordViewModelHasPosterViewVISIBLEViewGONE = 0;
        View.OnClickListener recommendRecordViewModelDetailClickListenerAndroidViewViewOnClickListenerNull = null;
        boolean recommendRecordViewModelHasWon = false;
        String recommendRecordViewModelMatchNameJavaLangObjectNull = null;
        String recommendRecordViewModelMatchDateJavaLangObjectNull = null;
        View.OnClickListener recommendRecordViewModelRecordClickListenerAndroidViewViewOnClickListenerNull = null;
        String recommendRecordViewModelProfitNameJavaLangObjectNull = null;
        int recommendRecordViewModelRecommendTextEmptyViewVISIBLEViewGONE = 0;
        int recommendRecordViewModelRecommendTextEmptyViewGONEViewVISIBLE = 0;
        boolean recommendRecordViewModelTitleTextIsEmpty = false;
        int recommendRecordViewModelTitleTextEmptyViewGONEViewVISIBLE = 0;
        boolean recommendRecordViewModelAllowTopNot = false;

        // 0x1fffff covers bits 0 through 20, which are all the bits the change handlers,
        // setViewModel and invalidateAll can set. With none of them set nothing is read, and every
        // write below is skipped as well.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each block mask is the slot's bit OR'd with 0x180000 (bits 19 and 20), so a block
            // runs for its own change or for any whole-model change. Example: after only a
            // matchDate change the flags are 0x1; 0x1 & 0x180001 is 1 but 0x1 & 0x180002 is 0, so
            // only this block runs.
            if ((dirtyFlags & 0x180001L) != 0) {
                Property<String> viewModelMatchDate = null;
                if (viewModel != null) {
                    // read viewModel.matchDate
                    viewModelMatchDate = viewModel.matchDate;
                }
                // Points slot 0's listener at the Property now being shown, which is null when
                // there is no view model. A later change on it then reaches onFieldChange as slot
                // 0 and marks bit 0x1.
                updateRegistration(0, viewModelMatchDate);
                if (viewModelMatchDate != null) {
                    recommendRecordViewModelMatchDateJavaLangObjectNull = viewModelMatchDate.get();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                Property<Spanned> viewModelVersusText = null;
                if (viewModel != null) {
                    // read viewModel.versusText
                    viewModelVersusText = viewModel.versusText;
                }
                updateRegistration(1, viewModelVersusText);
                if (viewModelVersusText != null) {
                    recommendRecordViewModelVersusTextJavaLangObjectNull = viewModelVersusText.get();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                Property<String> viewModelPublishDate = null;
                if (viewModel != null) {
                    // read viewModel.publishDate
                    viewModelPublishDate = viewModel.publishDate;
                }
                updateRegistration(2, viewModelPublishDate);
                if (viewModelPublishDate != null) {
                    recommendRecordViewModelPublishDateJavaLangObjectNull = viewModelPublishDate.get();
                }
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                Property<Drawable> viewModelWonIcon = null;
                if (viewModel != null) {
                    // read viewModel.wonIcon
                    viewModelWonIcon = viewModel.wonIcon;
                }
                updateRegistration(3, viewModelWonIcon);
                if (viewModelWonIcon != null) {
                    recommendRecordViewModelWonIconJavaLangObjectNull = viewModelWonIcon.get();
                }
            }
            // Runs only for whole-model changes. None of these fields is passed to
            // updateRegistration, so later changes to standingTags, badgeTags, recommendText or
            // the listener Properties reach the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180000L) != 0) {
                Property<View> viewModelStandingsContainer = null;
                Property<View.OnClickListener> viewModelDetailClickListener = null;
                Property<View.OnClickListener> viewModelRecordClickListener = null;
                Property<View> viewModelBadgesContainer = null;
                Property<View.OnClickListener> viewModelPosterClickListener = null;
                if (viewModel != null) {
                    viewModelStandingsContainer = viewModel.standingTags;
                    recommendRecordViewModelRecommendTextJavaLangObjectNull = viewModel.recommendText;
                    viewModelDetailClickListener = viewModel.detailClickListener;
                    viewModelRecordClickListener = viewModel.recordClickListener;
                    viewModelBadgesContainer = viewModel.badgeTags;
                    viewModelPosterClickListener = viewModel.posterClickListener;
                }
                recommendRecordViewModelStandingsContainerAndroidViewViewNull = viewModelStandingsContainer != null ? viewModelStandingsContainer.getValue() : null;
                // read TextUtils.isEmpty(viewModel.recommendText)
                recommendRecordViewModelRecommendTextIsEmpty = TextUtils.isEmpty(recommendRecordViewModelRecommendTextJavaLangObjectNull);
                // The empty check selects both visibilities computed below. Empty gives
                // percentText GONE and payLabelView VISIBLE, and non-empty swaps them, so exactly
                // one of the two is shown.
                if((dirtyFlags & 0x180000L) != 0) {
                    if(recommendRecordViewModelRecommendTextIsEmpty) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                recommendRecordViewModelDetailClickListenerAndroidViewViewOnClickListenerNull = viewModelDetailClickListener != null ? viewModelDetailClickListener.getValue() : null;
                recommendRecordViewModelRecordClickListenerAndroidViewViewOnClickListenerNull = viewModelRecordClickListener != null ? viewModelRecordClickListener.getValue() : null;
                // When their Property is missing, the badge view and the poster listener stay
                // null, the same result the ternaries above give for standings and the other
                // listeners.
                if (viewModelBadgesContainer != null) {
                    recommendRecordViewModelBadgesContainerAndroidViewViewNull = viewModelBadgesContainer.getValue();
                }
                if (viewModelPosterClickListener != null) {
                    recommendRecordViewModelPosterClickListenerAndroidViewViewOnClickListenerNull = viewModelPosterClickListener.getValue();
                }

                    // read TextUtils.isEmpty(viewModel.recommendText) ? View.VISIBLE : View.GONE
                    recommendRecordViewModelRecommendTextEmptyViewVISIBLEViewGONE = recommendRecordViewModelRecommendTextIsEmpty ? View.VISIBLE : View.GONE;
                    // read TextUtils.isEmpty(viewModel.recommendText) ? View.GONE : View.VISIBLE
                    recommendRecordViewModelRecommendTextEmptyViewGONEViewVISIBLE = recommendRecordViewModelRecommendTextIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                Property<Spanned> viewModelViewText = null;
                if (viewModel != null) {
                    // read viewModel.viewText
                    viewModelViewText = viewModel.viewText;
                }
                updateRegistration(4, viewModelViewText);
                if (viewModelViewText != null) {
                    recommendRecordViewModelViewTextJavaLangObjectNull = viewModelViewText.get();
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                Property<String> viewModelProfitData = null;
                if (viewModel != null) {
                    // read viewModel.profitData
                    viewModelProfitData = viewModel.profitData;
                }
                updateRegistration(5, viewModelProfitData);
                if (viewModelProfitData != null) {
                    recommendRecordViewModelProfitDataJavaLangObjectNull = viewModelProfitData.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                Property<Boolean> viewModelHasWon = null;
                if (viewModel != null) {
                    // read viewModel.hasWon
                    viewModelHasWon = viewModel.wonVisible;
                }
                updateRegistration(6, viewModelHasWon);
                // safeUnbox turns a null Boolean, whether from a null model or a null Property,
                // into false. False maps to GONE for wonIconView, and true maps to VISIBLE.
                recommendRecordViewModelHasWon = ViewDataBinding.safeUnbox(viewModelHasWon != null ? viewModelHasWon.get() : null);
                if((dirtyFlags & 0x180040L) != 0) {
                    if(recommendRecordViewModelHasWon) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    // read viewModel.hasWon ? View.VISIBLE : View.GONE
                    recommendRecordViewModelHasWonViewVISIBLEViewGONE = recommendRecordViewModelHasWon ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                Property<String> viewModelPosterName = null;
                if (viewModel != null) {
                    // read viewModel.posterName
                    viewModelPosterName = viewModel.posterName;
                }
                updateRegistration(7, viewModelPosterName);
                if (viewModelPosterName != null) {
                    recommendRecordViewModelPosterNameJavaLangObjectNull = viewModelPosterName.get();
                }
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                Property<Boolean> viewModelHasViewText = null;
                if (viewModel != null) {
                    // read viewModel.hasViewText
                    viewModelHasViewText = viewModel.viewTextVisible;
                }
                updateRegistration(8, viewModelHasViewText);
                // As with wonVisible, a null viewTextVisible unboxes to false, which makes
                // viewTextView GONE.
                recommendRecordViewModelHasViewText = ViewDataBinding.safeUnbox(viewModelHasViewText != null ? viewModelHasViewText.get() : null);
                if((dirtyFlags & 0x180100L) != 0) {
                    if(recommendRecordViewModelHasViewText) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read viewModel.hasViewText ? View.VISIBLE : View.GONE
                    recommendRecordViewModelHasViewTextViewVISIBLEViewGONE = recommendRecordViewModelHasViewText ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                Property<String> viewModelMatchName = null;
                if (viewModel != null) {
                    // read viewModel.matchName
                    viewModelMatchName = viewModel.matchName;
                }
                updateRegistration(9, viewModelMatchName);
                if (viewModelMatchName != null) {
                    recommendRecordViewModelMatchNameJavaLangObjectNull = viewModelMatchName.get();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                Property<String> viewModelProfitName = null;
                if (viewModel != null) {
                    // read viewModel.profitName
                    viewModelProfitName = viewModel.profitName;
                }
                updateRegistration(10, viewModelProfitName);
                if (viewModelProfitName != null) {
                    recommendRecordViewModelProfitNameJavaLangObjectNull = viewModelProfitName.get();
                }
            }
            // Slot 11 reads viewModel.priceBackground, and its drawable later becomes
            // payLabelView's background.
            if ((dirtyFlags & 0x180800L) != 0) {
                Property<Drawable> viewModelPayButtonIcon = null;
                if (viewModel != null) {
                    // read viewModel.payButtonIcon
                    viewModelPayButtonIcon = viewModel.priceBackground;
                }
                updateRegistration(11, viewModelPayButtonIcon);
                if (viewModelPayButtonIcon != null) {
                    recommendRecordViewModelPayButtonIconJavaLangObjectNull = viewModelPayButtonIcon.get();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                Property<String> viewModelMatchNum = null;
                if (viewModel != null) {
                    // read viewModel.matchNum
                    viewModelMatchNum = viewModel.matchNum;
                }
                updateRegistration(12, viewModelMatchNum);
                if (viewModelMatchNum != null) {
                    recommendRecordViewModelMatchNumJavaLangObjectNull = viewModelMatchNum.get();
                }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                Property<String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(13, viewModelTitleText);
                if (viewModelTitleText != null) {
                    recommendRecordViewModelTitleTextJavaLangObjectNull = viewModelTitleText.get();
                }
                // read TextUtils.isEmpty(viewModel.titleText)
                recommendRecordViewModelTitleTextIsEmpty = TextUtils.isEmpty(recommendRecordViewModelTitleTextJavaLangObjectNull);
                if((dirtyFlags & 0x182000L) != 0) {
                    if(recommendRecordViewModelTitleTextIsEmpty) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                    // read TextUtils.isEmpty(viewModel.titleText) ? View.GONE : View.VISIBLE
                    recommendRecordViewModelTitleTextEmptyViewGONEViewVISIBLE = recommendRecordViewModelTitleTextIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                Property<Boolean> viewModelHasPoster = null;
                if (viewModel != null) {
                    // read viewModel.hasPoster
                    viewModelHasPoster = viewModel.posterVisible;
                }
                updateRegistration(14, viewModelHasPoster);
                // A null posterVisible unboxes to false, which gives posterView GONE and
                // noPosterView VISIBLE. True reverses the pair.
                recommendRecordViewModelHasPoster = ViewDataBinding.safeUnbox(viewModelHasPoster != null ? viewModelHasPoster.get() : null);
                if((dirtyFlags & 0x184000L) != 0) {
                    if(recommendRecordViewModelHasPoster) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }

                    // read viewModel.hasPoster ? View.VISIBLE : View.GONE
                    recommendRecordViewModelHasPosterViewVISIBLEViewGONE = recommendRecordViewModelHasPoster ? View.VISIBLE : View.GONE;
                    // read viewModel.hasPoster ? View.GONE : View.VISIBLE
                    recommendRecordViewModelHasPosterViewGONEViewVISIBLE = recommendRecordViewModelHasPoster ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                Property<Boolean> viewModelAllowTop = null;
                if (viewModel != null) {
                    // read viewModel.allowTop
                    viewModelAllowTop = viewModel.allowTop;
                }
                updateRegistration(15, viewModelAllowTop);
                // Because of the negation, a null or false allowTop hides otherText here. Only an
                // explicit true shows it.
                recommendRecordViewModelAllowTopNot = !ViewDataBinding.safeUnbox(viewModelAllowTop != null ? viewModelAllowTop.get() : null);
                if((dirtyFlags & 0x188000L) != 0) {
                    if(recommendRecordViewModelAllowTopNot) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read !viewModel.allowTop ? View.GONE : View.VISIBLE
                    recommendRecordViewModelAllowTopViewVISIBLEViewGONE = recommendRecordViewModelAllowTopNot ? View.GONE : View.VISIBLE;
            }
            // Slot 16 reads viewModel.priceText, which becomes payLabelView's text.
            if ((dirtyFlags & 0x190000L) != 0) {
                Property<SpannedString> viewModelPayLabel = null;
                if (viewModel != null) {
                    // read viewModel.payLabel
                    viewModelPayLabel = viewModel.priceText;
                }
                updateRegistration(16, viewModelPayLabel);
                if (viewModelPayLabel != null) {
                    recommendRecordViewModelPayLabelJavaLangObjectNull = viewModelPayLabel.get();
                }
            }
            // Slot 17 reads viewModel.markIcon for iconView.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                Property<Drawable> viewModelTopIcon = null;
                if (viewModel != null) {
                    // read viewModel.topIcon
                    viewModelTopIcon = viewModel.markIcon;
                }
                updateRegistration(17, viewModelTopIcon);
                if (viewModelTopIcon != null) {
                    recommendRecordViewModelTopIconJavaLangObjectNull = viewModelTopIcon.get();
                }
            }
            // Slot 18 reads viewModel.avatar, the image source string handed to loadImage.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                Property<String> viewModelPosterAvatar = null;
                if (viewModel != null) {
                    // read viewModel.posterAvatar
                    viewModelPosterAvatar = viewModel.avatar;
                }
                updateRegistration(18, viewModelPosterAvatar);
                if (viewModelPosterAvatar != null) {
                    recommendRecordViewModelPosterAvatarJavaLangObjectNull = viewModelPosterAvatar.get();
                }
            }
        }
        // Writes everything derived from the fields read directly, with no registration.
        // setChildView receives the View held by standingTags or badgeTags, or null when that
        // Property is missing.
        if ((dirtyFlags & 0x180000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, recommendRecordViewModelRecommendTextJavaLangObjectNull);
            this.percentText.setVisibility(recommendRecordViewModelRecommendTextEmptyViewGONEViewVISIBLE);
            this.otherText.setOnClickListener(recommendRecordViewModelRecordClickListenerAndroidViewViewOnClickListenerNull);
            this.detailView.setOnClickListener(recommendRecordViewModelDetailClickListenerAndroidViewViewOnClickListenerNull);
            com.bratavik.lottery.core.binding.adapters.BindingAdapters.setChildView(this.standingsContainerView, recommendRecordViewModelStandingsContainerAndroidViewViewNull);
            com.bratavik.lottery.core.binding.adapters.BindingAdapters.setChildView(this.badgesContainerView, recommendRecordViewModelBadgesContainerAndroidViewViewNull);
            this.payLabelView.setVisibility(recommendRecordViewModelRecommendTextEmptyViewVISIBLEViewGONE);
            this.posterView.setOnClickListener(recommendRecordViewModelPosterClickListenerAndroidViewViewOnClickListenerNull);
        }
        // otherText's visibility follows allowTop alone, separate from the click listener set
        // above.
        if ((dirtyFlags & 0x188000L) != 0) {
            this.otherText.setVisibility(recommendRecordViewModelAllowTopViewVISIBLEViewGONE);
        }
        // A null markIcon, or a null model, passes a null drawable to iconView.
        if ((dirtyFlags & 0x1a0000L) != 0) {
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, recommendRecordViewModelTopIconJavaLangObjectNull);
        }
        // The avatar string is null when the model or its Property is null.
        if ((dirtyFlags & 0x1c0000L) != 0) {
                // the default avatar serves as both placeholder and error image
                com.bratavik.lottery.core.binding.adapters.BindingAdapters.loadImage(this.posterAvatarView, recommendRecordViewModelPosterAvatarJavaLangObjectNull, getDrawableFromResource(this.posterAvatarView, R.drawable.recommend_ic_user_default), getDrawableFromResource(this.posterAvatarView, R.drawable.recommend_ic_user_default));
        }
        // From here on each write uses the same mask as the block that computed its value, so a
        // view is written only in a pass that re-read that value.
        if ((dirtyFlags & 0x180001L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.matchDateView, recommendRecordViewModelMatchDateJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.matchNameView, recommendRecordViewModelMatchNameJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.matchNumView, recommendRecordViewModelMatchNumJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.posterNameView, recommendRecordViewModelPosterNameJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.profitDataView, recommendRecordViewModelProfitDataJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.profitNameView, recommendRecordViewModelProfitNameJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.publishDateView, recommendRecordViewModelPublishDateJavaLangObjectNull);
        }
        // viewTextView's visibility and text have separate bits, so either can change without
        // touching the other.
        if ((dirtyFlags & 0x180100L) != 0) {
                this.viewTextView.setVisibility(recommendRecordViewModelHasViewTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.viewTextView, recommendRecordViewModelViewTextJavaLangObjectNull);
        }
        // payLabelView gets its background here, its text below and its visibility in the
        // whole-model block above.
        if ((dirtyFlags & 0x180800L) != 0) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.payLabelView, recommendRecordViewModelPayButtonIconJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.payLabelView, recommendRecordViewModelPayLabelJavaLangObjectNull);
        }
        // Both poster views are written together from one boolean, which keeps them mutually
        // exclusive.
        if ((dirtyFlags & 0x184000L) != 0) {
                this.posterView.setVisibility(recommendRecordViewModelHasPosterViewVISIBLEViewGONE);
                this.noPosterView.setVisibility(recommendRecordViewModelHasPosterViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.versusTextView, recommendRecordViewModelVersusTextJavaLangObjectNull);
        }
        // wonIconView's drawable and its visibility are written under different bits.
        if ((dirtyFlags & 0x180008L) != 0) {
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wonIconView, recommendRecordViewModelWonIconJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
                this.wonIconView.setVisibility(recommendRecordViewModelHasWonViewVISIBLEViewGONE);
        }
        // titleTextView's text and its visibility are written together, because both come from
        // slot 13.
        if ((dirtyFlags & 0x182000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, recommendRecordViewModelTitleTextJavaLangObjectNull);
            this.titleTextView.setVisibility(recommendRecordViewModelTitleTextEmptyViewGONEViewVISIBLE);
        }
    }

}
