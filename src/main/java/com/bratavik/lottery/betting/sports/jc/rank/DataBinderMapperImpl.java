package com.bratavik.lottery.betting.sports.jc.rank;

import android.databinding.DataBinderMapper;

/** This module's data binding mapper: none of its layouts is bound yet, so it maps nothing. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
