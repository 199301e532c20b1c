/*
 * Starts a user lookup for each phone number in a batch and arranges a single completion call. A
 * shared map, keyed by normalized number, gets a null entry for each number before
 * ChatSender.queryUser is called for it. Each query gets a UserResultLambda holding the number,
 * the map and the finish function. Finish is a UserListCollector that wraps the caller's callback.
 * An empty list, or one where no number normalizes, invokes finish directly.
 */
package app.chat;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util4.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhoneNumberBatchRunnable implements Runnable {
    public final List numberList;
    public final Function1 callback;
    public final boolean refresh;

    public PhoneNumberBatchRunnable(List numberList, Function1 callback, boolean refresh) {
        this.numberList = numberList;
        this.callback = callback;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.numberList;
        Function1 callback = this.callback;
        boolean refresh = this.refresh;
        Intrinsics.checkNotNullParameter(list, "$numberList");
        Intrinsics.checkNotNullParameter(callback, "$cb");
        // The ObjectRef wrappers let the map and the finish function be shared by reference with
        // every lambda created below.
        ObjectRef resultMap = new ObjectRef();
        resultMap.element = new HashMap();
        ObjectRef finish = new ObjectRef();
        finish.element = new UserListCollector(callback, resultMap);
        if (list.isEmpty()) {
            ((Function0) finish.element).invoke();
            return;
        }
        // size is the last index. Because the list is not empty here, it is at least 0: a list of
        // 3 numbers gives 2.
        int size = list.size() - 1;
        if (size >= 0) {
            int i = 0;
            boolean started = false;
            while (true) {
                String number = AppUtils.normalizeUsNumber((String) list.get(i));
                // Numbers that fail normalization are skipped and never enter the map. If every
                // number fails, no query starts and finish is invoked after the last index.
                if (number != null) {
                    // mark the number as pending before its query is started
                    synchronized (resultMap.element) {
                        ((Map) resultMap.element).put(number, null);
                    }
                    started = true;
                    // Numbers that normalize to the same value share one map key, but each still
                    // starts its own query.
                    ChatSender.queryUser(number, refresh, new UserResultLambda(number, resultMap, finish));
                }
                if (i == size) {
                    if (!started) {
                        ((Function0) finish.element).invoke();
                    }
                    return;
                }
                i++;
            }
        }
    }
}
