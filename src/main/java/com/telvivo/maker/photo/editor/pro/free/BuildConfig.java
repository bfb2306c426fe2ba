package com.telvivo.maker.photo.editor.pro.free;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
