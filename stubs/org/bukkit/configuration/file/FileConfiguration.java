// Stand-in for Bukkit's config.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class FileConfiguration {
	/**
	 * Keys are flat, unlike Bukkit, which reads dotted paths as nested sections and falls back to
	 * defaults.
	 */
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public boolean getBoolean(String path, boolean def) {
		return values.get(path) instanceof Boolean ? (Boolean) values.get(path) : def;
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		Object list = values.get(path);
		return list instanceof List ? ((List<?>) list).stream().map(String::valueOf).collect(Collectors.toList())
				: new ArrayList<>();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
