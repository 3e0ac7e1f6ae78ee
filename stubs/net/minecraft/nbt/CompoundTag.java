// Stand-in for Minecraft's CompoundTag: named float entries.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
  /**
   * Holds floats only; Minecraft's holds any tag type.
   */
  private final Map<String, Float> floats = new HashMap<>();

  public boolean m_128441_(String key) {
    return floats.containsKey(key);
  }

  public float m_128457_(String key) {
    return floats.getOrDefault(key, 0.0F);
  }

  public void m_128350_(String key, float value) {
    floats.put(key, value);
  }

  public void m_128473_(String key) {
    floats.remove(key);
  }
}
