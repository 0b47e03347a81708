package com.bratavik.lottery.core.defines;

/**
 * The main screen's tab channels; the id is the code the server's channel config uses.
 */
public enum ChannelType {
    Lottery(1),
    Guess(2),
    Score(3),
    Recommend(4),
    Result(5),
    Mine(6);

    private final int id;

    ChannelType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The channel with the id, or null for an unknown id (such as -1).
     */
    public static ChannelType getChannelType(int id) {
        for (ChannelType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
