/*
 * Binds a RecommendItemViewModel to the views of one recommendation list row through Android data
 * binding. setItem and invalidateAll set bits in a shared dirty-flag word and request a rebind,
 * and property changes come in through onFieldChange, which maps each registered local field id to
 * its own bit. executeBindings takes and clears those flags under the lock and rereads only the
 * properties whose bits are set, registering a listener on each one it reads. It then writes text,
 * visibility, images, click listeners and one child view to the matching views. One boolean
 * property chooses which text and color the status view shows and whether that view keeps its
 * background.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.RecommendItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * RecommendItemViewModel绑定。
 */
public class RecommendItemBinding extends AbstractRecommendItemBinding {

    /**
     * Passed to mapBindings and null, as set in the static block, so the row is mapped with no
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots so that mapBindings puts each of those views at a fixed
     * index, which the private constructor then casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending work, read and written only inside synchronized (this). Bits 0 to 26 mean the
     * property registered under the same local field id changed, bit 27 means the item was
     * replaced and bit 28 means everything must be rebound. It starts as -1, so every bit counts
     * as dirty until the constructor's invalidateAll narrows it to bit 28 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root RelativeLayout of the row, taken from slot 0 of the mapped views.
     */
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 25 to 31 fit inside the 32 slots (indices 0 to 31) requested in the public
        // constructor.
        sViewsWithIds.put(R.id.recommend_list_item_container, 25);
        sViewsWithIds.put(R.id.recommend_item_user_divider, 26);
        sViewsWithIds.put(R.id.recommend_item_name_container, 27);
        sViewsWithIds.put(R.id.recommend_item_separator, 28);
        sViewsWithIds.put(R.id.recommend_item_match_and_other, 29);
        sViewsWithIds.put(R.id.recommend_item_match_divider, 30);
        sViewsWithIds.put(R.id.recommend_item_other, 31);
    }

    /**
     * 构造函数。
     *
     * @param bindingComponent 绑定组件
     * @param view             布局的根视图
     */
    public RecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for 32 slots. Slot 0 is the root, slots 25 to 31 come from
        // sViewsWithIds, and mapBindings fills the rest from the layout before the private
        // constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    /**
     * 构造函数。
     *
     * @param bindingComponent 绑定组件
     * @param view             布局的根视图
     * @param bindings         控件数组
     */
    private RecommendItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 27 is the number of observable local fields, which matches ids 0 to 26 in onFieldChange
        // and updateRegistration. Each cast fixes the view class expected in its slot, so if the
        // layout changes a view's class at a slot, this constructor throws ClassCastException.
        super(bindingComponent,
              view,
              27,
              (TextView) bindings[17],
              (TextView) bindings[18],
              (CircleImageView) bindings[2],
              (RelativeLayout) bindings[6],
              (TextView) bindings[22],
              (TextView) bindings[7],
              (TextView) bindings[4],
              (RelativeLayout) bindings[10],
              (LinearLayout) bindings[29],
              (TextView) bindings[13],
              (View) bindings[30],
              (TextView) bindings[12],
              (TextView) bindings[11],
              (TextView) bindings[3],
              (RelativeLayout) bindings[27],
              (TextView) bindings[23],
              (RelativeLayout) bindings[31],
              (TextView) bindings[8],
              (TextView) bindings[20],
              (TextView) bindings[15],
              (TextView) bindings[9],
              (View) bindings[28],
              (TextView) bindings[21],
              (RelativeLayout) bindings[5],
              (RelativeLayout) bindings[1],
              (View) bindings[26],
              (TextView) bindings[14],
              (TextView) bindings[16],
              (LinearLayout) bindings[25],
              (ImageView) bindings[19],
              (ImageView) bindings[24]);
        // Slot 0 is kept in this class instead of being handed to the superclass with the other
        // views.
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the tags of the root and of the 24 views listed below, once mapBindings has
        // located them. The id-mapped views in slots 25 to 31 are left as they are.
        this.mRoot.setTag(null);
        this.recommendItemStatusLabel.setTag(null);
        this.recommendItemStatus.setTag(null);
        this.recommendItemAvatar.setTag(null);
        this.recommendItemHeader.setTag(null);
        this.recommendItemReadCount.setTag(null);
        this.recommendItemHeaderText.setTag(null);
        this.recommendItemUserInfo.setTag(null);
        this.recommendItemContent.setTag(null);
        this.recommendItemTitle.setTag(null);
        this.recommendItemPlayType.setTag(null);
        this.recommendItemSubtitle.setTag(null);
        this.recommendItemUserName.setTag(null);
        this.recommendItemLotteryName.setTag(null);
        this.recommendItemRecord.setTag(null);
        this.recommendItemTime.setTag(null);
        this.recommendItemPrice.setTag(null);
        this.recommendItemMatchInfo.setTag(null);
        this.recommendItemFollow.setTag(null);
        this.recommendItemExtraContainer.setTag(null);
        this.recommendItemUserContainer.setTag(null);
        this.recommendItemHitRate.setTag(null);
        this.recommendItemDescription.setTag(null);
        this.recommendItemLevelIcon.setTag(null);
        this.recommendItemResultIcon.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from the view
        // afterwards.
        setRootTag(view);
        // Runs after every view field is set, so the first scheduled pass finds all the views in
        // place and writes every one of them.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 28 alone instead of adding to them. Every mask in
     * executeBindings includes bit 28, so that one bit rereads every property and rewrites every
     * view. For example, if bit 5 is pending, invalidateAll leaves 0x10000000, and the header-text
     * mask 0x18000020 still matches it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 268435456L;
        }
        // Runs outside the lock because it only schedules a pass, and executeBindings reads the
        // flags under the same lock.
        requestRebind();
    }

    /**
     * True from construction until a pass starts, and true again whenever a change or setItem adds
     * a bit. executeBindings zeroes the word as its first step.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only the VIEW_MODEL id. Any other id returns false, so the caller can tell that this
     * layout has no such variable. Null is passed on to setItem, but a non-null object of another
     * type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PropertyIds.VIEW_MODEL == variableId) {
            setItem((RecommendItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable RecommendItemViewModel Item) {
        // The item is stored before the flag is set, so the pass that the flag schedules reads the
        // new item.
        mItem = Item;
        synchronized (this) {
            // Bit 27 is part of every property mask, so replacing the item rereads every property
            // from the new one. A null item is allowed: every read then yields null, false or 0,
            // and updateRegistration with null drops the listeners registered on the old item's
            // properties.
            this.mDirtyFlags |= 134217728L;
        }
        // Tells observers of this binding that its VIEW_MODEL variable changed, and this happens
        // before the rebind is requested.
        notifyPropertyChanged(PropertyIds.VIEW_MODEL);
        super.requestRebind();
    }

    /**
     * Routes a change callback by the local field id its property was registered under in
     * executeBindings, from 0 to 26, where each id stands for exactly one view-model property. A
     * handler returns true when it marked a bit, which asks for a rebind. An id with no case
     * returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemResultIconRes((Property<Integer>) object, fieldId);
            case 1:
                return onChangeItemTitle((Property<String>) object, fieldId);
            case 2:
                return onChangeItemResultIconState((Property<Boolean>) object, fieldId);
            case 3:
                return onChangeItemStatusText((Property<Spanned>) object, fieldId);
            case 4:
                return onChangeItemMatchInfo((Property<Spanned>) object, fieldId);
            case 5:
                return onChangeItemHeaderText((Property<Spanned>) object, fieldId);
            case 6:
                return onChangeItemPrice((Property<Spanned>) object, fieldId);
            case 7:
                return onChangeItemAlternateStatus((Property<Boolean>) object, fieldId);
            case 8:
                return onChangeItemReadCount((Property<String>) object, fieldId);
            case 9:
                return onChangeItemHeaderVisible((Property<Boolean>) object, fieldId);
            case 10:
                return onChangeItemSubtitle((Property<String>) object, fieldId);
            case 11:
                return onChangeItemStatusTextColor((Property<Integer>) object, fieldId);
            case 12:
                return onChangeItemFollowVisible((Property<Boolean>) object, fieldId);
            case 13:
                return onChangeItemAlternateStatusText((Property<Spanned>) object, fieldId);
            case 14:
                return onChangeItemHitRate((Property<Spanned>) object, fieldId);
            case 15:
                return onChangeItemTime((Property<String>) object, fieldId);
            case 16:
                return onChangeItemLotteryName((Property<String>) object, fieldId);
            case 17:
                return onChangeItemDescription((Property<Spanned>) object, fieldId);
            case 18:
                return onChangeItemAlternateStatusTextColor((Property<Integer>) object, fieldId);
            case 19:
                return onChangeItemUserInfo((Property<String>) object, fieldId);
            case 20:
                return onChangeItemUserName((Property<String>) object, fieldId);
            case 21:
                return onChangeItemPlayType((Property<String>) object, fieldId);
            case 22:
                return onChangeItemLevelIcon((Property<Integer>) object, fieldId);
            case 23:
                return onChangeItemUserVisible((Property<Boolean>) object, fieldId);
            case 24:
                return onChangeItemRecord((Property<Spanned>) object, fieldId);
            case 25:
                return onChangeItemStatusBackground((Property<Drawable>) object, fieldId);
            case 26:
                return onChangeItemAvatarUrl((Property<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0 only when the callback reports the whole property as changed (PropertyIds.ALL).
     * Any other field id is ignored and returns false, so no rebind follows. Every handler below
     * follows the same pattern, setting bit n for local field id n; for example, id 4 sets 0x10
     * and id 26 sets 0x4000000.
     */
    private boolean onChangeItemResultIconRes(Property<Integer> ObservableInt, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemResultIconState(Property<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 is read through the status selection, so a status-text change rewrites the status view
     * with the normal text while alternateStatus is false and with the alternate text while it is
     * true.
     */
    private boolean onChangeItemStatusText(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMatchInfo(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemHeaderText(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPrice(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 is in all four status masks, so a flip of alternateStatus picks the text, color,
     * background and label visibility again, all in one pass.
     */
    private boolean onChangeItemAlternateStatus(Property<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemReadCount(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemHeaderVisible(Property<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSubtitle(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 takes effect only through the color selection, where it is read while alternateStatus
     * is false.
     */
    private boolean onChangeItemStatusTextColor(Property<Integer> ObservableInt, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFollowVisible(Property<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemAlternateStatusText(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemHitRate(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTime(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemLotteryName(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemDescription(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 is the color counterpart of bit 11 and is read only while alternateStatus is true.
     */
    private boolean onChangeItemAlternateStatusTextColor(Property<Integer> ObservableInt, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemUserInfo(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemUserName(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPlayType(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemLevelIcon(Property<Integer> ObservableInt, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemUserVisible(Property<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemRecord(Property<Spanned> ObservableSpanned, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 25 is part of the 0x1a000080 background mask and of the 0x1a042888 gate, so a background
     * change rereads alternateStatus before the new background is applied or cleared.
     */
    private boolean onChangeItemStatusBackground(Property<Drawable> ObservableDrawable, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 26, together with bits 27 and 28, forms the avatar mask 0x1c000000.
     */
    private boolean onChangeItemAvatarUrl(Property<String> ObservableString, int fieldId) {
        if (fieldId == PropertyIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the pending flags into view updates in three stages. It first computes a value for
     * each property whose bit is set, then resolves the status view's choice between two sets of
     * values, and finally writes only to the views whose mask matches. Branch bits from 29 upward
     * are added to the local copy only, to record the outcome of the alternateStatus test and of
     * the null and empty checks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step. A change that lands during the pass sets
        // fresh bits in mDirtyFlags and is handled by the next pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass binds against a single item even if setItem runs while the
        // pass is under way.
        RecommendItemViewModel item = mItem;
        Spanned headerTextValue;
        int headerTextVisibility;
        boolean alternateStatusValue;
        int statusLabelVisibility;
        String avatarUrlValue;
        Spanned recordValue;
        int resultIconResValue;
        int resultIconVisibility;
        Spanned matchInfoValue;
        int matchInfoVisibility;
        Spanned priceValue;
        int recordVisibility;
        String readCountValue;
        View.OnClickListener contentClickListenerValue;
        Spanned hitRateValue;
        int hitRateVisibility;
        View.OnClickListener userClickListenerValue;
        View extraViewValue;
        int headerVisibility;
        String subtitleValue;
        int subtitleVisibility;
        int followVisibility;
        String timeValue;
        String lotteryNameValue;
        Spanned descriptionValue;
        String userInfoValue;
        String userNameValue;
        int levelIconValue;
        int levelIconVisibility;
        int userVisibility;
        View.OnClickListener followClickListenerValue;
        String playTypeValue;
        String titleValue;
        // 0x1fffffff covers bits 0 to 28, which are all the bits mDirtyFlags can hold once
        // construction is done. When none of them is set, every value takes its default in the
        // else branch and none of the gated writes below runs.
        if ((0x1fffffffL & dirtyFlags) != 0L) {
            // Each property mask is that property's own bit plus 0x18000000 (bits 27 and 28). A
            // value is therefore reread when it changed, when the item was replaced or when
            // everything was invalidated. For example, dirtyFlags 0x1 matches 0x18000001 here but
            // matches no other property mask.
            if ((dirtyFlags & 0x18000001L) != 0L) {
                Property<Integer> resultIconRes;
                if (item != null) {
                    resultIconRes = item.wonIcon;
                } else {
                    resultIconRes = null;
                }
                // Registers a listener for local id 0 on the current property object, replacing
                // any earlier one, so a later change arrives in onFieldChange with id 0. Passing
                // null unregisters the old listener.
                updateRegistration(0, resultIconRes);
                // safeUnbox turns a missing Integer into 0, and that 0 is the value
                // setImageResource receives at the end.
                resultIconResValue = ViewDataBinding.safeUnbox(resultIconRes != null ? resultIconRes.get() : null);
            } else {
                resultIconResValue = 0;
            }
            if ((dirtyFlags & 0x18000002L) != 0L) {
                Property<String> title;
                if (item != null) {
                    title = item.matchName;
                } else {
                    title = null;
                }
                updateRegistration(1, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            long resultIconStateDirty = dirtyFlags & 0x18000004L;
            if (resultIconStateDirty != 0L) {
                Property<Boolean> resultIconState;
                if (item != null) {
                    resultIconState = item.won;
                } else {
                    resultIconState = null;
                }
                updateRegistration(2, resultIconState);
                // 只要有值（无论真假）就显示结果图标
                boolean hasResultIconState = (resultIconState != null ? resultIconState.get() : null) != null;
                if (resultIconStateDirty != 0L) {
                    if (hasResultIconState) {
                        // The branch bits set here live only in this local copy and never reach
                        // mDirtyFlags. The visibility just below is taken directly from the
                        // boolean.
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                if (hasResultIconState) {
                    resultIconVisibility = 0;
                } else {
                    resultIconVisibility = 8;
                }
            } else {
                // This 0 is only a placeholder, because the final write uses the same mask and is
                // skipped whenever this branch runs.
                resultIconVisibility = 0;
            }
            long matchInfoDirty = dirtyFlags & 0x18000010L;
            if (matchInfoDirty != 0L) {
                Property<Spanned> matchInfo;
                if (item != null) {
                    matchInfo = item.versusText;
                } else {
                    matchInfo = null;
                }
                updateRegistration(4, matchInfo);
                if (matchInfo != null) {
                    matchInfoValue = matchInfo.get();
                } else {
                    matchInfoValue = null;
                }
                // Only a null Spanned hides the match info (8 is View.GONE, 0 is View.VISIBLE).
                // Empty text stays visible, unlike the subtitle, which also hides on an empty
                // string.
                boolean matchInfoIsNull = matchInfoValue == null;
                if (matchInfoDirty != 0L) {
                    if (matchInfoIsNull) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if (matchInfoIsNull) {
                    matchInfoVisibility = 8;
                } else {
                    matchInfoVisibility = 0;
                }
            } else {
                matchInfoValue = null;
                matchInfoVisibility = 0;
            }
            long headerTextDirty = 0x18000020L & dirtyFlags;
            if (headerTextDirty != 0L) {
                Property<Spanned> headerText;
                if (item != null) {
                    headerText = item.lastTenStatusText;
                } else {
                    headerText = null;
                }
                updateRegistration(5, headerText);
                if (headerText != null) {
                    headerTextValue = headerText.get();
                } else {
                    headerTextValue = null;
                }
                boolean headerTextIsNull = headerTextValue == null;
                if (headerTextDirty != 0L) {
                    if (headerTextIsNull) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // Same rule as the match info: the header text view is GONE only when its value is
                // null.
                headerTextVisibility = headerTextIsNull ? 8 : 0;
            } else {
                headerTextValue = null;
                headerTextVisibility = 0;
            }
            // Price text is written without any change to visibility.
            if ((0x18000040L & dirtyFlags) != 0L) {
                Property<Spanned> price;
                if (item != null) {
                    price = item.recommendText;
                } else {
                    price = null;
                }
                updateRegistration(6, price);
                if (price != null) {
                    priceValue = price.get();
                } else {
                    priceValue = null;
                }
            } else {
                priceValue = null;
            }
            // 0x1a042888 is bits 3, 7, 11, 13, 18, 25, 27 and 28. alternateStatus is reread
            // whenever any value the status view depends on changes, because each of those values
            // is chosen through it.
            if ((0x1a042888L & dirtyFlags) != 0L) {
                Property<Boolean> alternateStatus;
                if (item != null) {
                    alternateStatus = item.hasTitleText;
                } else {
                    alternateStatus = null;
                }
                updateRegistration(7, alternateStatus);
                // A null property or a null value counts as false.
                alternateStatusValue = ViewDataBinding.safeUnbox(alternateStatus != null ? alternateStatus.get() : null);
                // Text selection over bits 3, 7 and 13: bit 30 (0x40000000) asks for the alternate
                // text below and bit 29 (0x20000000) for the normal status text, so only the text
                // that will be shown is read. For example, bit 3 dirty alone with alternateStatus
                // false gives 0x20000008, and the normal-text read runs.
                if ((dirtyFlags & 0x18002088L) != 0L) {
                    if (alternateStatusValue) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Color selection over bits 7, 11 and 18 works the same way: bit 38 (0x4000000000)
                // selects the alternate color and bit 37 (0x2000000000) selects the normal one.
                if ((dirtyFlags & 0x18040880L) != 0L) {
                    if (alternateStatusValue) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x18000080L) != 0L) {
                    if (alternateStatusValue) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Background selection over bits 7 and 25: bit 43 (0x80000000000) is set only when
                // alternateStatus is false, and it is the only path on which the background
                // property is read.
                if ((dirtyFlags & 0x1a000080L) != 0L) {
                    if (alternateStatusValue) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // The status label is GONE while alternateStatus is true and VISIBLE otherwise.
                // Outside its mask the 0 is never written.
                statusLabelVisibility = (dirtyFlags & 0x18000080L) != 0L ? alternateStatusValue ? 8 : 0 : 0;
            } else {
                // With no status-related bit dirty, alternateStatus is treated as false. All four
                // status masks are subsets of the 0x1a042888 gate and the branch bits stay clear,
                // so no status write runs in this case.
                alternateStatusValue = false;
                statusLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x18000100L) != 0L) {
                Property<String> readCount;
                if (item != null) {
                    readCount = item.favourableCount;
                } else {
                    readCount = null;
                }
                updateRegistration(8, readCount);
                if (readCount != null) {
                    readCountValue = readCount.get();
                } else {
                    readCountValue = null;
                }
            } else {
                readCountValue = null;
            }
            // Runs only on bits 27 and 28 and reads with getValue and no updateRegistration. The
            // extra view and the three click listeners therefore refresh when the item is replaced
            // or everything is invalidated, but not when those properties change later.
            if ((dirtyFlags & 0x18000000L) != 0L) {
                Property<View> extraView;
                Property<View.OnClickListener> contentClickListener;
                Property<View.OnClickListener> followClickListener;
                Property<View.OnClickListener> userClickListener;
                if (item != null) {
                    extraView = item.tagContainer;
                    contentClickListener = item.onDetailClick;
                    followClickListener = item.onActionClick;
                    userClickListener = item.onPosterClick;
                } else {
                    userClickListener = null;
                    extraView = null;
                    contentClickListener = null;
                    followClickListener = null;
                }
                // Each null property or null value gives null, which clears the listener or the
                // child view when it is written.
                if (extraView != null) {
                    extraViewValue = extraView.getValue();
                } else {
                    extraViewValue = null;
                }
                if (contentClickListener != null) {
                    contentClickListenerValue = contentClickListener.getValue();
                } else {
                    contentClickListenerValue = null;
                }
                if (followClickListener != null) {
                    followClickListenerValue = followClickListener.getValue();
                } else {
                    followClickListenerValue = null;
                }
                if (userClickListener != null) {
                    userClickListenerValue = userClickListener.getValue();
                } else {
                    userClickListenerValue = null;
                }
            } else {
                userClickListenerValue = null;
                extraViewValue = null;
                contentClickListenerValue = null;
                followClickListenerValue = null;
            }
            long headerVisibleDirty = dirtyFlags & 0x18000200L;
            if (headerVisibleDirty != 0L) {
                Property<Boolean> headerVisible;
                if (item != null) {
                    headerVisible = item.hasStatusText;
                } else {
                    headerVisible = null;
                }
                updateRegistration(9, headerVisible);
                // The header is VISIBLE when the boolean is true; a null property or a null value
                // hides it.
                boolean headerVisibleValue = ViewDataBinding.safeUnbox(headerVisible != null ? headerVisible.get() : null);
                if (headerVisibleDirty != 0L) {
                    if (headerVisibleValue) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                if (headerVisibleValue) {
                    headerVisibility = 0;
                } else {
                    headerVisibility = 8;
                }
            } else {
                headerVisibility = 0;
            }
            long subtitleDirty = dirtyFlags & 0x18000400L;
            if (subtitleDirty != 0L) {
                Property<String> subtitle;
                if (item != null) {
                    subtitle = item.matchDateText;
                } else {
                    subtitle = null;
                }
                updateRegistration(10, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                } else {
                    subtitleValue = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so either of them hides the
                // subtitle.
                boolean subtitleEmpty = TextUtils.isEmpty(subtitleValue);
                if (subtitleDirty != 0L) {
                    if (subtitleEmpty) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if (subtitleEmpty) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleValue = null;
                subtitleVisibility = 0;
            }
            long followVisibleDirty = dirtyFlags & 0x18001000L;
            if (followVisibleDirty != 0L) {
                Property<Boolean> followVisible;
                if (item != null) {
                    followVisible = item.allowTop;
                } else {
                    followVisible = null;
                }
                updateRegistration(12, followVisible);
                // The follow view is shown only for true, and a null value unboxes to false, which
                // hides it.
                boolean followVisibleValue = ViewDataBinding.safeUnbox(followVisible != null ? followVisible.get() : null);
                if (followVisibleDirty != 0L) {
                    if (followVisibleValue) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if (followVisibleValue) {
                    followVisibility = 0;
                } else {
                    followVisibility = 8;
                }
            } else {
                followVisibility = 0;
            }
            long hitRateDirty = dirtyFlags & 0x18004000L;
            if (hitRateDirty != 0L) {
                Property<Spanned> hitRate;
                if (item != null) {
                    hitRate = item.profitText;
                } else {
                    hitRate = null;
                }
                updateRegistration(14, hitRate);
                if (hitRate != null) {
                    hitRateValue = hitRate.get();
                } else {
                    hitRateValue = null;
                }
                // A null hit-rate value hides the view, while any non-null Spanned, even an empty
                // one, keeps it visible.
                boolean hitRateIsNull = hitRateValue == null;
                if (hitRateDirty != 0L) {
                    if (hitRateIsNull) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if (hitRateIsNull) {
                    hitRateVisibility = 8;
                } else {
                    hitRateVisibility = 0;
                }
            } else {
                hitRateValue = null;
                hitRateVisibility = 0;
            }
            // Time text is written as read, with no visibility change, so a null value simply
            // empties the view.
            if ((dirtyFlags & 0x18008000L) != 0L) {
                Property<String> time;
                if (item != null) {
                    time = item.publishDateText;
                } else {
                    time = null;
                }
                updateRegistration(15, time);
                if (time != null) {
                    timeValue = time.get();
                } else {
                    timeValue = null;
                }
            } else {
                timeValue = null;
            }
            if ((dirtyFlags & 0x18010000L) != 0L) {
                Property<String> lotteryName;
                if (item != null) {
                    lotteryName = item.negativeCount;
                } else {
                    lotteryName = null;
                }
                updateRegistration(16, lotteryName);
                if (lotteryName != null) {
                    lotteryNameValue = lotteryName.get();
                } else {
                    lotteryNameValue = null;
                }
            } else {
                lotteryNameValue = null;
            }
            if ((dirtyFlags & 0x18020000L) != 0L) {
                Property<Spanned> description;
                if (item != null) {
                    description = item.viewText;
                } else {
                    description = null;
                }
                updateRegistration(17, description);
                if (description != null) {
                    descriptionValue = description.get();
                } else {
                    descriptionValue = null;
                }
            } else {
                descriptionValue = null;
            }
            if ((dirtyFlags & 0x18080000L) != 0L) {
                Property<String> userInfo;
                if (item != null) {
                    userInfo = item.posterMasterLevel;
                } else {
                    userInfo = null;
                }
                updateRegistration(19, userInfo);
                if (userInfo != null) {
                    userInfoValue = userInfo.get();
                } else {
                    userInfoValue = null;
                }
            } else {
                userInfoValue = null;
            }
            if ((dirtyFlags & 0x18100000L) != 0L) {
                Property<String> userName;
                if (item != null) {
                    userName = item.posterName;
                } else {
                    userName = null;
                }
                updateRegistration(20, userName);
                if (userName != null) {
                    userNameValue = userName.get();
                } else {
                    userNameValue = null;
                }
            } else {
                userNameValue = null;
            }
            if ((dirtyFlags & 0x18200000L) != 0L) {
                Property<String> playType;
                if (item != null) {
                    playType = item.matchNum;
                } else {
                    playType = null;
                }
                updateRegistration(21, playType);
                if (playType != null) {
                    playTypeValue = playType.get();
                } else {
                    playTypeValue = null;
                }
            } else {
                playTypeValue = null;
            }
            // The badge icon is the one value here whose visibility and content come from the same
            // boxed Integer.
            long levelIconDirty = dirtyFlags & 0x18400000L;
            if (levelIconDirty != 0L) {
                Property<Integer> levelIcon;
                if (item != null) {
                    levelIcon = item.badgeIcon;
                } else {
                    levelIcon = null;
                }
                updateRegistration(22, levelIcon);
                Integer levelIconBoxed;
                if (levelIcon != null) {
                    levelIconBoxed = levelIcon.get();
                } else {
                    levelIconBoxed = null;
                }
                // Visibility depends on the boxed value being non-null, while the unboxed id is
                // still computed. For example, a null badge gives levelIconValue 0 together with
                // GONE, and both are written.
                boolean hasLevelIcon = levelIconBoxed != null;
                levelIconValue = ViewDataBinding.safeUnbox(levelIconBoxed);
                if (levelIconDirty != 0L) {
                    if (hasLevelIcon) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if (hasLevelIcon) {
                    levelIconVisibility = 0;
                } else {
                    levelIconVisibility = 8;
                }
            } else {
                levelIconValue = 0;
                levelIconVisibility = 0;
            }
            long userVisibleDirty = dirtyFlags & 0x18800000L;
            if (userVisibleDirty != 0L) {
                Property<Boolean> userVisible;
                if (item != null) {
                    userVisible = item.hasPoster;
                } else {
                    userVisible = null;
                }
                updateRegistration(23, userVisible);
                // The user container is VISIBLE only for true; false, a null value and a null item
                // all hide it.
                boolean userVisibleValue = ViewDataBinding.safeUnbox(userVisible != null ? userVisible.get() : null);
                if (userVisibleDirty != 0L) {
                    if (userVisibleValue) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if (userVisibleValue) {
                    userVisibility = 0;
                } else {
                    userVisibility = 8;
                }
            } else {
                userVisibility = 0;
            }
            long recordDirty = dirtyFlags & 0x19000000L;
            if (recordDirty != 0L) {
                Property<Spanned> record;
                if (item != null) {
                    record = item.satisfactionText;
                } else {
                    record = null;
                }
                updateRegistration(24, record);
                if (record != null) {
                    recordValue = record.get();
                } else {
                    recordValue = null;
                }
                // A null record hides its view; an empty Spanned does not.
                boolean recordIsNull = recordValue == null;
                if (recordDirty != 0L) {
                    if (recordIsNull) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if (recordIsNull) {
                    recordVisibility = 8;
                } else {
                    recordVisibility = 0;
                }
            } else {
                recordValue = null;
                recordVisibility = 0;
            }
            // 0x1c000000 is bits 26 to 28, so the avatar URL is reread on its own change, when the
            // item is replaced or when everything is invalidated.
            if ((dirtyFlags & 0x1c000000L) != 0L) {
                Property<String> avatarUrl;
                if (item != null) {
                    avatarUrl = item.posterAvatar;
                } else {
                    avatarUrl = null;
                }
                updateRegistration(26, avatarUrl);
                if (avatarUrl != null) {
                    avatarUrlValue = avatarUrl.get();
                } else {
                    avatarUrlValue = null;
                }
            } else {
                avatarUrlValue = null;
            }
        } else {
            // Defaults for a pass in which none of bits 0 to 28 is set. Every gated write below is
            // skipped in that case, so these values are never applied.
            avatarUrlValue = null;
            headerVisibility = 0;
            readCountValue = null;
            userInfoValue = null;
            contentClickListenerValue = null;
            headerTextValue = null;
            followClickListenerValue = null;
            extraViewValue = null;
            userClickListenerValue = null;
            titleValue = null;
            headerTextVisibility = 0;
            playTypeValue = null;
            alternateStatusValue = false;
            statusLabelVisibility = 0;
            subtitleValue = null;
            subtitleVisibility = 0;
            userNameValue = null;
            lotteryNameValue = null;
            recordValue = null;
            recordVisibility = 0;
            timeValue = null;
            priceValue = null;
            matchInfoValue = null;
            matchInfoVisibility = 0;
            followVisibility = 0;
            userVisibility = 0;
            hitRateValue = null;
            hitRateVisibility = 0;
            descriptionValue = null;
            levelIconValue = 0;
            levelIconVisibility = 0;
            resultIconVisibility = 0;
            resultIconResValue = 0;
        }
        Spanned statusTextValue;
        // The normal status text is read only when bit 29 was set above, meaning its inputs are
        // dirty and alternateStatus is false. While alternateStatus is true this property is
        // neither read nor registered again.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            Property<Spanned> statusText;
            if (item != null) {
                statusText = item.analysisText;
            } else {
                statusText = null;
            }
            updateRegistration(3, statusText);
            if (statusText != null) {
                statusTextValue = statusText.get();
            } else {
                statusTextValue = null;
            }
        } else {
            statusTextValue = null;
        }
        Integer statusTextColorValue;
        // The normal color is read only under bit 37, so only when alternateStatus is false.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            Property<Integer> statusTextColor;
            if (item != null) {
                statusTextColor = item.voiceTextColor;
            } else {
                statusTextColor = null;
            }
            updateRegistration(11, statusTextColor);
            if (statusTextColor != null) {
                statusTextColorValue = statusTextColor.get();
            } else {
                statusTextColorValue = null;
            }
        } else {
            statusTextColorValue = null;
        }
        Spanned alternateStatusTextValue;
        // The alternate text is read only under bit 30, so only when alternateStatus is true.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            Property<Spanned> alternateStatusText;
            if (item != null) {
                alternateStatusText = item.titleText;
            } else {
                alternateStatusText = null;
            }
            updateRegistration(13, alternateStatusText);
            if (alternateStatusText != null) {
                alternateStatusTextValue = alternateStatusText.get();
            } else {
                alternateStatusTextValue = null;
            }
        } else {
            alternateStatusTextValue = null;
        }
        Integer alternateStatusTextColorValue;
        // The alternate color is read only under bit 38, so only when alternateStatus is true.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            Property<Integer> alternateStatusTextColor;
            if (item != null) {
                alternateStatusTextColor = item.textColor;
            } else {
                alternateStatusTextColor = null;
            }
            updateRegistration(18, alternateStatusTextColor);
            if (alternateStatusTextColor != null) {
                alternateStatusTextColorValue = alternateStatusTextColor.get();
            } else {
                alternateStatusTextColorValue = null;
            }
        } else {
            alternateStatusTextColorValue = null;
        }
        Drawable statusBackgroundValue;
        // The background is read only under bit 43, so only when alternateStatus is false.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            Property<Drawable> statusBackground;
            if (item != null) {
                statusBackground = item.audioBackground;
            } else {
                statusBackground = null;
            }
            updateRegistration(25, statusBackground);
            if (statusBackground != null) {
                statusBackgroundValue = statusBackground.get();
            } else {
                statusBackgroundValue = null;
            }
        } else {
            statusBackgroundValue = null;
        }
        // 根据 alternateStatus 选择状态文字、颜色和背景
        long statusTextDirty = dirtyFlags & 0x18002088L;
        // For example, with alternateStatus false and bit 3 dirty, statusTextValue is shown; with
        // it true, alternateStatusTextValue is shown. Outside the text mask the null result is
        // never written.
        Spanned statusTextShown = statusTextDirty != 0L ? !alternateStatusValue ? statusTextValue : alternateStatusTextValue : null;
        long statusTextColorDirty = dirtyFlags & 0x18040880L;
        // A null color from either source unboxes to 0, which as an ARGB value is fully
        // transparent.
        int statusTextColorShown = statusTextColorDirty != 0L ? ViewDataBinding.safeUnbox(alternateStatusValue ? alternateStatusTextColorValue : statusTextColorValue) : 0;
        long statusBackgroundDirty = dirtyFlags & 0x1a000080L;
        // While alternateStatus is true the background is forced to null, which removes any
        // earlier background. When it is false, the value read under bit 43 is kept.
        if (statusBackgroundDirty != 0L) {
            if (alternateStatusValue) {
                statusBackgroundValue = null;
            }
        } else {
            statusBackgroundValue = null;
        }
        // The label visibility is written under the same mask that computed it, so it changes only
        // when alternateStatus is reread.
        if ((dirtyFlags & 0x18000080L) != 0L) {
            this.recommendItemStatusLabel.setVisibility(statusLabelVisibility);
        }
        if (statusBackgroundDirty != 0L) {
            // Reached for changes to bit 7 or bit 25 as well as on item replacement and full
            // invalidation.
            ViewBindingAdapter.setBackground(this.recommendItemStatus, statusBackgroundValue);
        }
        if (statusTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemStatus, statusTextShown);
        }
        if (statusTextColorDirty != 0L) {
            // The color is written only when one of its own inputs or alternateStatus is dirty, so
            // a text-only change leaves the current color in place.
            this.recommendItemStatus.setTextColor(statusTextColorShown);
        }
        if ((dirtyFlags & 0x1c000000L) != 0L) {
            // loadImage from the core adapters gets the URL, which may be null, and the same
            // default user drawable for both of its drawable arguments.
            BindingAdapters.loadImage(this.recommendItemAvatar, avatarUrlValue,
                    getDrawableFromResource(this.recommendItemAvatar, R.drawable.recommend_ic_user_default),
                    getDrawableFromResource(this.recommendItemAvatar, R.drawable.recommend_ic_user_default));
        }
        if ((dirtyFlags & 0x18000200L) != 0L) {
            this.recommendItemHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x18000100L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemReadCount, readCountValue);
        }
        if ((dirtyFlags & 0x18000020L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemHeaderText, headerTextValue);
            this.recommendItemHeaderText.setVisibility(headerTextVisibility);
        }
        if ((dirtyFlags & 0x18080000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemUserInfo, userInfoValue);
        }
        // The four item-level values are written together under the same mask that read them.
        if ((dirtyFlags & 0x18000000L) != 0L) {
            this.recommendItemContent.setOnClickListener(contentClickListenerValue);
            this.recommendItemFollow.setOnClickListener(followClickListenerValue);
            BindingAdapters.setChildView(this.recommendItemExtraContainer, extraViewValue);
            this.recommendItemUserContainer.setOnClickListener(userClickListenerValue);
        }
        if ((dirtyFlags & 0x18000002L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemTitle, titleValue);
        }
        if ((dirtyFlags & 0x18200000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemPlayType, playTypeValue);
        }
        if ((dirtyFlags & 0x18000400L) != 0L) {
            // Text and visibility are written together, so an empty subtitle is both cleared and
            // hidden in one step.
            TextViewBindingAdapter.setText(this.recommendItemSubtitle, subtitleValue);
            this.recommendItemSubtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x18100000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemUserName, userNameValue);
        }
        if ((dirtyFlags & 0x18010000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemLotteryName, lotteryNameValue);
        }
        if ((dirtyFlags & 0x19000000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemRecord, recordValue);
            this.recommendItemRecord.setVisibility(recordVisibility);
        }
        if ((dirtyFlags & 0x18008000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemTime, timeValue);
        }
        if ((dirtyFlags & 0x18000040L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemPrice, priceValue);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemMatchInfo, matchInfoValue);
            this.recommendItemMatchInfo.setVisibility(matchInfoVisibility);
        }
        if ((dirtyFlags & 0x18001000L) != 0L) {
            this.recommendItemFollow.setVisibility(followVisibility);
        }
        if ((dirtyFlags & 0x18800000L) != 0L) {
            this.recommendItemUserContainer.setVisibility(userVisibility);
        }
        if ((dirtyFlags & 0x18004000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemHitRate, hitRateValue);
            this.recommendItemHitRate.setVisibility(hitRateVisibility);
        }
        if ((dirtyFlags & 0x18020000L) != 0L) {
            TextViewBindingAdapter.setText(this.recommendItemDescription, descriptionValue);
        }
        if ((dirtyFlags & 0x18400000L) != 0L) {
            // A null badge reaches setImage as 0, and the visibility written right after it is
            // GONE in that case.
            BindingAdapters.setImage(this.recommendItemLevelIcon, levelIconValue);
            this.recommendItemLevelIcon.setVisibility(levelIconVisibility);
        }
        // Visibility and image resource have separate masks. A change to the won flag alone leaves
        // the image unchanged, and a change to the icon alone leaves the visibility unchanged.
        if ((dirtyFlags & 0x18000004L) != 0L) {
            this.recommendItemResultIcon.setVisibility(resultIconVisibility);
        }
        if ((dirtyFlags & 0x18000001L) != 0L) {
            // A null icon property gives 0 here after safeUnbox, and 0 is what the image resource
            // is set to.
            this.recommendItemResultIcon.setImageResource(resultIconResValue);
        }
    }

}
