package io.flutter.plugin.platform;

/* Stand-in for the Flutter engine's obfuscated platform-view action (io.flutter.plugin.platform.a): a task run on a view. */
public interface a extends Runnable {
}
