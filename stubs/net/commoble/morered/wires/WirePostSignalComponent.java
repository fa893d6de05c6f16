// Stand-in for MoreRed.
package net.commoble.morered.wires;

public class WirePostSignalComponent extends WireSignalComponent {
	public static final WirePostSignalComponent INSTANCE = new WirePostSignalComponent();
}
