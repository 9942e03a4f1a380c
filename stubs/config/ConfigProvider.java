// Stand-in for a Firebase component interface (configuration source) requested by type in an unreached library role.
package config;

public interface ConfigProvider {
}
