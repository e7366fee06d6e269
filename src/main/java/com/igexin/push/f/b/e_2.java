/*
 * Runs a polling task that books its next run first, using the interval copied from m.I when the
 * instance is made. It then acts only if g.l is false, g.h, g.i and g.j are true,
 * a_2.a(currentTime) is false and a_2.b() is true. h() registers the task once and schedules it;
 * i() pushes the next run out to 604800000 ms, seven days.
 */
package com.igexin.push.f.b;

import com.igexin.push.config.m;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 extends h {

  private long a = m.I;
  private AtomicBoolean b = new AtomicBoolean(false);

  public e_2() {
    super(604800000L);
    o = true;
  }

  private void a(long interval) {
    a(interval, TimeUnit.MILLISECONDS);
  }

  public static e_2 g() {
    return f.a;
  }

  @Override
  protected void a() {
    // Booking the next run before the checks keeps polling going whether or not the conditions
    // match.
    a(this.a, TimeUnit.MILLISECONDS);
    long currentTime = System.currentTimeMillis();
    boolean isQuietTime = com.igexin.push.util.a_2.a(currentTime);

    // On a match it calls b_2.a().g(), sets g.C to 100 and calls g.g().h().
    if (!com.igexin.push.core.g.l && com.igexin.push.core.g.h && com.igexin.push.core.g.i
        && com.igexin.push.core.g.j && !com.igexin.push.core.g.l && !isQuietTime && com.igexin.push.util.a_2.b()) {
      com.igexin.b.a.c.a_2.b("PollingTimerTask|run = true");
      com.igexin.push.d.b_2.a().g();
      com.igexin.push.core.g.C = 100L;
      g.g().h();
    }
  }

  @Override
  public int b() {
    // Returns a fixed constant.
    return 20160629;
  }

  public void h() {
    // The flag limits registration to the first call; later calls only reschedule with the stored
    // interval.
    if (!b.get()) {
      com.igexin.b.a.b.c_2.b().a(this, false, true);
      b.set(true);
    }
    a(this.a);
  }

  public void i() {
    a(604800000L, TimeUnit.MILLISECONDS);
  }
}
