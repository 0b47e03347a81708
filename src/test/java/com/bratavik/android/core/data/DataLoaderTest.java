/*
 * Feeds one DataLoader from two loads in turn, the first failing, both lifted through the same
 * State.Reference. It expects only the successful value to arrive and each load's progress to be
 * recorded in order.
 */
package com.bratavik.android.core.data;

import com.bratavik.android.core.defines.State;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

public class DataLoaderTest {

    @Test
    public void failedLoadReportsStateAndAReloadStillDelivers() {
        DataLoader<String> loader = DataLoader.create();
        State.Reference reference = State.Reference.create();
        List<String> data = new ArrayList<>();
        List<State> states = new ArrayList<>();
        loader.observeData().subscribe(data::add);
        // replayLast hands the current state first, which is why NONE heads the expected list.
        reference.replayLast().subscribe(states::add);

        Observable.<String>error(new IOException("offline")).lift(reference.<String>operator()).subscribe(loader);
        Observable.just("info").lift(reference.<String>operator()).subscribe(loader);

        assertEquals(Arrays.asList("info"), data);
        // Each lifted load is expected to report LOADING, then FAILED on error or READY on data.
        assertEquals(Arrays.asList(State.NONE, State.LOADING, State.FAILED, State.LOADING, State.READY), states);
    }
}
