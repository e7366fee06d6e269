/*
 * Runs a repeating task through one instance, created on the first g() call and reused after. Each
 * run calls A() on core e_2 and stores the current time in g.D. If g.l is true it logs
 * heartbeatReq and calls f.a().i().g(); otherwise it logs and reschedules. Its delay comes from
 * i.a().b(), in milliseconds.
 */
package com.igexin.push.f.b;

import com.igexin.push.core.i;

import java.util.concurrent.TimeUnit;

public class c_2 extends h {

  private static c_2 a;

  public c_2() {
    super(i.a().b());
    o = true;
  }

  public static c_2 g() {
    if (a == null) {
      a = new c_2();
    }

    return a;
  }

  @Override
  public void d() {
  }

  @Override
  protected void a() {
    com.igexin.push.core.a.e_2.a().A();
    // 记录本次心跳时间
    com.igexin.push.core.g.D = System.currentTimeMillis();

    if (com.igexin.push.core.g.l) {
      com.igexin.b.a.c.a_2.b("heartbeatReq");
      com.igexin.push.core.f.a().i().g();
    } else {
      com.igexin.b.a.c.a_2.b("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
      h();
    }
  }

  @Override
  public final int b() {
    // Returns a fixed constant.
    return -2147483642;
  }

  /**
   * Reschedules with the same source of delay the constructor used, read again on each call, so a
   * changed value takes effect.
   */
  public void h() {
    a(i.a().b(), TimeUnit.MILLISECONDS);
  }

  @Override
  public void c() {
    super.c();
    if (!k) {
      // 重新安排下一次心跳
      h();
    }
  }

  public void i() {
  }
}
