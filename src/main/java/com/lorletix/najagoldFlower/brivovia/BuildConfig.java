package com.lorletix.najagoldFlower.brivovia;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
