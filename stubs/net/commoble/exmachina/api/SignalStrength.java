// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

public final class SignalStrength {}
