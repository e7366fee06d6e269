/*
 * On its own thread, run passes the task's d and b() to f.a, falls back to a new e_2 built from d
 * when that returns null, and hands the result to the task through access$5000 only if V() is
 * true; otherwise it logs the task's a(). Exceptions are logged, not rethrown.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e_2;
import com.huawei.android.pushagent.c.c.f;

class b_2 extends Thread {
    final a_2 a;

    b_2(a_2 queryTask, String threadName) {
        super(threadName);
        this.a = queryTask;
    }

    @Override
    public void run() {
        try {
            e_2 trsInfo = f.a(this.a.d, this.a.b());
            if (trsInfo == null) {
                trsInfo = new e_2(this.a.d);
            }
            if (trsInfo.V()) {
                a_2.access$5000(this.a, trsInfo);
            } else {
                com.huawei.android.pushagent.c.a.e_2.b("PushLogSC2705", "query trs error:" + this.a.a());
            }
        } catch (Exception e) {
            com.huawei.android.pushagent.c.a.e_2.c("PushLogSC2705", e.toString(), e);
        }
    }
}
