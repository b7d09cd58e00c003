// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the retry manager that runs each send.
package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.d;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;

/**
 * Runs an action with a callback that repeats the action after an exception or a non-2xx reply,
 * at most {@code maxRetries} times, and then hands the last outcome to the listener.
 */
public class c implements a {

    private final int maxRetries;

    public c(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void a(Function1<d.a, Unit> action, String key, d.a listener, a.a_2 policy) {
        // PER_ATTEMPT: this action gets a fresh budget of retries, shared by no other action.
        int budget = policy == a.a_2.PER_ATTEMPT ? maxRetries : 0;
        action.invoke(new Attempt(action, key, listener, budget));
    }

    private static final class Attempt implements d.a {
        private final Function1<d.a, Unit> action;
        private final String key;
        private final d.a listener;
        private int retriesLeft;

        Attempt(Function1<d.a, Unit> action, String key, d.a listener, int retriesLeft) {
            this.action = action;
            this.key = key;
            this.listener = listener;
            this.retriesLeft = retriesLeft;
        }

        @Override
        public void a(Exception e) {
            if (takeRetry()) {
                Logger.fine("Retrying " + key + " after " + e);
                action.invoke(this);
                return;
            }
            listener.a(e);
        }

        @Override
        public void a(Response response) {
            if (!response.isSuccessful() && takeRetry()) {
                Logger.fine("Retrying " + key + " after HTTP " + response.code());
                response.close();
                action.invoke(this);
                return;
            }
            listener.a(response);
        }

        private synchronized boolean takeRetry() {
            if (retriesLeft <= 0) {
                return false;
            }
            retriesLeft--;
            return true;
        }
    }
}
