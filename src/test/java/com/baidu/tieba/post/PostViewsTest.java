/*
 * Tests two post-screen pieces: decoding the reply that carries a thread's defer expire time, and
 * how TripleTbImageView measures itself for a given set of media and for none.
 */
package com.baidu.tieba.post;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.personExtra.PersonPostModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

public class PostViewsTest extends AppTestCase {
    @Test
    public void deferTimeReplyReadsTheErrorAndTheThreadsExpireTime() throws Exception {
        ResponseGetDeferThreadTimeMessage reply = new ResponseGetDeferThreadTimeMessage(1);
        // Decodes UTF-8 JSON bytes under command 1; the expire time is read from the nested thread
        // object.
        reply.decodeInBackGround(1, "{\"error_code\":0,\"error_msg\":\"\",\"thread\":{\"expire_time\":1700049600}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(1700049600L, reply.expireTime);
        reply = new ResponseGetDeferThreadTimeMessage(1);
        reply.decodeInBackGround(1, "{\"error_code\":230001,\"error_msg\":\"帖子不存在\"}".getBytes(StandardCharsets.UTF_8));
        // On an error reply the code and message are exposed, and expireTime stays 0 because there
        // is no thread object.
        assertEquals("230001 帖子不存在 0", reply.getError() + " " + reply.getErrorString() + " " + reply.expireTime);
    }

    @Test
    public void tripleImageViewShowsTwoThumbnailsAThirdAsHighAsWide() {
        TripleTbImageView view = new TripleTbImageView(RuntimeEnvironment.getApplication());
        PersonPostModel.Media first = new PersonPostModel.Media();
        first.big_pic = "http://127.0.0.1:1/a.jpg";
        PersonPostModel.Media second = new PersonPostModel.Media();
        second.big_pic = "http://127.0.0.1:1/b.jpg";
        view.setTags(new Object[]{first, second});
        // Measured at an exact width of 1080 with no height limit, so the view chooses its own
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(356, view.getMeasuredHeight());
        // The left image's height is 33% of its width, within one pixel.
        assertEquals(view.leftImage.getMeasuredWidth() * 33 / 100, view.leftImage.getMeasuredHeight(), 1);
        // The second media's big_pic ends up as the centre image's tag.
        assertEquals("http://127.0.0.1:1/b.jpg", view.centerImage.getTag());
        view.setTags(null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With no tags the view measures to zero height.
        assertEquals(0, view.getMeasuredHeight());
    }
}
