package com.bratavik.lottery.match.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the full list of followed matches of a lottery after a change; the server keeps it and
 * answers with a message.
 */
public class AttentionMatchRequest extends LotteryRequest<Void> {

    private static final int API_CODE = 70102;

    private Params params;

    private AttentionMatchRequest() {
        super(API_CODE);
    }

    public static AttentionMatchRequest create() {
        return new AttentionMatchRequest();
    }

    public AttentionMatchRequest setParams(Params params) {
        this.params = params;
        return this;
    }

    @Override
    protected Object buildParams() {
        return params;
    }

    /**
     * The lottery (a score lottery type id) and the ids of all its followed schedules.
     */
    public static class Params {
        private final int lotteryType;
        private final List<Integer> scheduleIds;

        private Params(int lotteryType, List<Integer> scheduleIds) {
            this.lotteryType = lotteryType;
            this.scheduleIds = scheduleIds == null ? new ArrayList<>() : new ArrayList<>(scheduleIds);
        }

        public static Params create(int lotteryType, List<Integer> scheduleIds) {
            return new Params(lotteryType, scheduleIds);
        }
    }
}
