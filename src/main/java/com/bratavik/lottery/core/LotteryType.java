package com.bratavik.lottery.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The lotteries the app sells, with the ids the server uses, their names and their kind: the
 * sports lotteries with fixed odds (isJj), the traditional football pools (isTraditionSports;
 * the whole group has id 1003) and the number draws (isDigit).
 */
public enum LotteryType implements Parcelable {
    Jczq(1001, "竞彩足球", "竞足", Kind.JJ),
    Jclq(1002, "竞彩篮球", "竞篮", Kind.JJ),
    Bjdc(1004, "北京单场", "北单", Kind.JJ),
    JcRank(1005, "竞彩冠军", "冠军", Kind.JJ),
    Toto14(10031, "胜负彩", "胜负彩", Kind.TRADITION),
    Toto9(10032, "任选九场", "任九", Kind.TRADITION),
    Toto6(10033, "六场半全场", "六场半", Kind.TRADITION),
    Goal4(10034, "四场进球", "四场进球", Kind.TRADITION),
    SuperLotto(2001, "大乐透", "大乐透", Kind.DIGIT),
    Pl3(2002, "排列三", "排三", Kind.DIGIT),
    Fc3D(2003, "福彩3D", "3D", Kind.DIGIT),
    DcBall(2004, "双色球", "双色球", Kind.DIGIT),
    Fast3(3001, "快3", "快3", Kind.DIGIT),
    Gd11C5(3002, "广东11选5", "11选5", Kind.DIGIT),
    MuchHappy(3003, "多乐彩", "多乐彩", Kind.DIGIT);

    /** The id of the traditional football group as a whole. */
    public static final int TRADITION_GROUP_ID = 1003;

    private enum Kind { JJ, TRADITION, DIGIT }

    private final int id;
    private final String name;
    private final String shortName;
    private final Kind kind;

    LotteryType(int id, String name, String shortName, Kind kind) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.kind = kind;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isJj() {
        return kind == Kind.JJ;
    }

    public boolean isTraditionSports() {
        return kind == Kind.TRADITION;
    }

    public boolean isDigit() {
        return kind == Kind.DIGIT;
    }

    /**
     * The lottery with the id, or null (also for 1003, the group, which has no constant).
     */
    public static LotteryType getLotteryType(Integer id) {
        if (id != null) {
            for (LotteryType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * A placeholder logo: a round badge in the colour of the lottery's kind (1003 counts as a
     * traditional football pool, an unknown id gets grey).
     */
    public static Drawable getLotteryLogo(int id) {
        LotteryType type = getLotteryType(id);
        int color;
        if (id == TRADITION_GROUP_ID || type != null && type.isTraditionSports()) {
            color = Color.rgb(0x2E, 0x7D, 0x32);
        } else if (type == null) {
            color = Color.GRAY;
        } else if (type.isJj()) {
            color = Color.rgb(0x15, 0x65, 0xC0);
        } else {
            color = Color.rgb(0xC6, 0x28, 0x28);
        }
        GradientDrawable logo = new GradientDrawable();
        logo.setShape(GradientDrawable.OVAL);
        logo.setColor(color);
        logo.setSize(96, 96);
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<LotteryType> CREATOR = new Creator<LotteryType>() {
        @Override
        public LotteryType createFromParcel(Parcel in) {
            return LotteryType.valueOf(in.readString());
        }

        @Override
        public LotteryType[] newArray(int size) {
            return new LotteryType[size];
        }
    };
}
