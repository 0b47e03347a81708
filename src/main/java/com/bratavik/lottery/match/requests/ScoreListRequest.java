package com.bratavik.lottery.match.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.match.models.ScoreRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one column of the score list: the day's live matches, the results, the followed matches
 * or the matches of the user's betting schemes, of one score lottery type.
 */
public class ScoreListRequest extends LotteryRequest<ScoreRecords> {

    private static final int API_CODE = 70101;

    private Params params;

    private ScoreListRequest() {
        super(API_CODE);
    }

    public static ScoreListRequest create() {
        return new ScoreListRequest();
    }

    public ScoreListRequest setParams(Params params) {
        this.params = params;
        return this;
    }

    @Override
    protected Object buildParams() {
        return params;
    }

    /**
     * The score lottery type id, the ScoreColumnType id, and for the followed column the followed
     * schedule ids.
     */
    public static class Params {
        private final int lotteryType;
        private final int columnType;
        private final List<Integer> scheduleIds;

        private Params(int lotteryType, int columnType, List<Integer> scheduleIds) {
            this.lotteryType = lotteryType;
            this.columnType = columnType;
            this.scheduleIds = scheduleIds == null ? null : new ArrayList<>(scheduleIds);
        }

        public static Params create(int lotteryType, int columnType, List<Integer> scheduleIds) {
            return new Params(lotteryType, columnType, scheduleIds);
        }
    }
}
