/*
 * Value holder for a name, a value and an item list, with equality and hash code both computed
 * from all three fields and tolerant of nulls.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ConfigEntry {
  public String name;

  public String value;

  public List items;

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Also rejects null; since the class is final, instanceof here means exactly ConfigEntry.
    if (!(o instanceof ConfigEntry)) return false;
    ConfigEntry that = (ConfigEntry) o;
    return Objects.equals(this.name, that.name) && Objects.equals(this.value, that.value) && Objects.equals(this.items, that.items);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(name, value, items);
  }
}
