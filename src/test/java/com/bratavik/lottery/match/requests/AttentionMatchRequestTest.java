package com.bratavik.lottery.match.requests;

import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AttentionMatchRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private static LotteryResponse<Void> send(List<Integer> ids) {
        return await(AttentionMatchRequest.create().setParams(AttentionMatchRequest.Params.create(1001, ids))
                .asSimpleObservable());
    }

    @Test
    public void followThenUnfollow() {
        assertEquals("关注成功", send(Arrays.asList(5001, 5002)).getMessage());
        assertEquals("已取消关注", send(Collections.singletonList(5002)).getMessage());
        // A match of another lottery is refused with the server's message.
        LotteryResponse<Void> refused = send(Arrays.asList(5002, 6001));
        assertFalse(refused.isSuccess());
        assertEquals("比赛不存在: 6001", refused.getMessage());
    }
}
