package com.bratavik.lottery.recommend.models;

import com.bratavik.lottery.core.models.PagedResults;

/**
 * One page of the experts found by name and level (60208).
 */
public class SearchExpertRecords extends PagedResults<RecommendExpertInfo> {
}
