package com.bratavik.lottery.recommend.models;

import com.bratavik.lottery.core.models.PagedResults;

/**
 * One page of the matches one may publish on (60102), with the names of all their leagues.
 */
public class MatchInfoRecords extends PagedResults<MatchInfo> {

    private String[] matchNames;

    public String[] getMatchNames() {
        return matchNames;
    }
}
