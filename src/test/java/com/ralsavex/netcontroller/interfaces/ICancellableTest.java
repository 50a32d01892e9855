package com.ralsavex.netcontroller.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ICancellableTest {

    static class Request extends ICancellable {
        final List<String> heard;
        final String name;

        Request(List<String> heard, String name) {
            this.heard = heard;
            this.name = name;
        }

        @Override
        protected void onCancel() {
            heard.add(name);
        }
    }

    @Test
    public void cancellingAPageCancelsTheRequestsStillBoundToItOnce() {
        List<String> heard = new ArrayList<>();
        ICancellable page = new ICancellable.Builder().build(false, "page");
        Request running = new Request(heard, "running");
        Request done = new Request(heard, "done");
        Request node = new Request(heard, "node");
        assertTrue(running.bind(page));
        assertTrue(done.bind(page));
        running.addObserver(node);
        done.unBind();

        page.cancel();
        page.cancel();

        assertEquals(List.of("node", "running"), heard);
        assertTrue(running.isCancel());
        assertFalse(done.isCancel());
    }

    @Test
    public void nothingBindsToACancelledPage() {
        List<String> heard = new ArrayList<>();
        ICancellable closed = new ICancellable.Builder().build(true, "closed page");
        Request request = new Request(heard, "late");

        assertFalse(request.bind(closed));
        assertFalse(request.isCancel());
        closed.addObserver(request);
        assertTrue(request.isCancel());
    }
}
