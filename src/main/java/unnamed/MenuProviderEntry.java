/*
 * Holds the host whose prepareMenu sets up a toolbar's menu.
 */
package unnamed;

/**
 * A menu provider registered with a toolbar; host is the owner of the menu.
 */
public final class MenuProviderEntry {
  public final Host host;

  public MenuProviderEntry(Host host) {
    this.host = host;
  }

  /**
   * Implemented by the toolbar's user to prepare its menu.
   */
  public interface Host {
    void prepareMenu();
  }
}
