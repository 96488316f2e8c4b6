// Item meta of the Bukkit API stand-in: display name, lore, enchantments and firework effects.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;

public class Meta implements FireworkMeta, Cloneable {
	private String name;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	final List<FireworkEffect> effects = new ArrayList<FireworkEffect>();

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// The restriction flag is ignored, while Bukkit's meta refuses levels outside the
		// enchantment's range when the flag is false.
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	public int getEnchantLevel(Enchantment ench) {
		Integer level = enchants.get(ench);
		return level == null ? 0 : level;
	}

	public boolean removeEnchant(Enchantment ench) {
		return enchants.remove(ench) != null;
	}

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public Meta clone() {
		Meta meta = new Meta();
		meta.name = name;
		meta.setLore(lore);
		meta.enchants.putAll(enchants);
		meta.effects.addAll(effects);
		return meta;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Meta && Arrays.asList(name, lore, enchants, effects).equals(
				Arrays.asList(((Meta) other).name, ((Meta) other).lore, ((Meta) other).enchants, ((Meta) other).effects));
	}

	@Override
	public int hashCode() {
		return Arrays.asList(name, lore, enchants, effects).hashCode();
	}

	@Override
	public String toString() {
		return (name == null ? "" : " \"" + name + "\"") + (lore == null ? "" : " lore " + lore)
				+ (enchants.isEmpty() ? "" : " " + enchants);
	}
}
