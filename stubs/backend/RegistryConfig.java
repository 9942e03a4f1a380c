// Stand-in for the datatransport runtime's backend registry configuration (plain value).
package backend;

public class RegistryConfig {
}
