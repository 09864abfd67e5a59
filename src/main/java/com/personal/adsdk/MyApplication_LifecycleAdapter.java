package com.personal.adsdk;

import com.tallavex.hindifunnysticker.ci;
import com.tallavex.hindifunnysticker.di;
import com.tallavex.hindifunnysticker.hi;
import com.tallavex.hindifunnysticker.mi;

public class MyApplication_LifecycleAdapter implements ci {
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  /**
   * Only ON_START and ON_STOP reach the receiver, and onAny calls are ignored. With a logger
   * present, each method runs only if logger.a returns true for its name and 1.
   */
  @Override
  public void a(hi owner, di.b event, boolean onAny, mi logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == di.b.ON_START) {
      if (!hasLogger || logger.a("onMoveToForeground", 1)) {
        this.mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == di.b.ON_STOP) {
      if (!hasLogger || logger.a("onAppBackgrounded", 1)) {
        this.mReceiver.onAppBackgrounded();
      }
      return;
    }
  }
}
