/*
 * Lazily created singleton holding a level setting that starts at 1.
 */
package app.cache;

public final class VoiceConfig {
	public int level = 1;

	public static final class ConfigHolder {
		public static final VoiceConfig instance = new VoiceConfig();
	}
}
