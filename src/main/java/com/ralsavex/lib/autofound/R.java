package com.ralsavex.lib.autofound;

public final class R {

  private R() {
  }
}
