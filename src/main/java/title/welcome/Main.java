/*
 * On enable, writes the default config if absent, then registers a MyListener built with this
 * plug-in.
 */
package title.welcome;

import org.bukkit.plugin.java.JavaPlugin;

import title.welcome.event.MyListener;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new MyListener(this), this);
	}
}
